/*
 * Tests the check that comes before a booking and the confirm screen for gym slots and vending
 * goods. Flows start either from StoreDetailActivity for store 1 or from ConfirmActivity given a
 * ConfirmBean under "KEY_Extra". Server answers are changed per test with respond(), and results
 * are read back with last(path).fields and the next started activity.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.home.model.entity.GoodsDetail;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.pay.PayCase;
import com.altedor.dalverix.module.pay.PayDepositActivity;
import com.altedor.dalverix.module.pay.ReturnDepositActivity;
import com.altedor.dalverix.module.sports.StoreAppointmentActivity;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.renrira.database.UserRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pre-order check and confirming an order. */
public class ConfirmOrderTest extends PayCase {

    /**
     * Signs in with an account before starting, so the detail screen's requests carry a signed-in
     * user.
     */
    private Activity gymDetail() throws Exception {
        signInWithAccount();
        return start(StoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra(StoreDetailActivity.KEY_ID, 1));
    }

    /**
     * The bean travels as the "KEY_Extra" extra, as StoreAppointmentActivity hands it over.
     */
    private ConfirmActivity confirm(ConfirmBean bean) {
        return start(ConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class).putExtra("KEY_Extra", bean));
    }

    /** A gym slot as StoreAppointmentActivity hands it over. */
    private static ConfirmBean gymSlot(boolean withCard) {
        // The slot begins an hour from now and lasts an hour. withCard sets the second price to 0
        // in place of 1990; the other values match store 1 from the data files.
        long t = System.currentTimeMillis() + 3600000L;
        return new ConfirmBean(1, 3, t, t + 3600000L, "预约健身房", "", "1", "悦动健身天河店", 1990, withCard ? 0 : 1990, 1990, "1", -1, withCard);
    }

    @Test
    public void bookingAGymIsCheckedFirst() throws Exception {
        Activity detail = gymDetail();
        click(detail, R.id.detail_btn);
        // The check request is expected to carry courseStyle 3 and storeId 1 before
        // StoreAppointmentActivity opens.
        assertEquals("3", server.last("control/v2/Order/checkOrdersAndPay").fields.get("courseStyle"));
        assertEquals("1", server.last("control/v2/Order/checkOrdersAndPay").fields.get("storeId"));
        assertEquals(StoreAppointmentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void depositGateComesBeforeTheCheck() throws Exception {
        Activity detail = gymDetail();
        // The deposit status is set directly after signing in. 0 is expected to open
        // PayDepositActivity and 3 to open ReturnDepositActivity.
        UserRepository.isDepositStatus = 0;
        click(detail, R.id.detail_btn);
        assertEquals(PayDepositActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        UserRepository.isDepositStatus = 3;
        click(detail, R.id.detail_btn);
        assertEquals(ReturnDepositActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // last() is null when no request with that path was recorded, so neither deposit case sent
        // the check.
        assertNull(server.last("control/v2/Order/checkOrdersAndPay"));
    }

    @Test
    public void anUnpaidOrderStopsTheBookingAndLeadsToIt() throws Exception {
        Activity detail = gymDetail();
        // Code 30010 with an unpaid order; the test expects its message in a dialog, and
        // confirming it to open OrderDetailActivity.
        server.respond("control/v2/Order/checkOrdersAndPay",
                "{\"code\":\"30010\",\"message\":\"您有未支付的订单\",\"data\":{\"orderPayType\":1,\"orderId\":7}}");
        click(detail, R.id.detail_btn);
        assertTrue(dialogTexts().contains("您有未支付的订单"));
        answerDialog(true);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gymSlotWithACouponGoesToPayment() throws Exception {
        signInWithAccount();
        ConfirmActivity confirm = confirm(gymSlot(false));
        // The coupon count comes from the server's coupon data.
        assertEquals("可用2张", text(confirm, R.id.user_coupons_value));
        click(confirm, R.id.user_coupons_value);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        // The picker is built from the intent the confirm screen started. Tapping its first row
        // sets its result, and receiveResult hands that result back to the confirm screen.
        Activity coupons = start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        click(list.getChildAt(0));
        shadowOf(confirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The prices are in cents: 1990 − 500 = 1490, shown as ¥14.90.
        assertEquals("-¥5.00", text(confirm, R.id.user_coupons_value));
        assertEquals("总计 ¥14.90", text(confirm, R.id.order_sum_money_sum));
        click(confirm, R.id.action_comfirm_right);
        // The appointment request is expected to carry the id of the picked coupon.
        assertEquals("1", server.last("control/v2/Order/appointment").fields.get("couponId"));
        assertEquals(ConfirmPayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthCardRefusalOffersPayingInstead() throws Exception {
        signInWithAccount();
        ConfirmActivity confirm = confirm(gymSlot(true));
        // With a card the confirm button shows the free-booking label.
        assertEquals("确认下单（免费约）", text(confirm, R.id.action_comfirm_right));
        // Code 30038 is a month-card refusal. The test answers its dialog with false and still
        // expects a paid appointment request and ConfirmPayActivity.
        server.respond("control/v2/Order/monthCardBuy", "{\"code\":\"30038\",\"message\":\"月卡今日次数已用完\"}");
        click(confirm, R.id.action_comfirm_right);
        assertTrue(dialogTexts().contains("月卡今日次数已用完"));
        answerDialog(false);
        assertEquals("1", server.last("control/v2/Order/appointment").fields.get("storeId"));
        assertEquals(ConfirmPayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vendingGoodsOrderGoesToPayment() throws Exception {
        signInWithAccount();
        // Goods 3, quantity 2, on device 9, confirmed as order type 5.
        GoodsDetail goods = new GoodsDetail();
        goods.id = 3;
        goods.num = 2;
        goods.deviceId = 9;
        Order order = new Order();
        order.storeId = 1;
        order.storeName = "悦动健身天河店";
        ConfirmActivity confirm = confirm(new ConfirmBean(5, goods, order));
        // The confirm screen is expected to fetch the goods detail with id 3 as it starts.
        assertEquals("3", server.last("control/v2/Order/goodsDetail").fields.get("id"));
        click(confirm, R.id.action_comfirm_right);
        // The device id 9 is expected to be sent as facilityNo, and type 5 to be passed on as
        // KEY_ORDER_TYPE to the payment screen.
        assertEquals("9", server.last("control/v2/Order/createVendingOrder").fields.get("facilityNo"));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(5, pay.getIntExtra("KEY_ORDER_TYPE", 0));
    }
}
