/*
 * The deposit amount comes from the cached account, the user switches between the two payers, and
 * confirm hands the deposit action to a PayFactory flow. The outcome comes back later as a local
 * broadcast to the receiver registered for the screen's lifetime. Success closes the screen, while
 * cancel or failure re-enables confirm so the user can try again.
 */
package com.altedor.dalverix.module.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.database.UserRepository;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.CommonPayItemView;

/**
 * Pays the gym deposit (the account's depositMoney) by Alipay or WeChat.
 */
public class PayDepositActivity extends BaseActivity {

    /**
     * Alipay starts selected; setPayType at the end of onCreate brings the two item views in line
     * with this.
     */
    private int mPayType = PayConstant.PAY_TYPE_ALIPAY;
    private CommonPayItemView mAlipay, mWeixin;
    private TextView mConfirm;
    private PayFactory.PayBroadcastReceiver mReceiver;

    public static Intent getNewIntent(Context context) {
        return new Intent(context, PayDepositActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        BaseUi ui = new BaseUi(this);
        ui.setTitle("缴纳押金");
        ui.setBackAction(true);
        // With no cached account, the amount shows as 0.
        int money = UserRepository.mAccount == null ? 0 : UserRepository.mAccount.depositMoney;
        ((TextView) findViewById(R.id.pay_deposit_money)).setText(PublicFunction.reverseRMB(money));
        mAlipay = findViewById(R.id.pay_select_alipy);
        mWeixin = findViewById(R.id.pay_select_weixin);
        mConfirm = findViewById(R.id.pay_deposit_confirm);
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (v.getId() == R.id.pay_deposit_confirm) {
                    // Stays disabled until the receiver hears back, so a second tap cannot start a
                    // second payment.
                    mConfirm.setEnabled(false);
                    (mPayType == PayConstant.PAY_TYPE_WEIXIN ? PayFactory.createWeixinPay(PayDepositActivity.this)
                            : PayFactory.createAlipay(PayDepositActivity.this)).payForRecharge(PayConstant.PAY_ACTION_DEPOSIT, "");
                } else {
                    // A tap on a pay item selects its payer; any other view that reaches here
                    // counts as Alipay.
                    setPayType(v.getId() == R.id.pay_select_weixin ? PayConstant.PAY_TYPE_WEIXIN : PayConstant.PAY_TYPE_ALIPAY);
                }
            }
        };
        mAlipay.setOnClickListener(listener);
        mWeixin.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);
        setPayType(mPayType);

        mReceiver = new PayFactory.PayBroadcastReceiver() {
            @Override
            public void onSuccess(int payType, int channel) {
                ToastUtil.show("押金缴纳成功");
                finish();
            }

            @Override
            public void onCancel() {
                // A cancel is handled like a failure: confirm comes back and the same failure
                // toast is shown.
                onFail();
            }

            @Override
            public void onFail() {
                mConfirm.setEnabled(true);
                ToastUtil.show("支付失败");
            }

            // The order number announced by the flow is not needed on this screen; only the final
            // result is.
            @Override
            public void onGetOrderNo(String orderNo) {
            }
        };
        // Registered before any payment can start, so no result is missed.
        mReceiver.register(this);
    }

    private void setPayType(int payType) {
        mPayType = payType;
        mAlipay.setPaySelected(payType == PayConstant.PAY_TYPE_ALIPAY);
        mWeixin.setPaySelected(payType == PayConstant.PAY_TYPE_WEIXIN);
    }

    @Override
    protected void onDestroy() {
        // Without this, LocalBroadcastManager would keep holding the receiver, and through it this
        // finished activity, and would keep calling it.
        mReceiver.unregister(this);
        super.onDestroy();
    }
}
