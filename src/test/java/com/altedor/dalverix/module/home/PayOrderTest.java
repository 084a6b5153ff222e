/*
 * Drives the pay screen for an order already placed: Alipay and WeChat Pay through their SDK entry
 * points, told by answerPaidForTest whether to report paid, and balance payment through the pay
 * password screen. pay() signs in and opens ConfirmPayActivity with the extras the order list
 * passes, and nextScreen() reads which screen a tap started. The last test starts one step
 * earlier, at ConfirmActivity for a month card, and follows the order to the password screen while
 * listening on RxBus2. Tests that pay by balance click confirm without picking a method.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.pay.PayCase;
import com.altedor.dalverix.module.pay.PayRechargeActivity;
import com.altedor.dalverix.module.user.PasswordPayInputActivity;
import com.altedor.dalverix.module.user.PasswordPayResetActivity;
import com.altedor.dalverix.module.user.UserWalletActivity;
import com.renrira.database.UserRepository;
import com.renrira.rxjava.RxBus2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order by balance with the pay password, by Alipay and by WeChat Pay. */
public class PayOrderTest extends PayCase {

    /**
     * Both billing answers go back to unpaid after each test, so a test that set paid does not
     * carry it into the next.
     */
    @After
    public void billingAnswersUnpaidAgain() {
        PayTask.answerPaidForTest(false);
        WXAPIFactory.answerPaidForTest(false);
    }

    /** The pay screen as the order list opens it for an order placed just now. */
    private ConfirmPayActivity pay(int orderType, int amount) throws Exception {
        signInWithAccount();
        // The order's creation time is the current time; the amount is in the same unit as
        // UserRepository.balance, as the balance test adds 1 to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPayActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_ORDER_SN", "202405010001")
                .putExtra("KEY_ORDER_CREATE_TIME", System.currentTimeMillis()).putExtra("KEY_ORDER_TYPE", orderType)
                .putExtra("KEY_ORDER_PAY_MONEY", amount).putExtra("KEY_STORE_NAME", "悦动健身天河店");
        return start(ConfirmPayActivity.class, intent);
    }

    private static String nextScreen(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reports only starts
        // since the last call; null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void alipayUnpaidStaysThenPaidShowsSuccess() throws Exception {
        ConfirmPayActivity pay = pay(3, 1990);
        click(pay, R.id.pay_select_alipy);
        click(pay, R.id.action_comfirm_right);
        // With the SDK answering unpaid, the screen toasts 支付失败, stays open, re-enables its button
        // and starts nothing, so the user can retry.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertTrue(pay.findViewById(R.id.action_comfirm_right).isEnabled());
        assertNull(nextScreen(pay));

        PayTask.answerPaidForTest(true);
        click(pay, R.id.action_comfirm_right);
        // Alipay is sent as payMode "1"; WeChat Pay below is "2".
        assertEquals("1", server.last("control/v2/Pay/gymPayment").fields.get("payMode"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ConfirmSuccessActivity.class.getName(), nextScreen(pay));
        // The follow-up payActiveQuery sends orderSn "orderNo", not the intent's KEY_ORDER_SN.
        assertEquals("orderNo", server.last("control/v2/Pay/payActiveQuery").fields.get("orderSn"));
    }

    @Test
    public void weixinPaidAnswersThroughItsEntryScreen() throws Exception {
        ConfirmPayActivity pay = pay(6, 1990);
        WXAPIFactory.answerPaidForTest(true);
        click(pay, R.id.pay_select_weixin);
        click(pay, R.id.action_comfirm_right);
        assertEquals("2", server.last("control/v2/Pay/gymPayment").fields.get("payMode"));
        // The WeChat answer screen is started from the application context, so it is read off the
        // application's shadow and started by hand with that intent.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        start(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class), answer);
        assertEquals(ConfirmSuccessActivity.class.getName(), nextScreen(pay));
    }

    @Test
    public void balancePaysWithThePayPassword() throws Exception {
        ConfirmPayActivity pay = pay(6, 1990);
        // No method is picked, so confirm goes the balance way and opens the password screen.
        click(pay, R.id.action_comfirm_right);
        Activity input = next(pay);
        // Once the six digits are typed, balancePay carries them as payPwd.
        typePassword(input, "123456");
        assertEquals("123456", server.last("control/v2/Pay/balancePay").fields.get("payPwd"));
        assertEquals(ConfirmSuccessActivity.class.getName(), nextScreen(input));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        ConfirmPayActivity pay = pay(6, 1990);
        // The balance call answers code 30020 with its message; the screen shows that message as a
        // toast and opens no success page.
        server.respond("control/v2/Pay/balancePay", "{\"code\":\"30020\",\"message\":\"支付密码错误\"}");
        click(pay, R.id.action_comfirm_right);
        Activity input = next(pay);
        typePassword(input, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(input));
    }

    @Test
    public void balancePaymentNeedsEnoughBalanceAndAPayPassword() throws Exception {
        signInWithAccount();
        // The amount is one more than the balance, e.g. 1991 against 1990, so confirm sends the
        // user to recharge; the sign-in above comes first because the argument is evaluated before
        // pay() signs in.
        ConfirmPayActivity pay = pay(6, UserRepository.balance + 1);
        click(pay, R.id.action_comfirm_right);
        assertEquals(PayRechargeActivity.class.getName(), nextScreen(pay));

        pay = pay(6, 1990);
        // With payPassword "0", confirm asks in a dialog; answering yes opens the reset-password
        // screen.
        UserRepository.mUser.payPassword = "0";
        click(pay, R.id.action_comfirm_right);
        answerDialog(true);
        assertEquals(PasswordPayResetActivity.class.getName(), nextScreen(pay));
    }

    @Test
    public void aMonthCardBoughtWhileBookingReturnsToTheBooking() throws Exception {
        signInWithAccount();
        AtomicBoolean backToBooking = new AtomicBoolean();
        // The bean's "5" is what monthlyCardCreateOrder sends as cardTypeId.
        ConfirmBean card = new ConfirmBean(2, 8, 0, 0, "月卡", "", "", "月卡", 1990, 2990, 0, "5", -1, false, "3_预约健身房");
        ConfirmActivity confirm = start(ConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class).putExtra("KEY_Extra", card));
        // Event 134 on RxBus2 is the signal to go back to the booking; the flag records that it
        // came.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, i -> backToBooking.set(true));
        click(confirm, R.id.action_comfirm_right);
        assertEquals("5", server.last("control/v2/Pay/monthlyCardCreateOrder").fields.get("cardTypeId"));
        Activity pay = next(confirm);
        click(pay, R.id.action_comfirm_right);
        Activity input = next(pay);
        assertEquals(PasswordPayInputActivity.class, input.getClass());
        typePassword(input, "123456");
        assertTrue(backToBooking.get());
        // Having gone back to the booking, the password screen does not go on to the wallet.
        assertFalse(UserWalletActivity.class.getName().equals(nextScreen(input)));
        // The subscription is removed so it cannot fire in later tests.
        RxBus2.unSubscribe(this);
    }
}
