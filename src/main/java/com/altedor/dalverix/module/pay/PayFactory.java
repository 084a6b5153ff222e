/*
 * A PayFlow asks PayModel for the pay data, and its callback stores the order number and passes
 * the data to Alipay on a worker thread or to WeChat. The payer's answer ends in onPayResult,
 * which checks a reported success with the server by order number and then broadcasts the result
 * inside the app. Each registered PayBroadcastReceiver turns that broadcast into onSuccess,
 * onCancel, onFail or onGetOrderNo. WeChat answers outside the flow, so the waiting flow is kept
 * in a static field until onWeixinResp hands it the code.
 */
package com.altedor.dalverix.module.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.pay.model.entity.RechargeBean;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Third-party payment: a PayFlow asks the server for the pay data of an order (or of a top-up or
 * deposit), hands it to Alipay or WeChat, and tells the outcome to every registered
 * PayBroadcastReceiver. Channel 1 is an order, channel 2 a top-up or deposit.
 */
public class PayFactory {

    public static final int CHANNEL_ORDER = 1;
    public static final int CHANNEL_RECHARGE = 2;

    /**
     * All broadcasts use this one action; receivers tell an order-number notice from a result by
     * whether KEY_ORDER_NO is present.
     */
    private static final String ACTION_PAY = "com.altedor.dalverix.PAY_RESULT";
    private static final String KEY_RESULT = "result";
    private static final String KEY_PAY_TYPE = "payType";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_ORDER_NO = "orderNo";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_CANCEL = 2;
    private static final int RESULT_FAIL = 3;

    /** The WeChat payment waiting for its answer (WXPayEntryActivity). */
    private static PayFlow sWeixinFlow;

    public static PayFlow createAlipay(Activity activity) {
        return new PayFlow(activity, PayConstant.PAY_TYPE_ALIPAY);
    }

    public static PayFlow createWeixinPay(Activity activity) {
        return new PayFlow(activity, PayConstant.PAY_TYPE_WEIXIN);
    }

    /** WeChat's answer: 0 paid, -2 cancelled, anything else failed. */
    public static void onWeixinResp(int errCode) {
        // Cleared after one answer, so a late or repeated response is dropped; with no flow
        // waiting, the call does nothing.
        if (sWeixinFlow != null) {
            // Example: errCode -2 becomes RESULT_CANCEL and reaches receivers as onCancel; errCode
            // -1 becomes RESULT_FAIL and reaches them as onFail.
            sWeixinFlow.onPayResult(errCode == 0 ? RESULT_SUCCESS : errCode == -2 ? RESULT_CANCEL : RESULT_FAIL);
            sWeixinFlow = null;
        }
    }

    public static class PayFlow {
        private final Activity mActivity;
        private final int mPayType;
        /**
         * mChannel is set by whichever pay method is called; mOrderNo comes from the caller for
         * orders and from the server reply for top-ups and deposits.
         */
        private int mChannel;
        private String mOrderNo;

        PayFlow(Activity activity, int payType) {
            mActivity = activity;
            mPayType = payType;
        }

        /** Pays an existing order. */
        public void payForOrderData(String orderSn, int orderType) {
            mChannel = CHANNEL_ORDER;
            mOrderNo = orderSn;
            // mPayInfoResult receives the reply for both kinds of payment.
            PayModel.getPayAndOrderInfoOthers(mPayType, orderType, orderSn, mPayInfoResult);
        }

        /** Pays a top-up (PAY_ACTION_RECHARGE with the amount's id) or the deposit (PAY_ACTION_DEPOSIT). */
        public void payForRecharge(int rechargeType, String goodsId) {
            mChannel = CHANNEL_RECHARGE;
            // No order number exists yet; mPayInfoResult takes it from the server reply before the
            // payer is called.
            PayModel.getPayOrderInfo(mPayType, rechargeType, goodsId, mPayInfoResult);
        }

        private void payByAlipay(String orderInfo) {
            // payV2 blocks while the Alipay screen is open, so it runs on its own thread and the
            // result is posted back to the UI thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                String status = result == null ? null : result.get("resultStatus");
                // Example: resultStatus "9000" gives success and "6001" cancel; any other value,
                // or a null result map, gives failure.
                mActivity.runOnUiThread(() -> onPayResult("9000".equals(status) ? RESULT_SUCCESS
                        : "6001".equals(status) ? RESULT_CANCEL : RESULT_FAIL));
            }).start();
        }

        private void payByWeixin(RechargeBean.Wxpay wxpay) {
            // The app id comes from the server reply, not from the build.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wxpay.appid);
            api.registerApp(wxpay.appid);
            PayReq req = new PayReq();
            req.appId = wxpay.appid;
            req.partnerId = wxpay.partnerid;
            req.prepayId = wxpay.prepayid;
            req.nonceStr = wxpay.noncestr;
            req.timeStamp = wxpay.timestamp;
            req.packageValue = wxpay.packageValue;
            req.sign = wxpay.sign;
            // Set before sendReq so that the answer, which arrives through onWeixinResp, finds
            // this flow; if the send is refused, the field is cleared and the flow fails at once.
            sWeixinFlow = this;
            if (!api.sendReq(req)) {
                sWeixinFlow = null;
                onPayResult(RESULT_FAIL);
            }
        }

        /** A payment the payer reports done is confirmed with the server, which refreshes the account. */
        private void onPayResult(int result) {
            // The server query runs only for a success with a known order number; the choice of
            // query follows the channel.
            if (result == RESULT_SUCCESS && mOrderNo != null) {
                if (mChannel == CHANNEL_ORDER) {
                    PayModel.queryPayGymOthers(mOrderNo, mPayType);
                } else {
                    PayModel.queryPayOrder(mOrderNo, mPayType);
                }
            }
            // The broadcast reaches every receiver registered in the app, not just the screen that
            // started this flow.
            send(new Intent(ACTION_PAY).putExtra(KEY_RESULT, result)
                    .putExtra(KEY_PAY_TYPE, mPayType).putExtra(KEY_CHANNEL, mChannel));
        }

        private void send(Intent intent) {
            // The activity is used only to reach the LocalBroadcastManager instance.
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        }

        private final HttpResult mPayInfoResult = new HttpResult() {
            @Override
            public void loadSuccess(int what, Object data) {
                // The reply is read as an APIResponse wrapping a RechargeBean; a missing bean ends
                // the flow as a failure.
                RechargeBean bean = (RechargeBean) ((APIResponse) data).data;
                if (bean == null) {
                    onPayResult(RESULT_FAIL);
                    return;
                }
                if (bean.orderNo != null) {
                    mOrderNo = bean.orderNo;
                    // Announced before paying; this intent carries no result, so receivers stop at
                    // onGetOrderNo.
                    send(new Intent(ACTION_PAY).putExtra(KEY_ORDER_NO, bean.orderNo));
                }
                // Pay data only for the other payer, or for neither, counts as a failure.
                if (mPayType == PayConstant.PAY_TYPE_WEIXIN && bean.wxpay != null) {
                    payByWeixin(bean.wxpay);
                } else if (mPayType == PayConstant.PAY_TYPE_ALIPAY && bean.alipay != null) {
                    payByAlipay(bean.alipay);
                } else {
                    onPayResult(RESULT_FAIL);
                }
            }

            @Override
            public void loadFail(int what, Throwable e) {
                LogUtil.e(e);
                // Network or server errors reach receivers as an ordinary failure.
                onPayResult(RESULT_FAIL);
            }

            // The Disposable is not kept anywhere, so closing the screen does not cancel the
            // request.
            @Override
            public void disposable(Disposable d) {
            }
        };
    }

    /** Registered by a paying screen for as long as it lives. */
    public abstract static class PayBroadcastReceiver extends BroadcastReceiver {

        public void register(Context context) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_PAY));
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Order-number notices are handled first because they carry no KEY_RESULT, which would
            // otherwise default to RESULT_FAIL.
            if (intent.hasExtra(KEY_ORDER_NO)) {
                onGetOrderNo(intent.getStringExtra(KEY_ORDER_NO));
                return;
            }
            int result = intent.getIntExtra(KEY_RESULT, RESULT_FAIL);
            if (result == RESULT_SUCCESS) {
                // A missing payer or channel extra arrives as 0.
                onSuccess(intent.getIntExtra(KEY_PAY_TYPE, 0), intent.getIntExtra(KEY_CHANNEL, 0));
            } else if (result == RESULT_CANCEL) {
                onCancel();
            } else {
                onFail();
            }
        }

        public abstract void onSuccess(int payType, int channel);

        public abstract void onCancel();

        public abstract void onFail();

        public abstract void onGetOrderNo(String orderNo);
    }
}
