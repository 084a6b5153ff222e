/*
 * Drives the order payment screen: the amount due, a payment countdown except for order types 4
 * and 5, the wallet balance with a shortfall hint, and a choice of balance, Alipay or WeChat
 * payment. setSumMoney starts the timer, whose expiry is passed to the listener set through the
 * StatusListener overload of setOnClick. The chosen method is kept in mPayType and read back with
 * getPayType.
 */
package com.altedor.dalverix.module.home.ui;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.pay.PayRechargeActivity;
import com.altedor.dalverix.widget.CountdownView;
import com.renrira.database.UserRepository;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.CommonPayItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfirmPayUi extends BaseUi {

    private CountdownView confirm_pay_timer;
    private CommonPayItemView pay_select_account, pay_select_alipy, pay_select_weixin;
    private TextView toPayBtn;

    /**
     * Amount due as set by setSumMoney, compared with the wallet balance in setpaySelectAccount.
     */
    private int mBalance = 0;
    private int mOrderType;
    private CountdownView.StatusListener mListener;

    public ConfirmPayUi(BaseActivity activity, int toPayType) {
        super(activity);
        this.mOrderType = toPayType;
        setTitle("订单支付");
        initView();
    }

    private void initView() {
        toPayBtn = (TextView) findViewById(R.id.action_comfirm_right);
        confirm_pay_timer = (CountdownView) findViewById(R.id.confirm_pay_timer);
        pay_select_account = (CommonPayItemView) findViewById(R.id.pay_select_account);
        pay_select_alipy = (CommonPayItemView) findViewById(R.id.pay_select_alipy);
        pay_select_weixin = (CommonPayItemView) findViewById(R.id.pay_select_weixin);
    }

    //设置支付金额和倒计时
    public void setSumMoney(int payMoney, int balanceTime) {
        this.mBalance = payMoney;
        //订单类型4、5不显示倒计时
        if (mOrderType == 4 || mOrderType == 5) {
            confirm_pay_timer.setVisibility(View.GONE);
        } else {
            //倒计时结束时通知监听
            confirm_pay_timer.start(balanceTime, 1,
                    status -> {
                        // Only status 2 is forwarded, and mListener is read when the timer
                        // reports, so it may be set after setSumMoney as long as that happens
                        // first.
                        if (status == 2) {
                            if (mListener != null) {
                                mListener.status(2);
                            }
                        }
                    }
            );
        }
        toPayBtn.setText("待支付 " + getRMBshow(mBalance));
        setpaySelectAccount();
    }

    public void setpaySelectAccount() {
        pay_select_account.setSubTitle(PublicFunction.reverseRMB(UserRepository.balance));
        // The hint under the balance row shows only when the amount due is larger than the
        // balance: 5000 due with 3000 held shows it, while 3000 against 3000 does not.
        pay_select_account.setBottomVisible(mBalance > UserRepository.balance);
    }

    // 下单后15分钟内的剩余秒数
    public int getRemainTime(long time) {
        // time is compared with currentTimeMillis, so it is in epoch milliseconds and the deadline
        // lies 900,000 ms later. An order made 10 minutes ago gives 300, and the result turns
        // negative once 15 minutes have passed.
        return (int) (((time + 15 * 60 * 1000) - System.currentTimeMillis()) / 1000);
    }


    public View getCommitView() {
        return toPayBtn;
    }

    @NonNull
    private String getRMBshow(int money) {
        return money > 0 ? PublicFunction.reverseRMB(money) : "¥ 0.00";
    }

    /**
     * Public and starts as payAccount, so balance payment is the default until setPayItemSelected
     * changes it.
     */
    public int mPayType = payAccount;

    public int getPayType() {
        return mPayType;
    }

    /**
     * Exactly one item is marked when type is 0, 1 or 2; any other value is still stored but
     * clears all three marks.
     */
    public void setPayItemSelected(int type) {
        mPayType = type;
        pay_select_account.setPaySelected(mPayType == payAccount);
        pay_select_alipy.setPaySelected(payAlipay == mPayType);
        pay_select_weixin.setPaySelected(payWeixin == mPayType);
    }

    public void setOnClick(View.OnClickListener onClick) {
        toPayBtn.setOnClickListener(onClick);
        pay_select_account.setOnClickListener(onClick);
        // Besides the shared listener, the balance row gets a second handler through
        // setClickListner that opens PayRechargeActivity; the view's context must be an Activity
        // for the cast to succeed.
        pay_select_account.setClickListner(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PayRechargeActivity.start((Activity) v.getContext());
            }
        });
        pay_select_alipy.setOnClickListener(onClick);
        pay_select_weixin.setOnClickListener(onClick);
    }

    /**
     * Only stores the listener; the countdown started in setSumMoney reads it when it reports a
     * status.
     */
    public void setOnClick(CountdownView.StatusListener onClick) {
        this.mListener = onClick;
    }

    @Override
    public void startLoading() {
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }

    /**
     * 支付类型
     * 余额
     * 支付宝
     * 微信
     */
    public final static int payAccount = 0;

    public final static int payAlipay = 1;

    public final static int payWeixin = 2;

    /**
     * Marks the three pay constants for lint checks at compile time only.
     */
    @IntDef({payAccount, payAlipay, payWeixin})

    @Retention(RetentionPolicy.SOURCE)
    public @interface PAY_TYPE {
    }
}
