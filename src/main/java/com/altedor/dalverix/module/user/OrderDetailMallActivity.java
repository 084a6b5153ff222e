/*
 * Shows the detail page of one mall order, loaded by the order id passed in the intent. onCreate
 * binds the views, subscribes to a bus event and builds the toolbar, then initData hides the
 * action views, shows the loading view and requests the order through StoreModel. All requests
 * share one callback, httpResult, which branches on the request code. The order response goes to
 * setData, which fills the fields and reveals only the views that fit the pay status and goods
 * type. A successful cancel or refund refreshes the user account and calls initData again, so the
 * page reloads from the server.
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
import com.altedor.dalverix.module.home.ConfirmPayActivity;
import com.altedor.dalverix.module.home.GoodsStoreListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.pay.QRCodeActivity;
import com.altedor.dalverix.module.user.model.entity.MallQRCodeBean;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.TimeUtil;
import com.altedor.dalverix.util.image.ImageLoader;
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

/**
 * 商城订单详情
 */

public class OrderDetailMallActivity extends BaseActivity {


    /**
     * Intent extra key written by start and read in initData; both sides must use this same
     * constant.
     */
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    @BindView(R.id.cdv_cancel_time)
    CountdownView cdvCancelTime;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.iv_consume_code)
    ImageView ivConsumeCode;
    @BindView(R.id.iv_good_code)
    ImageView ivGoodCode;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_refund)
    Button btRefund;
    @BindView(R.id.tv_good_store)
    TextView tvGoodStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.rl_good_store_code)
    RelativeLayout rlGoodStoreCode;
    @BindView(R.id.rl_good_store)
    RelativeLayout rlGoodStore;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_number_txt)
    TextView tvOrderNumberTxt;
    @BindView(R.id.tv_purchaser_name)
    TextView tvPurchaserName;
    @BindView(R.id.tv_purchaser_phone)
    TextView tvPurchaserPhone;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;
    @BindView(R.id.tv_good_spec)
    TextView tvGoodSpec;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_order_real_money)
    TextView tvOrderRealMoney;
    @BindView(R.id.tv_create_time_txt)
    TextView tvCreateTimeTxt;
    @BindView(R.id.tv_real_money_txt)
    TextView tvRealMoneyTxt;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.rl_pay_status)
    RelativeLayout rlPayStatus;
    @BindView(R.id.rl_order_money)
    RelativeLayout rlOrderMoney;
    @BindView(R.id.rl_order_discount)
    RelativeLayout rlOrderDiscount;
    @BindView(R.id.rl_order_refund)
    RelativeLayout rlOrderRefund;
    @BindView(R.id.rl_order_create_time)
    RelativeLayout rlOrderCreateTime;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.rl_refund)
    RelativeLayout rlRefund;

    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;

    /**
     * Request codes are passed to StoreModel and come back to httpResult.loadSuccess, which picks
     * its branch by them, so each value must stay distinct.
     */
    private static final int HTTP_CANCEL_RESERVER_INFO_GYM = 0x107;
    private static final int HTTP_CANCEL_RESERVER_INFO_TEAM = 0x108;
    private static final int HTTP_CANCEL_RESERVER_INFO_TRAIN = 0x109;
    private static final int HTTP_CANCEL_RESERVER = 0x110;
    private static final int HTTP_CANCEL_RERUND = 0x112;
    private static final int HTTP_ORDER_DETAIL = 0x111;
    /**
     * Sent unchanged as the order type to cancelReserver and ConfirmPayActivity; no code in this
     * class assigns it again.
     */
    private int mOrderType = 10;//默认商城
    /**
     * Assigned only in setData, so it stays null until the first order detail response arrives;
     * both back handlers check for null for that reason.
     */
    private MallQRCodeBean mOrderBean;
    private String mOrderId;
    /**
     * Compared with the integers received on the bus in initRxBusConfirmSuccess: this value leaves
     * the page open, and any other value closes it.
     */
    public static final int confirm_success_overtime = 0x200;
    private BaseUi mBaseUi;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_mall);
        ButterKnife.bind(this);

        // ButterKnife.bind must run before these calls because they use the bound views, and
        // initView must run before initData because it creates mBaseUi, whose loading view
        // initData shows.
        initRxBusConfirmSuccess();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets initData read the new order id; without it getIntent
        // would still return the first intent and reload the old order.
        setIntent(intent);
        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.order_detail));
        mBaseUi.getMyToolbar().setBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: for a refunded order it opens UserOrderActivity with 2
                // and posts 10 under bus code 137 before closing the page.
                if (mOrderBean != null && mOrderBean.payStatus == 3) {//如果是状态是退款则需要刷新列表
                    UserOrderActivity.start((Activity) mContext, 2);
                    RxBus2.getIntanceBus().post(137, 10);
                }

                finish();
            }
        });
    }


    /**
     * Formats epoch milliseconds as year-month-day hour:minute:second for the create time and the
     * online refund time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void initData() {
        // Every load first hides the conditional views, so a reload after a cancel or a new intent
        // does not keep views from the previous status; setData then shows only the ones that
        // apply.
        llPay.setVisibility(View.GONE);
        cdvCancelTime.setVisibility(View.GONE);
        btRefund.setVisibility(View.GONE);
        rlGoodStoreCode.setVisibility(View.GONE);
        rlGoodStore.setVisibility(View.GONE);

        mBaseUi.getLoadingView().show();
        // Read again on every call so that onNewIntent picks up the new id; it is null if the
        // extra is missing.
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);

        //商城订单详情
        StoreModel.getQRCode(HTTP_ORDER_DETAIL, mOrderId, httpResult);
    }

    private void setData(MallQRCodeBean bean) {
        this.mOrderBean = bean;
        // Amounts arrive in cents and are divided by 100 as floats; the "0.00" pattern keeps two
        // decimals, so 1999 becomes "￥19.99" and 5 becomes "￥0.05".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        //画页面

        tvOrderRealMoney.setText("￥" + decimalFormat.format((float) (mOrderBean.payMoney / 100.0f)));//实际支付
        // The color is reset here because the refunded case recolors this field and setData can
        // run again on a reload.
        tvOrderMoney.setText("￥" + decimalFormat.format((float) (mOrderBean.orderMoney / 100.0f)));//价格
        tvOrderMoney.setTextColor(mContext.getResources().getColor(R.color.gray_1a1919));

        switch (mOrderBean.payStatus) {
            case 1://待支付
                tvPayStatus.setText("待支付");
                llPay.setVisibility(View.VISIBLE);

                // The countdown runs only while time remains and goodsType is not 6; otherwise the
                // cancel button is hidden.
                if (mOrderBean.surplusTime > 0 && mOrderBean.goodsType != 6) {//订单已过期，就不显示取消了
                    cdvCancelTime.setVisibility(View.VISIBLE);
                    cdvCancelTime.start(mOrderBean.surplusTime, 2, new CountdownView.StatusListener() {

                        @Override
                        public void status(int flag) {
                            // When the countdown reports flag 2 while still shown, the order is
                            // cancelled with mode 2 under HTTP_CANCEL_RESERVER, the same code as
                            // the manual cancel, so its success also reloads the page.
                            if (flag == 2 && cdvCancelTime.getVisibility() == View.VISIBLE) {
                                mBaseUi.getLoadingView().show();
                                StoreModel.cancelOrderAndClose(HTTP_CANCEL_RESERVER, mOrderId + "", 2, httpResult);
                            }
                        }
                    });
                } else {
                    //倒计时结束
                    btCancel.setVisibility(View.GONE);
                }
                break;
            case 2://支付成功
                tvPayStatus.setText("支付成功");
                // For offline goods the refund button depends on the remaining item count and the
                // store block is shown; other goods show the code block instead.
                if (mOrderBean.goodsType == 9) {//线下

                    //后台控制剩余商品个数 如果剩余商品个数为0 就不能申请退款
                    if(mOrderBean.shopOrderInfo.goods_num_left == 0) {
                        btRefund.setVisibility(View.GONE);
                    } else {
                        btRefund.setVisibility(View.VISIBLE);
                    }
                    rlGoodStore.setVisibility(View.VISIBLE);
                } else {
                    rlGoodStoreCode.setVisibility(View.VISIBLE);
                }
                break;
            case 3://退款
                tvPayStatus.setText("已退款");
                tvOrderMoney.setTextColor(mContext.getResources().getColor(R.color.pink_date));
                // For a refunded order this field shows the paid amount, not the order amount,
                // under a refunded label.
                tvOrderMoney.setText("已退款 ￥" + decimalFormat.format((float) (mOrderBean.payMoney / 100.0f)));
                rlRefund.setVisibility(View.VISIBLE);
                rlOrderDiscount.setVisibility(View.GONE);

                // Offline refunds show the refund row and reason, hide the create time row and
                // format with TimeUtil.simpleDateFormat4; online refunds use the local formatter
                // in tvRefundTime.
                if (mOrderBean.goodsType == 9) {//线下
                    rlOrderRefund.setVisibility(View.VISIBLE);
                    tvReturnTime.setVisibility(View.VISIBLE);
                    rlOrderCreateTime.setVisibility(View.GONE);
                    rlRefundReason.setVisibility(View.VISIBLE);
                    // With no refund time the text is left as it was, because Long.valueOf needs a
                    // value.
                    if(mOrderBean.refundTime != null) {
                        tvReturnTime.setText(TimeUtil.simpleDateFormat4.format(Long.valueOf(mOrderBean.refundTime)));
                    }
                    tvRefundReason.setText(mOrderBean.refundReason);
                } else {//线上商品

                    tvRefundTime.setVisibility(View.VISIBLE);
                    if(mOrderBean.refundTime != null) {
                        tvRefundTime.setText(simpleDateFormat.format(Long.valueOf(mOrderBean.refundTime)));
                    }

                }

                break;
            case 4://关闭
                tvPayStatus.setText("交易关闭");
                break;
            default:

                break;
        }

        //付款方式 1 优惠券-20.1
        if(mOrderBean.deductionType == 1) {
            tvOrderDiscount.setText("优惠券-￥" + decimalFormat.format((float) (mOrderBean.deductionMoney / 100.0f)));
        } else {
            tvOrderDiscount.setText("-￥" + decimalFormat.format((float) (mOrderBean.deductionMoney / 100.0f)));
        }


        // createTime goes through Long.valueOf and the same local formatter as the online refund
        // time.
        tvOrderCreateTime.setText(simpleDateFormat.format(Long.valueOf(mOrderBean.createTime)));
        tvOrderNumber.setText(mOrderBean.orderSn + "");
        if (UserRepository.mUser != null) {
            tvPurchaserName.setText(UserRepository.mUser.nickname);
            String phones = UserRepository.mUser.mobile;
            // Masks the middle of the number: "12345678901" keeps the first three characters and
            // everything from index 7, giving "123****8901".
            tvPurchaserPhone.setText(phones.substring(0, 3) + "****" + phones.substring(7, phones.length()));
        }

        tvGoodDetail.setText(mOrderBean.goodsName);
        tvGoodSpec.setText(mOrderBean.goodsSpec);
        tvGoodNum.setText("×" + mOrderBean.goodsNum);
        tvGoodPrice.setText("￥" + mOrderBean.goodsPrice);

        ImageLoader.loadListCorners(mOrderBean.goodsImg, ivGood, 3);

        // The label counts the entries in storeListInfo, so 4 stores give "适用门店（4家）"; offline
        // goods also show the name and address of the first spStoreInfo entry.
        tvGoodStore.setText("适用门店（" + this.mOrderBean.storeListInfo.size() + "家）");
        if (this.mOrderBean.goodsType == 9 && this.mOrderBean.spStoreInfo != null) {
            tvStoreName.setText(mOrderBean.spStoreInfo.get(0).storeName);
            tvStoreAddress.setText(mOrderBean.spStoreInfo.get(0).detailedAddress);
        }
    }

    /**
     * Fills the warning with the three counts, for example 2, 3 and 5 give
     * "…累计取消订单2次，超过3次将扣除5个信用分…"; confirming sends cancelReserver under HTTP_CANCEL_RERUND, whose
     * success reloads the page.
     */
    private void showRefundDialog(int cancleTotal, int countLimit, int score) {
        DialogUtil.showConfirmDialog("本月您已累计取消订单" + cancleTotal + "次，超过" + countLimit + "次将扣除" + score + "个信用分。支付金额和优惠券将原路返回。您确认继续操作吗？"
                , null, "取消", "确认", false, OrderDetailMallActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {

                    @Override
                    public void onConfirm() {
                        mBaseUi.getLoadingView().show();
                        StoreModel.cancelReserver(HTTP_CANCEL_RERUND, mOrderType, mOrderId + "", httpResult);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    /**
     * Requests the cancel counts; the HTTP_CANCEL_RESERVER_INFO_GYM branch of httpResult then
     * opens showRefundDialog with them.
     */
    private void getRefundNumber() {
        mBaseUi.getLoadingView().showByNullBackground();
        StoreModel.getCancelInfoGym(HTTP_CANCEL_RESERVER_INFO_GYM, httpResult);
    }

    /**
     * Shared by every request in this class: it hides the loading view on both success and
     * failure, and a failure does nothing else, so the page keeps its current content.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object data) {
            mBaseUi.getLoadingView().hide();
            if (requestCode == HTTP_CANCEL_RESERVER_INFO_GYM) {

                SimpleData simpleData = (SimpleData) data;
                showRefundDialog(simpleData.cancleOrderNum, simpleData.cancleLimitNum, simpleData.reduceCreditScore);
            } else if (requestCode == HTTP_CANCEL_RESERVER_INFO_TEAM) {

                SimpleData simpleData = (SimpleData) data;
                showRefundDialog(simpleData.cancleOrderNum, simpleData.cancleLimitNum, simpleData.reduceCreditScore);
            } else if (requestCode == HTTP_CANCEL_RESERVER_INFO_TRAIN) {

                SimpleData simpleData = (SimpleData) data;
                showRefundDialog(simpleData.cancleOrderNum, simpleData.cancleLimitNum, simpleData.reduceCreditScore);
            } else if (requestCode == HTTP_CANCEL_RERUND) {
                // The account is refreshed and initData runs again, which resets the views and
                // fetches the order anew.
                UserRepository.refreshUserAccount();
                //刷新页面
                initData();
            } else if (requestCode == HTTP_ORDER_DETAIL) {
                MallQRCodeBean mallQRCodeBean = (MallQRCodeBean) data;
                setData(mallQRCodeBean);
            } else if (requestCode == HTTP_CANCEL_RESERVER) {
                UserRepository.refreshUserAccount();
                //刷新页面
                initData();
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @OnClick({R.id.iv_consume_code, R.id.iv_good_code, R.id.bt_cancel
            , R.id.bt_pay, R.id.bt_refund, R.id.tv_good_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_consume_code:
                // Both code images open QRCodeActivity with the same order id; the goods code adds
                // the true flag.
                QRCodeActivity.start(this, mOrderId);
                break;
            case R.id.iv_good_code:
                QRCodeActivity.start(this, mOrderId, true);
                break;
            case R.id.tv_good_store:
                GoodsStoreListActivity.start(this, mOrderBean.storeListInfo, false);
                break;
            case R.id.bt_pay://去支付
                // Without an order id the payment page is not opened and a retry toast is shown
                // instead.
                if (mOrderType == 0 || TextUtils.isEmpty(mOrderId)) {
                    ToastUtil.show("请稍后重试");
                    return;
                }

                // The numeric ids are turned into strings by concatenation with "" before being
                // passed on.
                ConfirmPayActivity.start((Activity) mContext, mOrderBean.orderAppointmentId + "", mOrderBean.orderSn + "", mOrderBean.createTime
                        , mOrderBean.payMoney, mOrderBean.storeName, mOrderType);//付款
                break;
            case R.id.bt_cancel:
                DialogUtil.showConfirmDialog("取消订单", "订单一旦取消，无法恢复哦。优惠券将会原路退回", "我再想想", "狠心取消", false
                        , OrderDetailMallActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                            @Override
                            public void onConfirm() {
                                //取消订单
                                mBaseUi.getLoadingView().show();
                                // The manual cancel uses mode 1, while the countdown expiry uses
                                // mode 2.
                                StoreModel.cancelOrderAndClose(HTTP_CANCEL_RESERVER, mOrderId + "", 1, httpResult);

                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }
                        });
                break;
            case R.id.bt_refund:

                // A refund is allowed only if no items were picked up: goods_num 3 with
                // goods_num_left 3 opens the refund page, while 3 with 2 shows a toast.
                if(mOrderBean.shopOrderInfo.goods_num == mOrderBean.shopOrderInfo.goods_num_left) {
                    //当订单未核销额 全部退款
                    MallOrderRefundActivity.start((Activity) view.getContext(), mOrderId);
                } else {
                    ToastUtil.show("非常抱歉，部分取货的商品不支持退款");
                }

                break;
            default:

                break;
        }
    }

    /**
     * Puts the order id under KEY_ORDER_ID, where initData reads it.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailMallActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed closes the page first; after that a refunded order triggers the same
        // list refresh as the toolbar back arrow.
        super.onBackPressed();
        if (mOrderBean != null && mOrderBean.payStatus == 3) {//如果是状态是退款则需要刷新列表
            UserOrderActivity.start((Activity) mContext, 2);
            RxBus2.getIntanceBus().post(137, 10);
        }
    }
    private void initRxBusConfirmSuccess() {
        // Subscribes for Integers under bus code 118, with this activity passed to doSubscribe;
        // any value except confirm_success_overtime closes the page.
        RxBus2.getIntanceBus().doSubscribe(OrderDetailMallActivity.this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == OrderDetailMallActivity.confirm_success_overtime) {//超时
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public BuryData postBuryCall(int pressType, RecyclerData<ArrayList<View>> recyclerData, BuryData data) {
        // Puts the current order id as contextId on the given data and returns the same object;
        // before initData has run the id is null.
        data.contextId = mOrderId;
        return data;
    }
}
