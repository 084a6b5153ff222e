/*
 * Shows the result of an order appeal. The caller passes an int id through start, and onCreate
 * sets up the title bar, shows the loading view and asks StoreModel for the appeal record under
 * that id. The HttpResult callback hides the loading view and then either fills the text views
 * through setData or shows an empty-data page. The loaded record is kept in a field so the confirm
 * button can open the matching order detail. Until a load succeeds, that button does nothing.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.OrderAppeal;
import com.altedor.dalverix.util.TimeUtil;
import com.renrira.http.HttpResult;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

/**
 *  申诉结果
 */

public class AppealResultActivity extends BaseActivity {

    /**
     * Extra key shared by start and initData. If the extra is missing, initData falls back to id
     * 0.
     */
    private static String param_extra = "param_extra";

    /**
     * Sends the id as an int; initData reads it back and turns it into a string for the request.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, AppealResultActivity.class);
        intent.putExtra(param_extra, id);
        activity.startActivity(intent);
    }

    public BaseUi mUi;
    /**
     * Stays null until a load succeeds with non-null data; onViewClicked checks it before
     * navigating.
     */
    private OrderAppeal mOrderAppealBean;

    @BindView(R.id.order_item_value_1)
    TextView orderItemValue1;
    @BindView(R.id.order_item_value_2)
    TextView orderItemValue2;
    @BindView(R.id.order_item_value_3)
    TextView orderItemValue3;
    @BindView(R.id.order_item_value_4)
    TextView orderItemValue4;
    @BindView(R.id.order_item_value_5)
    TextView orderItemValue5;
    @BindView(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @BindView(R.id.tv_appeal_detail)
    TextView tvAppealDetail;
    @BindView(R.id.order_item_value_6)
    TextView orderItemValue6;
    @BindView(R.id.order_item_value_7)
    TextView orderItemValue7;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Only one request is made, so the type argument is not checked. Disposables are handed to the
     * base activity through addBaseDisposable.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object data) {
            mUi.getLoadingView().hide();
            setData((OrderAppeal) data);
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            mUi.getLoadingView().hide();
            // A failed load shows the empty-data message and icon in place of the content.
            mUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and initData, which use BaseUi and the loading view.
        setContentView(R.layout.activity_appeal_result);

        initView();
        initData();
    }

    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("申诉结果");
        mUi.setBackAction(true);
    }

    private void initData() {
        mUi.getLoadingView().show();
        // Request type 0. The id becomes a string by concatenation, so 42 is sent as "42".
        StoreModel.getOrderAppeal(0, getIntent().getIntExtra(param_extra, 0) + "", httpResult);
    }

    private void setData(OrderAppeal mOrderAppealBean) {
        // Null data leaves every view and the stored record unchanged, so confirm still does
        // nothing.
        if (mOrderAppealBean == null) return;
        this.mOrderAppealBean = mOrderAppealBean;

        orderItemValue1.setText(mOrderAppealBean.storeName);
        orderItemValue2.setText(TimeUtil.simpleDateFormat3.format(mOrderAppealBean.startTime));
        // The start and end times share one format and are joined with "-".
        orderItemValue3.setText(TimeUtil.simpleDateFormat1.format(mOrderAppealBean.startTime) + "-" + TimeUtil.simpleDateFormat1.format(mOrderAppealBean.endTime));
        orderItemValue4.setText(TimeUtil.simpleDateFormat1.format(mOrderAppealBean.intoStore));

        // The fifth row is filled only when leaveTime is positive, and its text comes from
        // leaveStore; otherwise the layout text stays.
        if (mOrderAppealBean.leaveTime > 0) {
            orderItemValue5.setText(TimeUtil.simpleDateFormat1.format(mOrderAppealBean.leaveStore));
        }

        // exceedMinute is shown as a plain number followed by the minutes label.
        orderItemValue6.setText(mOrderAppealBean.exceedMinute + "分钟");
        orderItemValue7.setText(PublicFunction.reverseRMB(mOrderAppealBean.exceedMoney) + "");

        // The actual leave time is shown only when realLeaveTime is positive.
        if (mOrderAppealBean.realLeaveTime > 0) {
            tvLeaveTime.setText(TimeUtil.simpleDateFormat1.format(mOrderAppealBean.realLeaveTime));
        }

        // appealState is shown as its raw number.
        tvAppealDetail.setText(mOrderAppealBean.appealState + "");
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (mOrderAppealBean == null) break;
                // transactionId is turned into a string before it is passed to
                // OrderDetailActivity.
                OrderDetailActivity.start((Activity) mContext, mOrderAppealBean.transactionId + "");

                break;
            default:
                break;
        }
    }
}
