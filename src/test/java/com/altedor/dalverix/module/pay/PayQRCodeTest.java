/*
 * Opens QRCodeActivity straight from an intent for order 1 marked as goods, and checks that it
 * asks the server for that order's detail and shows the title, the code number and the unused and
 * used portion counts from the stub answer.
 */
package com.altedor.dalverix.module.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pick-up code of a goods order. */
public class PayQRCodeTest extends PayCase {

    @Test
    public void aGoodsOrderShowsItsPickUpCode() throws Exception {
        signIn();
        Activity code = start(QRCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_IS_GOOD", true));
        assertEquals("1", server.last("control/v2/Order/orderDetail").fields.get("orderId"));
        assertEquals("二维码详情", text(code, R.id.toolbar_title));
        assertEquals("8234 5678 1234", text(code, R.id.tv_code_number));
        assertEquals("未使用（2份）", text(code, R.id.tv_not_use));
        assertEquals("已使用（1份）", text(code, R.id.tv_use_number));
    }
}
