/*
 * Tests AppointmentUseActivity against a booking detail answer built from the server's data file,
 * with its begin and end times reset around the current clock. Each test signs in with an account,
 * sets that answer, starts the screen with an order id and type, then taps and answers dialogs. It
 * then checks the fields of the last request sent and the activity started next.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.pay.PayCase;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.user.AppealOrderActivity;
import com.altedor.dalverix.module.user.UserAppointmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Using a booking: status and timer, ending it, the heart-rate band, an appeal. */
public class AppointmentUseTest extends PayCase {

    /** The booking as the server tells it, begun minutesAgo minutes ago and lasting an hour. */
    private JsonObject booking(int minutesAgo) throws Exception {
        // Reads the same file the server answers with by default; only the times are replaced, so
        // the shown status depends on minutesAgo.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/control/v2/Order/AppointmentDetail.json")), "UTF-8");
        JsonObject answer = new JsonParser().parse(json).getAsJsonObject();
        // 60000L makes the product a long. Example: minutesAgo 10 gives begin = now − 600000 and
        // end = begin + 3600000, 50 minutes still to go. 90 ended 30 minutes ago, and −120 begins
        // in two hours.
        long begin = System.currentTimeMillis() - minutesAgo * 60000L;
        answer.getAsJsonObject("data").addProperty("beginTime", begin);
        answer.getAsJsonObject("data").addProperty("endTime", begin + 3600000L);
        return answer;
    }

    private Activity use(JsonObject booking, int orderType) throws Exception {
        signInWithAccount();
        // The answer must be set before start(), because the screen fetches the detail while it
        // starts.
        server.respond("control/v2/Order/AppointmentDetail", booking.toString());
        return start(AppointmentUseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentUseActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_ORDER_TYPE", orderType));
    }

    @Test
    public void aGymVisitUnderWayShowsItsTimeAndEnds() throws Exception {
        Activity use = use(booking(10), AppointmentUseActivity.ORDER_TYPE_GYM);
        assertEquals("已开始", text(use, R.id.use_status));
        assertEquals("悦动健身天河店", text(use, R.id.appoint_use_store_name));
        click(use, R.id.appoint_use_cancel);
        answerDialog(true);
        // The test expects ending a visit under way to send sourceSign 4 and then open
        // SportShareActivity.
        assertEquals("4", server.last("control/v2/Order/orderInfoFinishOrder").fields.get("sourceSign"));
        assertEquals(SportShareActivity.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longOvertimeIsFreeWithAMonthCardElseAppealed() throws Exception {
        // With 90 minutes the hour ended 30 minutes ago. With monthSign 2 the test expects a
        // month-card dialog, and confirming it to send sourceSign 5.
        JsonObject booking = booking(90);
        booking.getAsJsonObject("data").addProperty("monthSign", 2);
        Activity use = use(booking, AppointmentUseActivity.ORDER_TYPE_GYM);
        assertEquals("已超时", text(use, R.id.use_status));
        click(use, R.id.appoint_use_cancel);
        assertTrue(dialogTexts().contains("月卡用户"));
        answerDialog(true);
        assertEquals("5", server.last("control/v2/Order/orderInfoFinishOrder").fields.get("sourceSign"));

        // The same JsonObject is changed in place and set as the answer again. monthSign 1, no
        // overtime transaction and appealSign 0 are expected to lead to AppealOrderActivity
        // instead.
        booking.getAsJsonObject("data").addProperty("monthSign", 1);
        booking.getAsJsonObject("data").addProperty("overtimeTransactionId", 0);
        booking.getAsJsonObject("data").addProperty("appealSign", 0);
        // use() signs in again and starts a new screen.
        use = use(booking, AppointmentUseActivity.ORDER_TYPE_GYM);
        click(use, R.id.appoint_use_cancel);
        assertEquals(AppealOrderActivity.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopBookingNotYetBegunIsCancelled() throws Exception {
        // A booking two hours ahead with orderSource 2. The test expects a cancel button, a cancel
        // request carrying the orderSn from the data file, and then UserAppointmentActivity.
        JsonObject booking = booking(-120);
        booking.getAsJsonObject("data").addProperty("orderSource", 2);
        Activity use = use(booking, AppointmentUseActivity.ORDER_TYPE_GYM);
        assertEquals("取消预约", text(use, R.id.appoint_use_cancel));
        click(use, R.id.appoint_use_cancel);
        answerDialog(true);
        assertEquals("202405010001", server.last("control/v2/order/AppointmentCancleOrder").fields.get("orderSn"));
        assertEquals(UserAppointmentActivity.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeartRateBandIsShownUnboundAndBound() throws Exception {
        // An empty deviceId is the unbound case; the test expects the band row to be visible
        // anyway.
        server.respond("control/v2/Facility/getUserDevice", "{\"code\":\"200\",\"data\":{\"deviceId\":\"\"}}");
        Activity use = use(booking(10), AppointmentUseActivity.ORDER_TYPE_TEAM);
        assertEquals(android.view.View.VISIBLE, use.findViewById(R.id.rl_band).getVisibility());
        // The answer is changed before the tap, so the band dialog shows the bound id HR0012.
        server.respond("control/v2/Facility/getUserDevice", "{\"code\":\"200\",\"data\":{\"deviceId\":\"HR0012\"}}");
        click(use, R.id.rl_band);
        Dialog band = ShadowDialog.getLatestDialog();
        assertEquals("HR0012", ((android.widget.TextView) band.findViewById(R.id.tv_band_number)).getText().toString());
        // Changing the band is expected to unbind the old id (field "devices") and open a second
        // dialog; getLatestDialog returns that newest one.
        click(band.findViewById(R.id.bt_change_band));
        assertEquals("HR0012", server.last("control/v2/Facility/unbindingDevice").fields.get("devices"));
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.et_band_number)).setText("HR0034");
        // The new id typed into the second dialog is sent as deviceId to bindingDevice.
        click(set.findViewById(R.id.tv_band_confirm));
        assertEquals("HR0034", server.last("control/v2/Facility/bindingDevice").fields.get("deviceId"));
    }
}
