/*
 * Shows the small group classes of one store, with a day selector and no other filters. onCreate
 * requests only the day list. The first day's time window then triggers a class-list request
 * limited to the store id from the intent. Picking another day refetches with the new window.
 * Reload repeats the day request, and the same two RxBus events as the city-wide list close the
 * screen.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.ui.TeamStoreListUi;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 *
 * 小团课列表
 */
public class TeamStoreListActivity extends BaseActivity implements LoadingView.OnReloadListener {


    /**
     * Extra key under which start() stores the store id and onCreate reads it back.
     */
    private final static String KEY_STROE_ID = "KEY_CITY_EXTRA";

    /**
     * Request codes are echoed back as the callback's type so day and list replies can be told
     * apart.
     */
    private final static int httpResult_team_list = 0x100;
    private final static int httpResult_day = 0x101;

    private String mStoreId;

    /**
     * Time window for the list query; it is empty until the day reply or the day listener fills
     * it.
     */
    private String mSelectTimeStart = "";
    private String mSelectTimeEnd = "";

    private int getDataTimes = 0;

    private TeamStoreListUi mTeamListUi;


    public static void start(Activity activity,String storeId){
        Intent intent = new Intent(activity, TeamStoreListActivity.class);
        intent.putExtra(KEY_STROE_ID,storeId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_store_list);

        mStoreId= getIntent().getStringExtra(KEY_STROE_ID);

        mTeamListUi = new TeamStoreListUi(this);

        // Only the day list is requested here; the class list waits for its first entry.
        loadData();

        // Picking a day replaces the window and fetches the list again.
        mTeamListUi.setDaysListner(data -> {
            mSelectTimeStart = data.beginTime+"";
            mSelectTimeEnd = data.endTime +"";
            getStores();
        });

        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();

    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object info) {

            // The list reply is cast raw and passed to the UI after the loading view is hidden.
            if(type == httpResult_team_list){
                mTeamListUi.getLoadingView().hide();
                mTeamListUi.addTeamListData((ArrayList) info);
            }else if(type == httpResult_day){
                // The first day's window becomes the default and starts the list fetch; a null or
                // empty reply shows a network error instead.
                if(info != null){
                    ArrayList<SimpleData> simpleData = (ArrayList<SimpleData>) info;
                    mTeamListUi.addDay(simpleData);
                    if(simpleData.size() > 0){
                        mSelectTimeStart = simpleData.get(0).beginTime+"";
                        mSelectTimeEnd = simpleData.get(0).endTime + "";
                        getStores();
                    }else{
                        mTeamListUi.getLoadingView().showNetworkError();
                    }
                }else{
                    mTeamListUi.getLoadingView().showNetworkError();
                }
            }
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            // A list failure passes null to the UI, and a day failure shows the network error
            // view.
            if(type == httpResult_team_list){
                setError();
            }else if(type == httpResult_day){
                mTeamListUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Hands each request's disposable to the base class.
            addBaseDisposable(d);
        }
    };


    private void getStores() {
        if(getDataTimes == 0){
            mTeamListUi.getLoad().show();
        }
        // The query sends a fixed "1", an empty city id, this store's id, empty type, level and
        // time filters, and the chosen window.
        StoreModel.getTeamList(httpResult_team_list,  "1","", mStoreId, "",
                "", "", mSelectTimeStart, mSelectTimeEnd, httpResult);
    }


    private void setError() {
        //置空，标识 网络异常
        mTeamListUi.addTeamListData(null);
    }


    @Override
    public void onReload() {
        // Reload re-requests only the day list, which triggers a new list fetch on success.
        loadData();
    }

    private void loadData() {
        StoreModel.getTrainTimeWeek(httpResult_day, httpResult);
    }


    private void initRxBusConfirmSuccess() {
        // Bus event 118 closes the screen; the payload is ignored.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer data) throws Exception {
                finish();
            }
        });
    }

    /**
     *
     * 体验课包月确认订单成功 关闭
     */
    private void initRxBusConfirmSuccessMonth() {
        // Bus event 134 likewise closes the screen.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer data) throws Exception {
                finish();
            }
        });
    }

}
