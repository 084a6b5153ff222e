/*
 * Drives the top-up, deposit and deposit-refund screens against the stub server, switching the
 * Alipay and WeChat payment answers per test. A top-up must fail while the answer is unpaid and
 * finish once it is paid. A WeChat deposit payment must ask about the order four times while the
 * server answers unpaid. The refund screen must send the refund request, and once the account
 * reports status 3 it must show the review text with no click listener on its button.
 */
package com.altedor.dalverix.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.altedor.dalverix.R;
import com.renrira.database.UserRepository;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Topping up the balance, paying the deposit and asking for it back. */
public class PayRechargeTest extends PayCase {

    /**
     * The payment answers are static switches, so each test resets them to unpaid; otherwise a
     * paid answer left over from one test would turn the next test's failure path into a success.
     */
    @After
    public void billingAnswersUnpaidAgain() {
        PayTask.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
    }

    @Test
    public void aTopUpIsPaidOnlyWhenAlipaySaysPaid() throws Exception {
        signInWithAccount();
        Activity recharge = start(PayRechargeActivity.class);
        assertEquals("当前余额 ¥100.00", text(recharge, R.id.pay_recharge_balance));
        tap(recharge.getWindow().getDecorView(), "100元");
        click(recharge, R.id.pay_recharge_confirm);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());

        PayTask.answerPaidForTest(true);
        click(recharge, R.id.pay_recharge_confirm);
        assertEquals("2", server.last("control/v2/Pay/launchPay").fields.get("goodsId"));
        assertEquals("2", server.last("control/v2/Pay/launchPay").fields.get("rechargeType"));
        assertEquals("orderNo", server.last("control/v2/Pay/payQuery").fields.get("orderSn"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void theDepositIsPaidByWeixinAndAskedUpToFourTimes() throws Exception {
        signInWithAccount();
        Activity deposit = start(PayDepositActivity.class);
        assertEquals("¥199.00", text(deposit, R.id.pay_deposit_money));
        click(deposit, R.id.pay_select_weixin);
        WXAPIFactory.answerPaidForTest(true);
        // Every order query now answers code 30001, so the deposit screen keeps asking; the count
        // at the end expects exactly four queries.
        server.respond("control/v2/Pay/payQuery", "{\"code\":\"30001\",\"message\":\"未支付\"}");
        click(deposit, R.id.pay_deposit_confirm);
        assertEquals("1", server.last("control/v2/Pay/launchPay").fields.get("rechargeType"));
        assertEquals("2", server.last("control/v2/Pay/launchPay").fields.get("payChannel"));
        // The WeChat result comes back as a started activity; starting that intent is what
        // delivers the paid answer, after which the deposit screen must be finishing.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        start(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class), answer);
        assertTrue(deposit.isFinishing());
        assertEquals(4, server.requests().stream().filter(r -> r.path.equals("control/v2/Pay/payQuery")).count());
    }

    @Test
    public void theDepositIsAskedBackUnlessUnderReview() throws Exception {
        signInWithAccount();
        Activity refund = start(ReturnDepositActivity.class);
        assertEquals("199.00", text(refund, R.id.user_wallet_balance));
        click(refund, R.id.user_wallet_return_deposit);
        // Taps the dialog's left button; the refund request for user 1 is still expected, followed
        // by a dialog mentioning 3-7 working days.
        answerDialog(false);
        assertEquals("1", server.last("control/v2/pay/userDepositRefund").fields.get("userId"));
        assertTrue(dialogTexts().contains("3-7工作日"));

        // Signing in again reloads the account with depositStatus 3, which the refund screen must
        // show as under review.
        server.respond("control/v2/Pay/account", "{\"code\":\"200\",\"data\":{\"deposit\":19900,\"depositStatus\":3}}");
        signInWithAccount();
        assertEquals(3, UserRepository.isDepositStatus);
        refund = start(ReturnDepositActivity.class);
        assertEquals("申请审核中", text(refund, R.id.user_wallet_return_deposit_des));
        assertFalse(refund.findViewById(R.id.user_wallet_return_deposit).hasOnClickListeners());
    }
}
