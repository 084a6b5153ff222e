/*
 * Shows an active order by its id. It requests the order details and the user's in-sport status,
 * and once the order arrives it requests the online users for the order's store. Every answer
 * comes back through one HttpResult and is told apart by request code. The results are kept in
 * fields that the click handler reads to open follow-up screens. The full load reruns on every
 * onResume, on reload from the error view and on bus event 104; pull-to-refresh reloads only the
 * status, and bus events 130 and 131 close the screen.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.openim.TIM_APP;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.altedor.dalverix.module.sports.model.entity.UserInSportStatus;
import com.altedor.dalverix.module.sports.ui.UserInSportUI;
import com.altedor.dalverix.module.user.AppealOrderActivity;
import com.altedor.dalverix.module.user.PlanActivity;
import com.altedor.dalverix.module.user.ShowOperateActivity;
import com.altedor.dalverix.module.user.UserOnlineListActivity;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.statusbar.StatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserInSportActivity extends BaseActivity implements LoadingView.OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes are passed to the models and echoed back to httpResult; they must stay
     * distinct so loadSuccess and loadFail can route each answer.
     */
    public static final int httpresult_order = 257;
    public static final int httpresult_user = 258;
    public static final int httpresult_Plan = 259;
    private static final int HTTP_RESULT_CANCELINFO = 260;
    private static final int HTTP_RESULT_CANCEL = 261;
    private UserInSportUI sportUI;
    private String mOrderId;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private OrderInfo orderInfo;
    /**
     * The same list instance is handed to UserOnlineListActivity and is cleared and refilled in
     * place on each online-user answer.
     */
    private List<UserOnlines> listUser = new ArrayList<>();
    private UserInSportStatus sportStatus;

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, UserInSportActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_in_sport);
        StatusBarUtil.setColorNoTranslucent(this, Color.BLACK);
        // The order id is read once here and reused by loadOrderInfo and onRefresh for every
        // request.
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        sportUI = new UserInSportUI(this);
        sportUI.setOnClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDoubleClick(v);
            }
        });
        sportUI.setRefreshListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only bus subscriptions are registered here, with this activity as owner; the first load
        // comes from onResume, which follows onCreate.
        appealOrderRefresh();
        initRxBusAccountSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrderInfo();
    }

    @Override
    public void onReload() {
        loadOrderInfo();
    }

    /**
     * Shared callback for every request. loadSuccess hides the loading view first, whatever the
     * request code.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            sportUI.getLoadingView().hide();
            if (requestCode == httpresult_order) {
                orderInfo = (OrderInfo) object;
                sportUI.setOrderInfo(orderInfo);
                // The order answer starts a chained request with this same callback, keyed by
                // storeId as a string; storeId 42 sends "42", and the answer returns under
                // httpresult_user.
                StoreModel.queryUsersOnline(httpresult_user, orderInfo.orderInfo.storeId + "", this);
            } else if (requestCode == httpresult_user) {
                listUser.clear();
                listUser.addAll((ArrayList<UserOnlines>) object);
                sportUI.setUserOnline(listUser);
            } else if (requestCode == httpresult_Plan) {
                sportUI.setRefreshComplete();
                sportStatus = (UserInSportStatus) object;
                sportUI.setFacilityStatus(sportStatus);
            } else if (requestCode == HTTP_RESULT_CANCEL) {
                sportUI.cancelOrder();
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            if (requestCode == httpresult_order) {
                sportUI.getLoadingView().showNetworkError();
            }
            if (requestCode == httpresult_Plan) {
                sportUI.setRefreshComplete();
            }
            if (requestCode == HTTP_RESULT_CANCEL) {
                sportUI.getLoadingView().hide();
                ToastUtil.show("订单取消失败");
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };
    /**
     * Only the first load shows the full loading view; later loads from onResume, reload or the
     * bus run over the current content. For example, returning from a screen opened here reloads
     * without the loader.
     */
    private boolean firstLoad = true;

    private void loadOrderInfo() {
        if (firstLoad) {
            sportUI.getLoadingView().show();
        }
        firstLoad = false;
        // The order and status requests go out together and may answer in either order; only the
        // order answer chains the online-user request.
        PayModel.queryOrderInfo(httpresult_order, mOrderId, httpResult);
        StoreModel.getUserInsportStatus(httpresult_Plan, mOrderId, httpResult);
    }

    /**
     * Handles clicks forwarded by the PerfectClickListener set in onCreate. Entries that need
     * orderInfo do nothing until the order has loaded.
     */
    private void onDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_zxing:
                ZxingUtil.startZxing(this);
                break;
            case R.id.recycler_users_online_ll:
                UserOnlineListActivity.start(UserInSportActivity.this, listUser);
                break;
            case R.id.store_name_value_ll:
                if (ValidateUtil.isNotEmpty(orderInfo)) {
                    StoreDetailActivity.start(UserInSportActivity.this, orderInfo.id);
                }
                break;
            case R.id.user_in_sport_item_4_plan:
                // A status type of 1 or 2 opens the plan screen. A null status (not yet loaded or
                // failed) and any other type open the plan introduction.
                if (sportStatus != null && (sportStatus.type == 1 || sportStatus.type == 2)) {
                    PlanActivity.start(UserInSportActivity.this);
                } else {
                    UserPlanStepIntroduceActivity.start(this);
                }
                break;
            case R.id.user_in_sport_show_myself:
            case R.id.user_in_sport_show_myself_des:
                if (orderInfo != null) {
                    ShowOperateActivity.start(UserInSportActivity.this, orderInfo.orderInfo.storeId + "");
                }
                break;
            case R.id.store_opendoor_cancel_order:
                if (orderInfo != null) {
                    AppealOrderActivity.start(UserInSportActivity.this, orderInfo.orderInfo.orderId);
                }
                break;
            case R.id.title_right:
                TIM_APP.goIm();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sportUI.onDestroy();
    }

    private void appealOrderRefresh() {
        // Events 131 and 130 each finish this screen, whatever integer they carry.
        RxBus2.getIntanceBus().doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
        RxBus2.getIntanceBus().doSubscribe(this, 130, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    private void initRxBusAccountSuccess() {
        // Event 104 reruns the full order and status load, not just the status.
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                loadOrderInfo();
            }
        });

    }

    /**
     * Pull-to-refresh requests only the in-sport status. Either its answer or its failure under
     * httpresult_Plan ends the spinner through setRefreshComplete.
     */
    @Override
    public void onRefresh() {
        sportUI.setRefreshStart();
        StoreModel.getUserInsportStatus(httpresult_Plan, mOrderId, httpResult);
    }
}
