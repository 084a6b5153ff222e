/*
 * Shows the details of one order. The screen reads the order id from its launching intent,
 * requests the order through StoreModel and fills the views from the returned OrderBean according
 * to its pay status, goods type and pay type. A single HttpResult receives every response and
 * tells them apart by request code; a successful cancel or refund refreshes the user account and
 * reloads the detail. Buttons cancel an unpaid order, open payment, start a refund (cancellation
 * counts are fetched first and shown in a confirmation dialog), or open the usage or analysis
 * page. An RxBus subscription closes the screen on confirm events, and leaving a refunded order
 * opens the order list.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.ConfirmPayActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.sports.SportShareAnalyseActivity;
import com.altedor.dalverix.module.user.model.entity.OrderBean;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.CountdownView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Request codes are passed to StoreModel and come back in httpResult.loadSuccess, where they
     * pick the branch that handles the response, so each value must stay distinct.
     */
    private static final int HTTP_CANCEL_RESERVER_INFO_GYM = 0x107;
    private static final int HTTP_CANCEL_RESERVER_INFO_TEAM = 0x108;
    private static final int HTTP_CANCEL_RESERVER_INFO_TRAIN = 0x109;
    private static final int HTTP_CANCEL_RESERVER = 0x110;
    private static final int HTTP_CANCEL_RERUND = 0x112;
    private static final int HTTP_ORDER_DETAIL = 0x111;

    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    /**
     * When event 118 on the bus carries this value, the screen stays open; any other value on that
     * event finishes the activity.
     */
    public static final int confirm_success_overtime = 512;

    private BaseUi mBaseUi;

    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.rl_pay_status)
    RelativeLayout rlPayStatus;
    @BindView(R.id.cdv_cancel_time)
    CountdownView cdvCancelTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.rl_refund)
    RelativeLayout rlRefund;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.rl_order_money)
    RelativeLayout rlOrderMoney;
    @BindView(R.id.rl_order_discount)
    RelativeLayout rlOrderDiscount;
    @BindView(R.id.rl_order_name)
    RelativeLayout rlOrderName;
    @BindView(R.id.rl_order_remarks)
    RelativeLayout rlOrderRemarks;
    @BindView(R.id.tv_order_relation)
    ImageView tvOrderRelation;
    @BindView(R.id.rl_order_relation)
    RelativeLayout rlRelation;
    @BindView(R.id.tv_order_real_money)
    TextView tvOrderRealMoney;
    @BindView(R.id.bt_refund)
    Button btRefund;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_real_money_txt)
    TextView tvRealMoneyTxt;
    @BindView(R.id.tv_order_number_txt)
    TextView tvOrderNumberTxt;
    @BindView(R.id.tv_pay_type_txt)
    TextView tvPayTypeTxt;
    @BindView(R.id.tv_create_time_txt)
    TextView tvCreateTimeTxt;

    /**
     * Read again from the intent on every initData call, so a reload after onNewIntent fetches the
     * new order.
     */
    private String mOrderId;

    /**
     * Null until the first detail response arrives; the back handlers and the relation click check
     * for null before using it.
     */
    private OrderBean mOrderBean;

    /**
     * Derived from goodsType in setData (1→5, 2→3, 3→6, 4→7, 5→8, 6→4) and sent with the payment
     * and cancel requests. It stays 0 until data loads or when goodsType has no case, and the pay
     * button refuses to proceed on 0.
     */
    private int mOrderType;

    /**
     * Formats epoch-millisecond timestamps in the device's default time zone for the create and
     * refund times.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object response) {
            // The loading view is hidden before branching, so it is dismissed for every response
            // code, including unhandled ones.
            mBaseUi.getLoadingView().hide();

            if (requestCode == HTTP_CANCEL_RESERVER_INFO_GYM) {
                SimpleData simpleData = (SimpleData) response;

                // Cancellation counts feed the refund confirmation dialog; the team and train
                // codes below lead to the same dialog.
                showRefundDialog(simpleData.cancleOrderNum, simpleData.cancleLimitNum, simpleData.reduceCreditScore);

            } else if (requestCode == HTTP_CANCEL_RESERVER_INFO_TEAM || requestCode == HTTP_CANCEL_RESERVER_INFO_TRAIN) {
                SimpleData simpleData = (SimpleData) response;

                showRefundDialog(simpleData.cancleOrderNum, simpleData.cancleLimitNum, simpleData.reduceCreditScore);

            } else if (requestCode == HTTP_CANCEL_RERUND) {
                // After a refund, the account is refreshed and the detail is requested again, so
                // the screen redraws in its refunded state.
                UserRepository.refreshUserAccount();
                initData();
            } else if (requestCode == HTTP_ORDER_DETAIL) {
                setData((OrderBean) response);
            } else if (requestCode == HTTP_CANCEL_RESERVER) {
                UserRepository.refreshUserAccount();
                initData();
            }

        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            // On failure only the loading view is hidden; the views keep whatever the last
            // successful load set.
            mBaseUi.getLoadingView().hide();
        }

        @Override
        public void disposable(Disposable disposable) {
            // Subscriptions from StoreModel requests are handed to BaseActivity through
            // addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        // The bus subscription is set up before the first load, so a confirm event is caught even
        // while the detail request is pending.
        initRxBusConfirmSuccess();

        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent; without it, initData would read the old order id
        // from getIntent.
        setIntent(intent);

        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.order_detail));
        mBaseUi.getMyToolbar().setBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a refunded order (payStatus 3), the toolbar back opens the order list with
                // argument 2 and posts 10 on bus event 137 before finishing.
                if (mOrderBean != null && mOrderBean.payStatus == 3) {//退款
                    UserOrderActivity.start((Activity) mContext, 2);
                    RxBus2.getIntanceBus().post(137, 10);
                }
                finish();
            }
        });
    }

    private void initData() {
        // Views that setData only ever shows are hidden first, so a reload does not keep the pay
        // bar, countdown, refund button or relation row from the previous state.
        llPay.setVisibility(View.GONE);
        cdvCancelTime.setVisibility(View.GONE);
        btRefund.setVisibility(View.GONE);
        rlRelation.setVisibility(View.GONE);

        mBaseUi.getLoadingView().show();
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // The response arrives in httpResult under HTTP_ORDER_DETAIL and is passed to setData.
        StoreModel.getOrderDetailById(HTTP_ORDER_DETAIL, mOrderId, httpResult);
    }

    private void setData(OrderBean orderBean) {
        mOrderBean = orderBean;

        // Amounts are in cents: payMoney 1250 gives 12.5F, formatted as "￥12.50".
        DecimalFormat format = new DecimalFormat("0.00");

        tvOrderRealMoney.setText("￥" + format.format(orderBean.payMoney / 100F));

        tvOrderMoney.setText("￥" + format.format(orderBean.orderMoney / 100F));
        tvOrderMoney.setTextColor(mContext.getResources().getColor(R.color.gray_1a1919));

        // Status values other than 1 to 4 leave the status text and rows as they are.
        switch (orderBean.payStatus) {
            case 1://待支付
                tvPayStatus.setText("待支付");
                rlPayType.setVisibility(View.GONE);
                llPay.setVisibility(View.VISIBLE);
                // With no time left, or for a gym-overtime order (goodsType 6), neither the
                // countdown nor the cancel button is shown, but the pay bar still is.
                if (orderBean.surplusTime <= 0 || orderBean.goodsType == 6) {//超过订单取消时间/健身房超时
                    btCancel.setVisibility(View.GONE);
                } else {
                    cdvCancelTime.setVisibility(View.VISIBLE);
                    // The countdown runs from surplusTime. When it reports status 2, the order is
                    // closed automatically with reason 2, unlike reason 1 for a manual cancel.
                    cdvCancelTime.start(orderBean.surplusTime, 2, new CountdownView.StatusListener() {
                        @Override
                        public void status(int status) {
                            if (status == 2) {//取消订单
                                // initData hides the countdown, so a timer that ends after a
                                // reload has started does not send a second close request.
                                if (cdvCancelTime.getVisibility() == View.VISIBLE) {
                                    mBaseUi.getLoadingView().show();
                                    StoreModel.cancelOrderAndClose(HTTP_CANCEL_RESERVER, mOrderId + "", 2, httpResult);
                                }
                            }
                        }
                    });
                }
                break;
            case 2://支付成功
                tvPayStatus.setText("支付成功");
                showRelation(orderBean);
                break;
            case 3://退款
                tvPayStatus.setText("已退款");
                tvOrderMoney.setTextColor(mContext.getResources().getColor(R.color.pink_date));
                // The refunded line shows payMoney, the amount actually paid, not orderMoney.
                tvOrderMoney.setText("已退款 ￥" + format.format(orderBean.payMoney / 100F));
                rlRefund.setVisibility(View.VISIBLE);
                tvRefundTime.setVisibility(View.VISIBLE);
                rlOrderDiscount.setVisibility(View.GONE);
                if (orderBean.refundTime != null) {
                    // refundTime goes through Long.valueOf as epoch milliseconds; a non-numeric
                    // string would throw NumberFormatException.
                    tvRefundTime.setText(simpleDateFormat.format(Long.valueOf(orderBean.refundTime)));
                }
                break;
            case 4://交易关闭
                tvPayStatus.setText("交易关闭");
                rlPayType.setVisibility(View.GONE);
                break;
        }

        // Sets the type label and the mOrderType code used by payment, cancel and the relation
        // page; unmatched values keep both unchanged.
        switch (orderBean.goodsType) {
            case 1:
                tvOrderType.setText("售货机商品");
                mOrderType = 5;
                break;
            case 2:
                tvOrderType.setText("健身房");
                mOrderType = 3;
                break;
            case 3:
                tvOrderType.setText("团课");
                mOrderType = 6;
                break;
            case 4:
                tvOrderType.setText("训练营");
                mOrderType = 7;
                break;
            case 5:
                tvOrderType.setText("月卡");
                mOrderType = 8;
                break;
            case 6:
                tvOrderType.setText("健身房超时");
                mOrderType = 4;
                break;
        }

        String discountText;
        // For deductionType 1 the amount is labelled as a coupon: deductionMoney 500 gives
        // "优惠券-￥5.00"; any other type gives "-￥5.00".
        if (orderBean.deductionType == 1) {
            discountText = "优惠券-￥" + format.format(orderBean.deductionMoney / 100F);
        } else {
            discountText = "-￥" + format.format(orderBean.deductionMoney / 100F);
        }
        tvOrderDiscount.setText(discountText);


        switch (orderBean.payType) {
            case 1:
                tvOrderPayType.setText("余额");
                break;
            case 2:
                tvOrderPayType.setText("微信");
                break;
            case 3:
                tvOrderPayType.setText("支付宝");
                break;
            case 4:
                tvOrderPayType.setText("银行卡");
                break;
            case 5:
                tvOrderPayType.setText("月卡");
                break;
        }

        // createTime goes through Long.valueOf and is formatted as epoch milliseconds.
        tvOrderCreateTime.setText(simpleDateFormat.format(Long.valueOf(orderBean.createTime)));
        // Appending "" makes setText receive a CharSequence built from the value.
        tvOrderNumber.setText(orderBean.orderTransactSn + "");
        tvOrderName.setText(orderBean.goodsName);
        tvOrderRemarks.setText(orderBean.storeName);
    }

    /**
     * Called only for paid orders (payStatus 2); decides whether the relation row and the refund
     * button appear.
     */
    private void showRelation(OrderBean orderBean) {
        // A transactionType 2 order is relabelled as a top-up and its goods rows are hidden; the
        // early return keeps the relation row and refund button hidden.
        if (orderBean.transactionType == 2) {
            tvRealMoneyTxt.setText("充值金额");
            tvPayTypeTxt.setText("充值方式");
            tvCreateTimeTxt.setText("充值时间");
            tvOrderNumberTxt.setText("交易单号");

            rlOrderType.setVisibility(View.GONE);
            rlOrderMoney.setVisibility(View.GONE);
            rlOrderDiscount.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            rlOrderName.setVisibility(View.GONE);
            rlOrderRemarks.setVisibility(View.GONE);

            return;
        }


        // Only gym, group class and gym-overtime orders (goodsType 2, 3, 6) link to a usage or
        // analysis page.
        if (orderBean.goodsType == 2 || orderBean.goodsType == 3 || orderBean.goodsType == 6) {
            rlRelation.setVisibility(View.VISIBLE);
        }

        if (orderBean.goodsType == 2 || orderBean.goodsType == 3 || orderBean.goodsType == 4) {
            // Refund is offered only while expireTime, in epoch milliseconds, is later than the
            // current time; an expired order gets no refund button.
            if (orderBean.expireTime > System.currentTimeMillis()) {
                btRefund.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showRefundDialog(int cancelOrderNum, int cancelLimitNum, int reduceCreditScore) {

        // The text reports this month's cancellation count, the limit and the credit points
        // deducted beyond it, from the cancel-info response.
        String content = "本月您已累计取消订单" + cancelOrderNum + "次，超过" + cancelLimitNum + "次将扣除" + reduceCreditScore + "个信用分。支付金额和优惠券将原路返回。您确认继续操作吗？";

        DialogUtil.showConfirmDialog(content, null, "取消", "确认", false, this, new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {
                mBaseUi.getLoadingView().show();
                // Confirming sends the refund with the current mOrderType; the response comes back
                // under HTTP_CANCEL_RERUND and triggers a reload.
                StoreModel.cancelReserver(HTTP_CANCEL_RERUND, mOrderType, mOrderId + "", httpResult);
            }

            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 获取退款人数/次数
     */
    private void getRefundNumber() {
        // The loading view is shown with showByNullBackground, unlike the other requests, which
        // use show.
        mBaseUi.getLoadingView().showByNullBackground();
        // The gym code is sent for every goods type; loadSuccess handles it with the same dialog
        // as the team and train codes.
        StoreModel.getCancelInfoGym(HTTP_CANCEL_RESERVER_INFO_GYM, httpResult);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_pay, R.id.bt_refund, R.id.rl_order_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                // A manual cancel asks for confirmation first, then closes the order with reason
                // 1; success reloads the detail.
                DialogUtil.showConfirmDialog("取消订单", "订单一旦取消，无法恢复哦。优惠券将会原路退回", "我再想想", "狠心取消", false, OrderDetailActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        mBaseUi.getLoadingView().show();
                        StoreModel.cancelOrderAndClose(HTTP_CANCEL_RESERVER, mOrderId + "", 1, httpResult);
                    }

                    public void onCancel() {
                        super.onCancel();
                    }
                });
                break;
            case R.id.bt_pay:
                // mOrderType is still 0 before the detail loads, so this check keeps mOrderBean
                // from being read while null.
                if (mOrderType == 0 || TextUtils.isEmpty(mOrderId)) {
                    ToastUtil.show("请稍后重试");
                    return;
                }

                ConfirmPayActivity.start((Activity) mContext, mOrderBean.orderAppointmentId + "", mOrderBean.orderSn + "", mOrderBean.createTime, mOrderBean.payMoney, mOrderBean.storeName, mOrderType);
                break;
            case R.id.bt_refund:
                getRefundNumber();
                break;
            case R.id.rl_order_relation:
                if (mOrderBean == null) {
                    return;
                }

                // orderStatus 3 opens the data analysis page, any other status the usage page;
                // mOrderType 3 or 4 means gym, 6 means group class, and other types do nothing.
                if (mOrderBean.orderStatus == 3) {//进入数据分析页

                    if (mOrderType == 3 || mOrderType == 4) {
                        SportShareActivity.startOrder(this, 1, mOrderBean.storeName, mOrderBean.orderSn + "", "", "");
                    } else if (mOrderType == 6) {
                        SportShareAnalyseActivity.start(this, 1, mOrderBean.scheduleId + "", mOrderBean.appointmentName, mOrderBean.startTime, mOrderBean.storeName);
                    }
                } else {//进入预约使用页
                    if (mOrderType == 3 || mOrderType == 4) {
                        AppointmentUseActivity.start(this, mOrderBean.orderId + "", 1);
                    } else if (mOrderType == 6) {
                        AppointmentUseActivity.start(this, mOrderBean.orderId + "", 2);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first; for a refunded order the order list is
        // still opened afterwards, the same as the toolbar back.
        if (mOrderBean != null && mOrderBean.payStatus == 3) {//退款
            UserOrderActivity.start((Activity) mContext, 2);
            RxBus2.getIntanceBus().post(137, 10);
        }
    }

    private void initRxBusConfirmSuccess() {
        // Listens for Integer events on code 118 for the life of this activity.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == confirm_success_overtime) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public BuryData postBuryCall(int event_code, RecyclerData<ArrayList<View>> field, BuryData bidData) {
        // Attaches the current order id as contextId to the tracking data before returning it.
        bidData.contextId = mOrderId;
        return bidData;
    }
}
