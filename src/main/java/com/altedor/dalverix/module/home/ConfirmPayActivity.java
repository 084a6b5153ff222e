/*
 * Shows the payment screen for an order that already exists. The order's id, serial number,
 * amount, creation time, type and origin are read from the launching Intent. A confirm click goes
 * either to balance payment (password entry, password setup or recharge) or to the PayFlow
 * matching the selected third-party channel. Payment results come back through a broadcast
 * receiver registered in onCreate and unregistered in onDestroy. Several RxBus event codes
 * subscribed in onCreate close the screen. Timing out or abandoning payment posts code 118, which
 * this screen also listens for.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.ui.ConfirmPayUi;
import com.altedor.dalverix.module.pay.PayFactory;
import com.altedor.dalverix.module.pay.PayRechargeActivity;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.user.PasswordPayInputActivity;
import com.altedor.dalverix.module.user.PasswordPayResetActivity;
import com.altedor.dalverix.module.user.UserOrderActivity;
import com.altedor.dalverix.module.user.UserWalletActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.CountdownView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ConfirmPayActivity extends BaseActivity {


    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_ORDER_SN = "KEY_ORDER_SN";
    private static final String KEY_ORDER_CREATE_TIME = "KEY_ORDER_CREATE_TIME";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_ORDER_PAY_MONEY = "KEY_ORDER_PAY_MONEY";
    private static final String KEY_STORE_NAME = "KEY_STORE_NAME";
    private static final String KEY_ORDER_From = "KEY_ORDER_From";
    private ConfirmPayUi mUi;
    private int mOrderType = 3;
    private String mOrderId = "";
    private String orderSn = "";
    private String storeName = "";
    private PayFactory.PayFlow mPayFlow;
    private long mOrderCreateTime;
    private int orderAmont;
    private ConfirmPayActivity.MyPayBroadcastReceiver myPayBroadcastReceiver;
    private String fromConfirm;

    /**
     * Delegates with an empty origin string.
     */
    public static void start(Activity activity, String orderId, String orderSn, long orderCreateTime, int paySum, String orderName, int orderType) {
        start(activity, orderId, orderSn, orderCreateTime, paySum, orderName, orderType,"");
    }

    /**
     * Every argument travels as an Intent extra under the keys above, and onCreate reads them back
     * with its own defaults.
     */
    public static void start(Activity activity, String orderId, String orderSn, long orderCreateTime, int paySum, String orderName, int orderType,String from) {
        Intent intent = new Intent(activity, ConfirmPayActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        intent.putExtra(KEY_ORDER_CREATE_TIME, orderCreateTime);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_ORDER_PAY_MONEY, paySum);
        intent.putExtra(KEY_STORE_NAME, orderName);
        intent.putExtra(KEY_ORDER_From, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pay_order);

        // The flow starts as Alipay, so gotoPay has a flow even if the user never taps a channel.
        mPayFlow = PayFactory.createAlipay(this);
        myPayBroadcastReceiver = new ConfirmPayActivity.MyPayBroadcastReceiver();
        // Registered before the UI is built so no payment result is missed; the matching
        // unregister is in onDestroy.
        myPayBroadcastReceiver.register(this);


        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        orderSn = getIntent().getStringExtra(KEY_ORDER_SN);
        orderAmont = getIntent().getIntExtra(KEY_ORDER_PAY_MONEY, 0);
        // With no creation time passed, the remaining time is computed from the current moment.
        mOrderCreateTime = getIntent().getLongExtra(KEY_ORDER_CREATE_TIME, System.currentTimeMillis());
        storeName = getIntent().getStringExtra(KEY_STORE_NAME);
        // A missing order type defaults to 3, which also affects the abandon dialog and the
        // success routing.
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 3);

        fromConfirm = getIntent().getStringExtra(KEY_ORDER_From);

        mUi = new ConfirmPayUi(this, mOrderType);

        mUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                processFinish();
            }
        });

        mUi.getMyToolbar().setDividerGone(false);

        // The first setOnClick takes the click listener for the confirm button and the channel
        // items.
        mUi.setOnClick(listener);
        // The second setOnClick takes the countdown listener. On expiry it opens the order list
        // with argument 3, posts code 118 with 512, and closes the screen.
        mUi.setOnClick((CountdownView.StatusListener) status -> {
            ToastUtil.show("支付已超时");
            UserOrderActivity.start(ConfirmPayActivity.this, 3);
            RxBus2.getIntanceBus().post(118, 512);
            finish();
        });
        // All four RxBus subscriptions are bound to this activity through doSubscribe.
        initRxBusAccountSuccess();
        initSuccess();
        initRxBusConfirmSuccessMonth();
        // Shows the amount and the time left, derived from the order's creation time.
        mUi.setSumMoney(orderAmont, mUi.getRemainTime(mOrderCreateTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shown only when the balance covers the order but the user has no pay password; confirming
     * opens the password reset screen.
     */
    private void showSetPayPassword() {
        DialogUtil.showConfirmDialog("为了增加账户的安全性，我们给余额支付新增了支付密码，" +
                        "未设置支付密码将无法使用余额支付，接下来您将设置支付密码，以后也可在我的信息—支付密码里设置或重置支付密码",
                null, "取消", "确定", false,
                ConfirmPayActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        //设置密码
                        PasswordPayResetActivity.start(ConfirmPayActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, after the base cleanup.
        myPayBroadcastReceiver.unregister(this);
    }

    @Override
    protected boolean onBackUp() {
        // Hardware back runs the same abandon dialog as the toolbar back button.
        processFinish();
        return true;
    }

    private void processFinish() {
        // Order types 4 and 5 get the dialog with no message body.
        String tips = "订单会保留15分钟，请尽快支付，超时将自动取消哦";
        if (mOrderType == 4 || mOrderType == 5) {
            tips = null;
        }
        DialogUtil.showConfirmDialog("确认要放弃支付？", tips,
                "确认放弃", "继续支付", true, this,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    // The abandon button opens the order list, with argument 3 only for type 5. It
                    // then posts code 118 with 512 and finishes; continuing just dismisses the
                    // dialog.
                    @Override
                    public void onCancel() {
                        if (mOrderType == 5) {
                            UserOrderActivity.start(ConfirmPayActivity.this, 3);
                        } else {
                            UserOrderActivity.start(ConfirmPayActivity.this);
                        }
                        RxBus2.getIntanceBus().post(118, 512);
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    /**
     * Pays by order serial number, not order id. The button stays disabled until the receiver
     * reports a result or event 104 re-enables it, which blocks double submission.
     */
    protected void gotoPay() {
        mPayFlow.payForOrderData(orderSn, mOrderType);
        mUi.getCommitView().setEnabled(false);
    }

    /**
     * Event 104 selects the account-balance item and re-enables the confirm button.
     */
    private void initRxBusAccountSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class,
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mUi.setpaySelectAccount();
                        mUi.getCommitView().setEnabled(true);
                    }
                });
    }

    /**
     * Events 147, 118 and 134 all close this screen; 118 is also posted from here on timeout,
     * abandon and some successes.
     */
    private void initSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 147, Integer.class,
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        ConfirmPayActivity.this.finish();
                    }
                });

        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class,
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        ConfirmPayActivity.this.finish();
                    }
                });
    }

    private void initRxBusConfirmSuccessMonth() {
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class,
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        ConfirmPayActivity.this.finish();
                    }
                });
    }

    /**
     * Guarded against double clicks by PerfectClickListener; ids are mapped to the confirm button
     * and the three channel items.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.action_comfirm_right:
                    // Pay type 0 is the balance item. Equal balance counts as enough: with a
                    // balance of 500, an amount of 500 goes to password entry and 501 goes to
                    // recharge.
                    if (mUi.getPayType() == 0) {
                        if (UserRepository.balance >= orderAmont) {
                            if (UserRepository.mUser.hasPayPassword()) {
                                PasswordPayInputActivity.start(
                                        ConfirmPayActivity.this, mOrderId, orderSn, mOrderType,fromConfirm);
                            } else {
                                showSetPayPassword();
                            }
                        } else {
                            PayRechargeActivity.start(ConfirmPayActivity.this);
                        }
                    } else {
                        gotoPay();
                    }
                    break;

                // Selecting the balance keeps the previous mPayFlow, but the type-0 branch above
                // never uses it.
                case R.id.pay_select_account:
                    mUi.setPayItemSelected(0);
                    break;

                case R.id.pay_select_alipy:
                    mUi.setPayItemSelected(1);
                    // Changing channel replaces mPayFlow, so gotoPay always uses the last tapped
                    // channel.
                    mPayFlow = PayFactory.createAlipay(ConfirmPayActivity.this);
                    break;

                case R.id.pay_select_weixin:
                    mUi.setPayItemSelected(2);
                    mPayFlow = PayFactory.createWeixinPay(ConfirmPayActivity.this);
                    break;
            }
        }
    };

    @Override
    public BuryData postBuryCall(int state, RecyclerData<ArrayList<View>> data, BuryData createBuryData) {
        // Tags the analytics record with this order's id.
        createBuryData.contextId = mOrderId;
        return createBuryData;
    }

    //支付回调
    class MyPayBroadcastReceiver extends PayFactory.PayBroadcastReceiver {
        //支付成功
        @Override
        public void onSuccess(int payType, int channel) {
            // The button is re-enabled first on every outcome so the user can retry.
            mUi.getCommitView().setEnabled(true);
            ToastUtil.show("支付成功");
            // For channel 2 only the toast is shown and the screen stays open.
            if (channel == 2) {
                return;
            }
            // Types 8, 4 and 9 or 10 open the wallet, share or shopping-success screen, post code
            // 118 with 10, and finish. All other types hand off to
            // ConfirmSuccessActivity.startAndFinish without posting.
            if (mOrderType == 8) {
                UserWalletActivity.start(ConfirmPayActivity.this);
                RxBus2.getIntanceBus().post(118, 10);
                finish();
            } else if (mOrderType == 4) {
                SportShareActivity.startOrder(ConfirmPayActivity.this, 1, storeName, orderSn, "", "", true);
                RxBus2.getIntanceBus().post(118, 10);
                finish();
            } else if (mOrderType == 10 || mOrderType == 9) {
                ConfirmSuccessShoppingActivity.start(ConfirmPayActivity.this, mOrderId, mOrderType);
                RxBus2.getIntanceBus().post(118, 10);
                finish();
            } else {
                ConfirmSuccessActivity.startAndFinish(ConfirmPayActivity.this, mOrderId, mOrderType);
            }
        }

        //支付取消
        @Override
        public void onCancel() {
            ToastUtil.show("支付失败");
            mUi.getCommitView().setEnabled(true);
        }

        //支付失败
        @Override
        public void onFail() {
            mUi.getCommitView().setEnabled(true);
            ToastUtil.show("支付失败");
        }

        @Override
        public void onGetOrderNo(String orderNo) {
        }
    }

    /**
     * Only responses of type HttpResult_ToPay are acted on when they succeed: loading is hidden,
     * user info and account are refreshed, and the success screen is opened. Failures of that type
     * are only logged, while other failures show the network error view.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int httpResultType, Object result) {
            if (httpResultType == HttpResult_ToPay) {
                mUi.getLoadingView().hide();
                UserRepository.refreshUserInfo();   //刷新用户消息
                UserRepository.refreshUserAccount();
                ConfirmSuccessActivity.startAndFinish(ConfirmPayActivity.this, mOrderId, mOrderType);
            }
        }

        @Override
        public void loadFail(int httpResultType, Throwable t) {
            LogUtil.e(t);
            if (httpResultType == HttpResult_ToPay) {
            } else {
                mUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request subscription is handed to the base activity's disposable list.
            addBaseDisposable(disposable);
        }
    };
    private static final int HttpResult_ToPay = 6;
}
