/*
 * Checks the coupon list and the exchange-code screen reached from the me tab: each coupon tab
 * sends its own couponStatus, a typed code is posted for activation and the list is fetched again,
 * and an empty code is stopped before any request.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;

import org.junit.Test;

public class CouponsActivityTest extends UserCentreCase {

    @Test
    public void couponsShowByTab() throws Exception {
        Activity coupons = open(meTab(), R.id.icon_item_4);
        // Opening the screen loads the first tab, which sends couponStatus 2; the used and invalid
        // tabs below send 3 and 6.
        assertEquals("2", server.last("control/v2/Order/userCouponList").fields.get("couponStatus"));
        assertTrue(shownTexts(coupons.getWindow().getDecorView()).contains("20元"));
        click(coupons, R.id.coupons_used);
        assertEquals("3", server.last("control/v2/Order/userCouponList").fields.get("couponStatus"));
        click(coupons, R.id.coupons_invalid);
        assertEquals("6", server.last("control/v2/Order/userCouponList").fields.get("couponStatus"));
    }

    @Test
    public void aCodeIsExchangedAndTheListReloads() throws Exception {
        Activity exchange = open(meTab(), R.id.setting_exchange);
        assertTrue(shownTexts(exchange.getWindow().getDecorView()).contains("标题2"));
        type(exchange, R.id.et_coupon, "GYM2024");
        click(exchange, R.id.bt_coupon_confirm);
        assertEquals("GYM2024", server.last("control/v2/Card/activation").fields.get("activationCode"));
        assertEquals("兑换成功", toast());
        assertEquals("", text(exchange, R.id.et_coupon));
        // Two activationList requests are expected: the load made on opening and the reload after
        // a successful exchange.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("control/v2/Card/activationList")).count());
    }

    @Test
    public void anEmptyCodeIsRefused() throws Exception {
        Activity exchange = open(meTab(), R.id.setting_exchange);
        click(exchange, R.id.bt_coupon_confirm);
        assertEquals("请输入兑换码", toast());
        // Null here means the empty code never reached the server.
        assertNull(server.last("control/v2/Card/activation"));
    }
}
