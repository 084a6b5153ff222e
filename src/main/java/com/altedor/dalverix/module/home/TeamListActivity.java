/*
 * Shows a filterable list of small group classes for the city chosen in MainActivity. onCreate
 * fires five requests that share one HttpResult callback, and each reply is told apart by the
 * request code it carries. The day-list reply sets the default time window and triggers the first
 * class-list request. The four filter replies fill the UI's filter options. Later list fetches
 * come from picking a day, the end of the UI's animation, or a reload, and each one reads the UI's
 * current filter ids. Two RxBus subscriptions close the screen.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.ui.TeamListUi;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 小团课列表
 */
public class TeamListActivity extends BaseActivity implements LoadingView.OnReloadListener {


    /**
     * Intent extra keys: start() writes both and onCreate reads them back, so the two must stay
     * identical.
     */
    private final static String KEY_FROM_PLAN = "KEY_FROM_PLAN";
    private final static String KEY_COURSE_LEVEL = "KEY_COURSE_LEVEL";

    /**
     * Request codes are passed to each StoreModel call and come back as the type argument, so the
     * single httpResult callback can route each reply.
     */
    private final static int httpResult_team_list = 0x100;
    private final static int httpResult_day = 0x101;
    private final static int httpResult_store = 0x102;
    private final static int httpResult_type = 0x103;
    private final static int httpResult_level = 0x104;
    private final static int httpResult_time = 0x105;

    /**
     * Time window sent with every list request; it stays empty until the day reply or the day
     * listener fills it from a SimpleData's beginTime and endTime turned into strings.
     */
    private String mSelectTimeStart = "";
    private String mSelectTimeEnd = "";
    /**
     * Level id taken from the intent, used only to preselect a level once the level options
     * arrive.
     */
    private String mSelectLevel = "";

    /**
     * Counts list replies that succeeded; while it is zero, getStores shows the loading view
     * first, and later refreshes skip it.
     */
    private int getDataTimes = 0;

    private StoreListBean.City city;

    private TeamListUi mTeamListUi;

    private boolean isPlan;


    /**
     * Opens the screen with the plan flag off and an empty level id, so no level is preselected.
     */
    public static void start(Activity activity){
        start(activity,false,"");
    }

    public static void start(Activity activity,boolean isFromPageNumber,String levelID){
        Intent intent = new Intent(activity, TeamListActivity.class);
        intent.putExtra(KEY_FROM_PLAN,isFromPageNumber);
        intent.putExtra(KEY_COURSE_LEVEL,levelID);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);

        // With no selected city, setup stops after the layout is inflated: no UI wrapper, no
        // requests and no bus subscriptions.
        if(MainActivity.mCitySelected == null){
            return;
        }

        city = MainActivity.mCitySelected;

        isPlan = getIntent().getBooleanExtra(KEY_FROM_PLAN,false);
        mSelectLevel= getIntent().getStringExtra(KEY_COURSE_LEVEL);

        // isPlan is also sent with the list query as "2" when true and "" when false.
        mTeamListUi = new TeamListUi(this,isPlan);

        // When the UI's animation ends, the list is fetched again with whatever filter ids the UI
        // now holds.
        mTeamListUi.setAnimatorListner(new TeamListUi.AnimatorListener() {
            @Override
            public void onAnimationEnd() {
                getStores();
            }
        });


        loadData();


        // Picking a day replaces the time window and fetches the list again.
        mTeamListUi.setDaysListner(data -> {
            mSelectTimeStart = data.beginTime+"";
            mSelectTimeEnd = data.endTime +"";
            getStores();
        });

        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
        findViewById(R.id.activity_right_commit).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mTeamListUi.fliterView(false,true);
            }
        });

    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object info) {

            // The list reply is cast raw and handed straight to the UI; the counter goes up first
            // so later fetches don't show the full loading view.
            if(type == httpResult_team_list){
                getDataTimes++;
                mTeamListUi.getLoadingView().hide();
                mTeamListUi.addTeamListData((ArrayList) info);
            }else if(type == httpResult_day){
                // The first day becomes the default window and starts the first list fetch. For
                // days [d0, d1] the window is d0's begin and end. An empty or null reply shows a
                // network error, and no list is requested.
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
            }else if(type == httpResult_store){
                // Filter replies reach the UI only when non-null; a null reply leaves that
                // filter's options unset.
                if (info != null) {
                    mTeamListUi.setStoreData((List<SimpleData>)info);
                }
            }else if(type == httpResult_type){
                if (info != null) {
                    mTeamListUi.setTypeData((List<SimpleData>)info);
                }
            }else if(type == httpResult_level){
                if (info != null) {
                    ArrayList<SimpleData> data = ((ArrayList<SimpleData>) info);
                    mTeamListUi.setLevelData((data));

                    //申请课程方式进来设置默认级别
                    if(!TextUtils.isEmpty(mSelectLevel)){
                        for (int i=0;i<data.size();i++){
                            if((mSelectLevel+"").equals(data.get(i).id+"")){
                                mTeamListUi.initLevelData(i);
                                break;
                            }
                        }
                    }

                }
            }else if(type == httpResult_time){
                if (info != null) {
                    mTeamListUi.setTimeData((List<SimpleData>)info);
                }
            }
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            // Only list and day failures show anything; failures of the filter requests are
            // ignored.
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
            mTeamListUi.getLoad().showByNullBackground();
        }
        // The city id falls back to "" when no city is set, and the four filter ids are read from
        // the UI at call time.
        StoreModel.getTeamList(httpResult_team_list,  isPlan ? "2" : "",city != null ? city.cityId : "", mTeamListUi.getFilterStoreId(), mTeamListUi.getFilterTypeId(),
                mTeamListUi.getFilterLevelId(), mTeamListUi.getFilterTimeId(),
                mSelectTimeStart, mSelectTimeEnd,  httpResult);
    }

    @Override
    protected boolean onBackUp() {
        // Back first closes an open filter panel and consumes the event; otherwise the base
        // handling applies.
        if(mTeamListUi != null && mTeamListUi.getFilterIsShow()){
            mTeamListUi.fliterView(false,false);
            return true;
        }else{
            return super.onBackUp();
        }
    }

    private void setError() {
        //置空，标识 网络异常
        mTeamListUi.addTeamListData(null);
    }


    @Override
    public void onReload() {
        // Reload repeats all five requests, and the list follows again from the day reply.
        loadData();
    }

    private void loadData() {
        StoreModel.getTrainTimeWeek(httpResult_day, httpResult);
        StoreModel.getFilterStores(httpResult_store, city != null ? city.cityId : "", httpResult);
        StoreModel.getFilterType(httpResult_type, httpResult);
        StoreModel.getFilterLevel(httpResult_level, httpResult);
        StoreModel.getFilterTime(httpResult_time, httpResult);
    }


    private void initRxBusConfirmSuccess() {
        // Closes the screen when bus event 118 arrives; the Integer payload is ignored.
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
        // Same as above for event 134.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer data) throws Exception {
                finish();
            }
        });
    }

}
