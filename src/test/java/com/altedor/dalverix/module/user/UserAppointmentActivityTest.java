/*
 * Drives the appointment screens through User2Case's helpers. Each test signs in and reaches a
 * screen, either from the me tab or from a bare host activity's own start call. It then checks the
 * texts shown and the fields of the last request the server got for a path. The recorded type,
 * status and orderId fields are what tie a tab or button to the list it asked for.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;

import org.junit.Test;

public class UserAppointmentActivityTest extends User2Case {

    @Test
    public void myAppointmentsFromTheUserCentre() throws Exception {
        Activity appointments = fromUserTab(R.id.icon_item_1);
        // The full shown text is passed as the message, so a failure prints everything the screen
        // rendered.
        assertTrue(shown(appointments), shown(appointments).contains("悦动健身天河店"));
        // Opened from the me tab, the list asks with type 0, the first tab. The next test gets
        // type 3 when started on tab 3, so the start argument reaches the request.
        assertEquals("0", server.last("control/v2/Order/AppointmentList").fields.get("type"));
    }

    /** start(activity, 3), as the booking screen calls it after an order ends, opens on that tab. */
    @Test
    public void opensOnTheTabItIsStartedOn() throws Exception {
        signIn();
        Activity host = host();
        UserAppointmentActivity.start(host, 3);
        Activity appointments = next(host);
        assertEquals(3, ((XTabLayout) appointments.findViewById(R.id.tab)).getSelectedTabPosition());
        assertEquals("3", server.last("control/v2/Order/AppointmentList").fields.get("type"));
    }

    @Test
    public void olderAppointmentScreensListAndCancel() throws Exception {
        signIn();
        Activity host = host();
        ReserverActivity.start(host, 0);
        Activity reserver = next(host);
        assertTrue(shown(reserver), shown(reserver).contains("悦动健身天河店"));
        click(reserver, R.id.order_item_bottom);
        clickDialogText("确认取消");
        assertEquals("1", server.last("control/v2/Order/cancelOrders").fields.get("orderId"));
        click(reserver, R.id.title_mid);
        assertTrue(shown(reserver), shown(reserver).contains("王教练"));

        host.startActivity(UserReserveActivity.getNewIntent(host));
        Activity reserve = next(host);
        click(reserve, R.id.order_finished);
        assertEquals("2", server.last("control/v2/Order/myAppointment").fields.get("status"));
        assertTrue(shown(reserve), shown(reserve).contains("预约健身房"));

        // The returned intent is ignored and the screen is taken from host right after, so this
        // call must itself start the activity.
        Reserver1Activity.getNewIntent(host, 0);
        Activity reserve1 = next(host);
        assertTrue(shown(reserve1), shown(reserve1).contains("悦动健身天河店"));
    }
}
