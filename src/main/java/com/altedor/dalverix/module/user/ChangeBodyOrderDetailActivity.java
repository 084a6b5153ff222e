/*
 * Shows the details of one order passed in by the previous screen, with up to two bottom buttons
 * that depend on that order's service status. start serializes the order into the intent, and init
 * reads it back and uses its id to request the full details. The callback then fills the text
 * views from the fetched copy. The bottom buttons and their click targets follow the
 * service_status of the passed-in order, not of the fetched one, and clicks hand navigation to
 * methods on that same object. postBuryCall also adds the passed-in order's id to the tracking
 * data.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.ChangeBodyBean;
import com.altedor.dalverix.util.NumberUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 订单详情页面
 * <p>
 * 按服务状态显示底部按钮：
 * //1 不显示
 * //2 显示 服务报告
 * //3 显示 营养餐单 和 运动计划
 */
public class ChangeBodyOrderDetailActivity extends BaseActivity {


    /**
     * The whole serialized order travels under this intent key, not just its status.
     */
    private static final String KEY_Service_status = "KEY_Service_status";

    /**
     * Evaluates to 273; loadSuccess compares against it to recognise the detail response.
     */
    private static final int HTTP_ORDER_DETAIL = 3 * 91;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_real_money)
    TextView tvOrderRealMoney;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_start_time)
    TextView tvOrderStartTime;
    @BindView(R.id.tv_order_end_time)
    TextView tvOrderEndTime;
    @BindView(R.id.tv_order_cycle_time)
    TextView tvOrderCycleTime;
    @BindView(R.id.tv_change_body_bottom_right)
    TextView tvChangeBodyBottomRight;
    @BindView(R.id.tv_change_body_bottom_left)
    TextView tvChangeBodyBottomLeft;
    @BindView(R.id.rl_change_body_bottom)
    RelativeLayout rlChangeBodyBottom;

    private BaseUi mBaseUi;


    /**
     * The order received through the intent; init reads it, then setData, onViewClicked and
     * postBuryCall reuse it, so it must be set before any of them run.
     */
    private ChangeBodyBean mFromForgoundPage;

    public static void start(Activity activity, ChangeBodyBean item) {
        Intent intent = new Intent(activity, ChangeBodyOrderDetailActivity.class);
        intent.putExtra(KEY_Service_status, item);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_body_order_detail);
        ButterKnife.bind(this);
        init();

    }

    private void init() {

        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.order_detail));
        mBaseUi.setBackAction(true);

        // The loading view is shown before the request goes out and is hidden in both loadSuccess
        // and loadFail.
        mBaseUi.getLoadingView().show();

        mFromForgoundPage = (ChangeBodyBean) getIntent().getSerializableExtra(KEY_Service_status);
        // Only the id of the passed-in order is sent; the response supplies the detail fields.
        StoreModel.getChangeBodyOrder(HTTP_ORDER_DETAIL, mFromForgoundPage.id, httpResult);

    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int resultCode, Object object) {
            mBaseUi.getLoadingView().hide();
            // Other result codes are ignored once the loading view is hidden.
            if (resultCode == HTTP_ORDER_DETAIL) {
                ChangeBodyBean item = (ChangeBodyBean) object;
                if (item != null) {
                    setData(item);
                } else {
                    mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
                }
            }
        }

        @Override
        public void loadFail(int d, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            // A failure gets the same no-data page as a null detail.
            mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    /**
     * The order fields come from the fetched item, but the bottom bar is driven by
     * mFromForgoundPage.service_status.
     */
    private void setData(ChangeBodyBean item) {
        //////////////////订单信息/////////////
        tvOrderRealMoney.setText("￥" + NumberUtil.changeCentToYuan(item.amount_of_real_pay));
        tvOrderMoney.setText("￥" + NumberUtil.changeCentToYuan(item.order_amount));
        tvOrderDiscount.setText("-￥" + NumberUtil.changeCentToYuan(item.discount_amount));
        // Codes 1 to 4 map to fixed labels; any other code leaves the payment-type text as the
        // layout set it.
        switch (item.method_of_payment) {
            case 1:
                tvOrderPayType.setText("支付宝");
                break;
            case 2:
                tvOrderPayType.setText("微信支付");
                break;
            case 3:
                tvOrderPayType.setText("绿瘦微支付");
                break;
            case 4:
                tvOrderPayType.setText("银行汇款");
                break;
        }

        tvOrderCreateTime.setText(item.create_time_show);
        tvOrderPayTime.setText(item.payment_time_show);
        tvOrderNumber.setText(item.transaction_order_number);
        tvOrderName.setText(item.project_name);
        tvOrderStartTime.setText(item.project_start_time);
        tvOrderEndTime.setText(item.project_end_time);
        // project_days is shown as a number with a day suffix appended.
        tvOrderCycleTime.setText(item.project_days + "天");
        // Status 1 hides the bar. Status 2 shows only the right button, labelled as a service
        // report. Status 3 shows both buttons, labelled as a meal plan and an exercise plan.
        // Statuses 4 and 5, and any other value, leave visibility as the layout set it.
        switch (mFromForgoundPage.service_status) {
            case 1:
                rlChangeBodyBottom.setVisibility(View.GONE);
                tvChangeBodyBottomLeft.setVisibility(View.INVISIBLE);
                tvChangeBodyBottomRight.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rlChangeBodyBottom.setVisibility(View.VISIBLE);
                tvChangeBodyBottomLeft.setVisibility(View.INVISIBLE);
                tvChangeBodyBottomRight.setVisibility(View.VISIBLE);
                tvChangeBodyBottomRight.setText("服务报告");
                break;
            case 3:
                rlChangeBodyBottom.setVisibility(View.VISIBLE);
                tvChangeBodyBottomLeft.setVisibility(View.VISIBLE);
                tvChangeBodyBottomRight.setVisibility(View.VISIBLE);
                tvChangeBodyBottomLeft.setText("营养餐单");
                tvChangeBodyBottomRight.setText("运动计划");
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }


    /**
     * Both bottom buttons route here. The right button opens the report for status 2 and the sport
     * plan for status 3. The left button always calls gotoActivityEat, and setData makes it
     * visible only for status 3.
     */
    @OnClick({R.id.tv_change_body_bottom_right, R.id.tv_change_body_bottom_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_body_bottom_right:
                switch (mFromForgoundPage.service_status) {
                    case 2:
                        mFromForgoundPage.gotoActivityReport(view);
                        break;
                    case 3:
                        mFromForgoundPage.gotoActivitySport(view);
                        break;
                }
                break;
            case R.id.tv_change_body_bottom_left:
                mFromForgoundPage.gotoActivityEat(view);
                break;

        }
    }


    /**
     * Sets the order id as the context id on the tracking data when an order was received;
     * otherwise buryData is returned unchanged.
     */
    @Override
    public BuryData postBuryCall(int type, RecyclerData<ArrayList<View>> viewIds, BuryData buryData) {
        if (mFromForgoundPage != null) {
            buryData.contextId = mFromForgoundPage.id;
        }
        return buryData;
    }
}
