/*
 * Opens the success page the way the pay screen does, with order id "1" and an order type, and
 * checks which detail request the type selects and what the page shows. Type 6 asks
 * getGroupClassDetail and shows the class; type 8 asks getCardOrderDetail and shows the card.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.pay.PayCase;
import com.altedor.dalverix.module.user.UserAppointmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The success page after a paid group class or month card. */
public class ConfirmSuccessTest extends PayCase {

    /** The success page as the pay screen opens it for order 1 of this type. */
    private Activity paidOrder(int orderType) throws Exception {
        // The page is opened signed in, so its detail request goes out for the account.
        signInWithAccount();
        return start(ConfirmSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmSuccessActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_ORDER_TYPE", orderType));
    }

    @Test
    public void aPaidClassShowsItsSummaryAndLeadsToTheBookings() throws Exception {
        Activity success = paidOrder(6);
        assertEquals("1", server.last("control/v2/Order/getGroupClassDetail").fields.get("id"));
        // shownTexts gathers the visible texts under the window's decor view into one string,
        // which also serves as the assertion message.
        String shown = shownTexts(success.getWindow().getDecorView());
        // Two spaces separate the coach label from the name, matching the page's text exactly.
        assertTrue(shown, shown.contains("燃脂搏击") && shown.contains("教练  王教练") && shown.contains("悦动健身天河店 A教室"));
        click(success, R.id.action_comfirm_right);
        assertEquals(UserAppointmentActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // After opening the bookings the success page finishes itself, so back does not return to
        // it.
        assertTrue(success.isFinishing());
    }

    @Test
    public void aPaidMonthCardShowsItsCardAndPrice() throws Exception {
        Activity success = paidOrder(8);
        assertEquals("1", server.last("control/v2/Order/getCardOrderDetail").fields.get("id"));
        String shown = shownTexts(success.getWindow().getDecorView());
        assertTrue(shown, shown.contains("月卡") && shown.contains("19.90"));
    }
}
