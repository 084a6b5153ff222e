/*
 * Drives the confirm screen for shop goods picked up in a store, through to the pay screen or,
 * when a coupon covers the order, straight to a balance payment and the success page. Each test
 * builds the goods with goods(), signs in and opens the screen with confirm(), then clicks through
 * and checks the recorded requests, toasts and next started screens. A coupon is chosen by
 * starting the picker from the intent the confirm screen started and handing its result back by
 * hand, since Robolectric does not route results between activities.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.pay.PayCase;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.module.user.UserOrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Confirming a shop goods order picked up in a store; its success page. */
public class ConfirmShoppingTest extends PayCase {

    /** The goods as GoodsDetailTypeSelectedActivity hands them over: the shop's detail with a spec chosen. */
    private static ShoppingGoodsDetail goods() throws Exception {
        // The goods answer is read as UTF-8 text so the Chinese names survive; the relative path
        // resolves against the working directory of the test run.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/shop/shop/index.php/goods_index.json")), "UTF-8");
        // Only the "data" member of the answer maps onto ShoppingGoodsDetail; the envelope around
        // it is dropped.
        ShoppingGoodsDetail goods = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), ShoppingGoodsDetail.class);
        // A selected count of 1 is set, so the goods arrive with a quantity already chosen.
        goods.goods_detail.goods_info.setSelectedcount(1);
        return goods;
    }

    /**
     * Signs in with an account, then opens the screen with the goods under KEY_Extra and goods
     * type 9; the same 9 comes back as the order type handed to the pay screen.
     */
    private ConfirmShoppingActivity confirm(ShoppingGoodsDetail goods) throws Exception {
        signInWithAccount();
        return start(ConfirmShoppingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmShoppingActivity.class)
                .putExtra("KEY_Extra", goods).putExtra("KEY_GOODS_TYPE", 9));
    }

    @Test
    public void pickupGoodsAreOrderedForTheirStore() throws Exception {
        ConfirmShoppingActivity confirm = confirm(goods());
        // Opening the screen already asks for usable coupons, carrying storeId "1".
        assertEquals("1", server.last("control/v2/order/GetUserEnableCoupon").fields.get("storeId"));
        click(confirm, R.id.action_comfirm_right);
        // The order request sends the cart item as "1|1" under cart_id[].
        assertEquals("1|1", server.last("shop/shop/index.php").fields.get("cart_id[]"));
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // the next start.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9, pay.getIntExtra("KEY_ORDER_TYPE", 0));
    }

    @Test
    public void pickupNeedsAStoreChosen() throws Exception {
        ShoppingGoodsDetail goods = goods();
        // A further store entry, "12", under spec "1" is what makes this case need a store chosen
        // before ordering.
        goods.goods_detail.goods_info.spec_value.get("1").put("12", "悦动健身越秀店");
        ConfirmShoppingActivity confirm = confirm(goods);
        click(confirm, R.id.action_comfirm_right);
        assertEquals("请选择取货门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("shop/shop/index.php"));
    }

    @Test
    public void aCouponCoveringThePriceNeedsNoPayment() throws Exception {
        // The only usable coupon is eventCouponId 4 with discountMoney 2000; with it the order
        // goes to balancePay, and no pay screen is opened.
        server.respond("control/v2/order/GetUserEnableCoupon", "{\"code\":\"200\",\"data\":[{\"couponType\":2,\"typeValue\":\"20\","
                + "\"couponTitle\":\"代金券\",\"couponTag\":\"\",\"eventCouponId\":4,\"discountMoney\":2000}]}");
        ConfirmShoppingActivity confirm = confirm(goods());
        click(confirm, R.id.user_coupons_value);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        // The picker's class is read off the started intent, so it starts with exactly the extras
        // the confirm screen put in.
        Activity coupons = start(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
        // The first row is coupon 4, the only one in the answer.
        click(((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(0));
        // The picker's result code and data are fed back to the confirm screen by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        click(confirm, R.id.action_comfirm_right);
        assertEquals("4", server.last("shop/shop/index.php").fields.get("couponId"));
        // igorePassword "1" shows the balance payment went out without asking for the pay
        // password.
        assertEquals("1", server.last("control/v2/Pay/balancePay").fields.get("igorePassword"));
        Activity success = next(confirm);
        assertEquals(ConfirmSuccessShoppingActivity.class, success.getClass());
        // The success page's right button leads to the user's orders.
        click(success, R.id.action_comfirm_right);
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(UserOrderActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void aCouponQueryThatBreaksOffTakesTheLoaderAway() throws Exception {
        // A body that is not JSON breaks off the coupon query; the loader must still end up hidden
        // rather than left showing.
        server.respond("control/v2/order/GetUserEnableCoupon", "not json");
        ConfirmShoppingActivity confirm = confirm(goods());
        assertNotEquals(View.VISIBLE, confirm.findViewById(R.id.loading_view).getVisibility());
    }
}
