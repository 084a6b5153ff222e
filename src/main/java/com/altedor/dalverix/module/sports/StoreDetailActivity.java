/*
 * Shows one store's details and leads on to booking, rankings, team classes, notices, facilities,
 * online users or a phone call. Every resume fires four requests for the store id taken from the
 * intent, and one shared HttpResult routes each response to StoreDetailUI by its request code. The
 * loaded StoreDetailBean gates the notice and phone actions and the booking button. Booking also
 * needs face collection, done either on the account or through this activity's liveness result. A
 * bus event on channel 118 closes the screen.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.ConfirmCheckOrder;
import com.altedor.dalverix.module.home.TeamStoreListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.altedor.dalverix.module.sports.ui.StoreDetailUI;
import com.altedor.dalverix.module.user.FaceLivenessReserverActivity;
import com.altedor.dalverix.module.user.UserOnlineListActivity;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 门店详情
 */
public class StoreDetailActivity extends BaseActivity implements LoadingView.OnReloadListener {

    /**
     * Request codes that tag each StoreModel call so the shared callback can tell the responses
     * apart.
     */
    public static final int HttpRestult_User_online = 257;
    public static final int HttpRestult_detail = 258;
    public static final int HttpRestult_order_exist = 259;
    public static final int HttpRestult_talent_list = 260;

    public static final int httpResult_team_list = 262;

    public int storeId;
    private StoreDetailUI storeDetailUI;
    private Order orderExist;
    /**
     * True until the first onResume, so the full-screen loading view appears only on the first
     * load and later reloads refresh quietly.
     */
    private boolean isShowedLoading = true;
    /**
     * Online users from the latest reply; cleared and refilled on each reply and passed on when
     * the online users row is tapped.
     */
    private List<UserOnlines> listUser = new ArrayList<>();
    public static final String KEY_ID = "KEY_STORE_ID";

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            // Any successful reply hides the loading view, even while other requests are still
            // pending.
            storeDetailUI.getLoadingView().hide();
            if (requestCode == HttpRestult_User_online) {
                listUser.clear();
                // A null body leaves the list empty, and the empty list is still passed to the UI
                // so earlier users disappear.
                if (object != null) {
                    listUser.addAll((ArrayList<UserOnlines>) object);
                }
                storeDetailUI.setUserOnline(listUser);
            } else if (requestCode == HttpRestult_detail) {
                storeDetailBean = (StoreDetailBean) object;
                storeDetailUI.initViewData(storeDetailBean);
            } else if (requestCode == HttpRestult_order_exist) {
                APIResponse response = (APIResponse) object;
                // Only a successful APIResponse replaces orderExist; a failed one keeps the
                // previous value.
                if (response.isSuccess()) {
                    orderExist = (Order) response.data;
                }
            } else if (requestCode == HttpRestult_talent_list) {
                // The talent list is passed with the store id as a string.
                storeDetailUI.initTalentList((ArrayList) object, "" + storeId);
            } else if (requestCode == httpResult_team_list) {
                storeDetailUI.addTeamListData((ArrayList) object);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            LogUtil.e(throwable);
            // A failed team list is reported as null so that section alone gets an empty result,
            // while any other failure switches the page to the network error state.
            if (requestCode == httpResult_team_list) {
                storeDetailUI.addTeamListData(null);
            } else {
                storeDetailUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };
    private StoreDetailBean storeDetailBean;
    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_message_ll:
                    // Opens only the first notice, and only once the detail has loaded with at
                    // least one notice.
                    if (storeDetailBean != null && storeDetailBean.storeNotice != null && storeDetailBean.storeNotice.size() > 0) {
                        WebActivity.gotoWeb(StoreDetailActivity.this, "http://h5-gym.app.example/v1_2/app/dist/#/noticeDetail/" + storeDetailBean.storeNotice.get(0).id);
                    }
                    break;
                case R.id.detail_btn:
                    // Booking is allowed only after the detail has loaded and businessStatus is 2;
                    // otherwise the tap does nothing.
                    if (storeDetailBean == null || storeDetailBean.businessStatus != 2) return;
                    // Skips the liveness check when the account already has face data or a check
                    // passed during this activity's life; otherwise the liveness screen opens and
                    // the user must tap again after returning.
                    if (UserRepository.mUser.isFaceCollect() || faceDetect) {
                        // Starts the confirm flow with this store's id and the configured
                        // reservation price.
                        ConfirmCheckOrder.startProcess(StoreDetailActivity.this, new ConfirmBean(1, 3, 0L, 0L, "", "", storeId + "", "", 0, 0, storeDetailBean.config.reservationPrice, storeId + "", -1, false));
                    } else {
                        FaceLivenessReserverActivity.start(StoreDetailActivity.this);
                    }
                    break;
                case R.id.detail_talent_right_goto:
                    TalentListActivity.start(StoreDetailActivity.this, storeId + "");
                    break;
                case R.id.detail_class_right_goto:
                    TeamStoreListActivity.start(StoreDetailActivity.this, storeId + "");
                    break;
                case R.id.detail_store_tel:
                    if (storeDetailBean != null && !TextUtils.isEmpty(storeDetailBean.contactPhone)) {
                        PublicFunction.dialTelephone(StoreDetailActivity.this, storeDetailBean.contactPhone);
                    }

                    break;
                case R.id.detail_users_online:
                    UserOnlineListActivity.start(StoreDetailActivity.this, listUser);

                    break;
                case R.id.detail_gym_facility_ll:
                    FacilityListActivity.start(StoreDetailActivity.this);
                    break;
                // Both back views fall through to finish.
                case R.id.detail_back:
                case R.id.detail_back_iv:
                    finish();
            }
        }
    };

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_detail_activity);
        setRefresh();
        mSmartRefreshLayout.setEnableRefresh(false);
        setToolBarMarginTop(0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // A missing extra gives store id 0, which is still sent in every request.
        storeId = getIntent().getIntExtra(KEY_ID, 0);
        storeDetailUI = new StoreDetailUI(this);
        storeDetailUI.setClick(clickListener);
        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowedLoading) {
            storeDetailUI.getLoadingView().show();
            isShowedLoading = false;
        }
        // Reloads on every resume, so returning from booking or other screens refreshes all four
        // sections.
        loadData();
    }

    private void loadData() {
        StoreModel.queryUsersOnline(HttpRestult_User_online, storeId + "", httpResult);
        StoreModel.getStoreDetail(HttpRestult_detail, storeId + "", httpResult);
        StoreModel.getTalentTodayList(HttpRestult_talent_list, storeId + "", 1, "", httpResult, null);
        StoreModel.getTeamStoreList(httpResult_team_list, storeId + "", httpResult);
    }

    /**
     * Set by onActivityResult when the liveness check reports success; it is a plain field, so it
     * resets if the activity is recreated.
     */
    private boolean faceDetect = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // face liveness check finished successfully
        if (requestCode == 17 && resultCode == 18) {
            faceDetect = true;
        }
    }

    private void initRxBusConfirmSuccess() {
        // Any integer posted on channel 118 closes this screen.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                StoreDetailActivity.this.finish();
            }
        });
    }

    private void initRxBusConfirmSuccessMonth() {
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
            }
        });
    }

    @Override
    public void onReload() {
        // Reissues all four requests; the loading flag is not reset here.
        loadData();
    }

    @Override
    public BuryData postBuryCall(int pageId, RecyclerData<ArrayList<View>> views, BuryData data) {
        // Tags the tracking data with this store's id before returning it.
        data.contextId = storeId + "";
        return data;
    }
}
