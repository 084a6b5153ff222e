/*
 * Exercises the QR scanner activity ZxingUtil, opened from the home tab's scan button. Each test
 * enters a code through the scanner's form, then checks the Sweep/index request and the screen,
 * dialog or toast that follows for the answer's equipmentType and flags. sweepAnswers rewrites the
 * Sweep/index answer for each case, and door codes also go through a face comparison. A failed
 * scan must leave the Scan button enabled for another try, while the last test opens a fresh
 * scanner for each case that hands off to another screen.
 */
package com.altedor.dalverix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.sports.SignSuccessActivity;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.user.CouponsActivity;
import com.altedor.dalverix.module.web.WebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ZxingUtilTest extends AppCase {

    /** The scanner as the home tab's scan button opens it, with the camera allowed. */
    private ZxingUtil openScanner() throws Exception {
        signIn();
        // The camera is granted before the tap, so no permission request stands between the scan
        // button and the scanner that next(main) must return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = start(MainActivity.class);
        click(main, R.id.home_page_scan);
        return (ZxingUtil) next(main);
    }

    /** Holds the code to the camera: the stand-in's code field and its Scan button. */
    private static void scan(ZxingUtil scanner, String code) {
        // The form is the first child of the content frame, with the code field at index 0 and the
        // Scan button at index 1. Reordering that layout breaks both this helper and the re-arm
        // check in the last test.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        click(form.getChildAt(1));
    }

    /** Sweep/index answers its data file with these fields of data changed. */
    private void sweepAnswers(Object... fields) throws Exception {
        // Paths.get is relative to the working directory, so the tests must run from the project
        // root, where stubs/server/data lives.
        JsonObject answer = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/control/v2/Sweep/index.json")), "UTF-8")).getAsJsonObject();
        JsonObject data = answer.getAsJsonObject("data");
        // Fields come as name/value pairs, so the count must be even; an odd count throws
        // ArrayIndexOutOfBoundsException on fields[i + 1]. For example, ("outType", 1) stores a
        // JSON number, and any non-Number value is cast to String, so another type throws
        // ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) data.addProperty((String) fields[i], (Number) fields[i + 1]);
            else data.addProperty((String) fields[i], (String) fields[i + 1]);
        }
        // endTime is now plus 30 × 60000 + 30000 = 1,830,000 ms. The extra 30 s keeps the
        // remaining time above 30 minutes when the doorExit title, which expects 30 分钟, is
        // computed a moment later.
        data.getAsJsonObject("orderInfo").addProperty("endTime", System.currentTimeMillis() + 30 * 60000L + 30000L);
        server.respond("control/v2/Sweep/index", answer.toString());
    }

    private static View dialogView(int id) {
        // Reads from the most recently shown dialog, so it must be called after the dialog
        // appears.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String startedClass(Activity from) {
        // Each call consumes one started intent from the activity's queue.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void doorEntryComparesTheFaceThenOpensTheBooking() throws Exception {
        ZxingUtil scanner = openScanner();
        // The same door code is scanned twice. With compare 1 the face check fails and a confirm
        // dialog reports it; after that is confirmed, compare 0 lets the second scan open the
        // booking.
        server.respond("control/v2/Device/faceCompare", "{\"code\":\"200\",\"data\":{\"compare\":1}}");
        scan(scanner, "door-1");
        assertEquals("door-1", server.last("control/v2/Sweep/index").fields.get("qrCode"));
        assertEquals("1", server.last("control/v2/Device/faceCompare").fields.get("storeId"));
        assertEquals("识别失败，请重新扫码开门", ((android.widget.TextView) dialogView(R.id.confirm_dialog_confirm)).getText().toString());
        click(dialogView(R.id.confirm_dialog_confirm));

        server.respond("control/v2/Device/faceCompare", "{\"code\":\"200\",\"data\":{\"compare\":0}}");
        scan(scanner, "door-1");
        Intent booking = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AppointmentUseActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", booking.getStringExtra("KEY_ORDER_ID"));
        // The scanner finishes once it has handed off to the booking.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void doorExitOpensTheDoorAndSharesTheSport() throws Exception {
        ZxingUtil scanner = openScanner();
        // With outType, appointmentType and orderStatusBySweep set to 1, the scan takes the exit
        // path. A confirm dialog shows the remaining time, and confirming posts openDoor with
        // isFinish 1 and the order number, shows the toast, then opens the sport share screen.
        sweepAnswers("outType", 1, "appointmentType", 1, "orderStatusBySweep", 1);
        scan(scanner, "door-1");
        assertEquals("您的预约时间将在 30 分钟后结束", ((android.widget.TextView) dialogView(R.id.confirm_dialog_title)).getText().toString());
        click(dialogView(R.id.confirm_dialog_confirm));
        assertEquals("1", server.last("control/v2/Sweep/openDoor").fields.get("isFinish"));
        assertEquals("202405010001", server.last("control/v2/Sweep/openDoor").fields.get("orderSn"));
        assertEquals("门禁已开启，尽快离开！", ShadowToast.getTextOfLatestToast());

        Activity share = next(scanner);
        assertEquals(SportShareActivity.class, share.getClass());
        assertEquals("202405010001", server.last("control/v2/Main/sportData").fields.get("orderSn"));
        // 350 is the calorie value from the sportData answer for that order.
        assertEquals("350", text(share, R.id.sport_share_data_calorie));
    }

    @Test
    public void signInCodeOpensTheClassAfterTheSplash() throws Exception {
        ZxingUtil scanner = openScanner();
        // userSign first shows SignSuccessActivity. After settle(1500) it starts the booking with
        // the numeric id 7 as the string extra "7", and with order type 3, even though the
        // answer's type is 2.
        sweepAnswers("equipmentType", "userSign", "userSign", 1, "id", 7, "type", 2);
        scan(scanner, "sign-7");
        Activity splash = next(scanner);
        assertEquals(SignSuccessActivity.class, splash.getClass());
        settle(1500);
        Intent booking = shadowOf(splash).getNextStartedActivity();
        assertEquals("7", booking.getStringExtra("KEY_ORDER_ID"));
        assertEquals(3, booking.getIntExtra("KEY_ORDER_TYPE", 0));
    }

    @Test
    public void otherCodesOpenTheirScreensAndBadCodesRearm() throws Exception {
        ZxingUtil scanner = openScanner();
        // An empty code is rejected with the 识别失败 toast.
        scan(scanner, "");
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        // A 500 answer's message is shown as a toast, and the Scan button must be enabled again
        // afterwards.
        server.respond("control/v2/Sweep/index", "{\"code\":\"500\",\"message\":\"二维码已失效\"}");
        scan(scanner, "old-code");
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(form.getChildAt(1).isEnabled());
        sweepAnswers("equipmentType", "couponPush");
        scan(scanner, "coupon-1");
        assertEquals(CouponsActivity.class.getName(), startedClass(scanner));

        scanner = openScanner();
        sweepAnswers("equipmentType", "goodPay");
        scan(scanner, "vending-1");
        // goodPay hands a ConfirmBean under KEY_Extra, with type 5 and the goods name from the
        // answer.
        ConfirmBean vending = (ConfirmBean) shadowOf(scanner).getNextStartedActivity().getSerializableExtra("KEY_Extra");
        assertEquals(5, vending.type);
        assertEquals("运动饮料", vending.goodsDetail.goodsName);

        scanner = openScanner();
        // For jumpH5 only the URL's presence somewhere in the extras' string form is checked, not
        // which key holds it.
        sweepAnswers("equipmentType", "jumpH5", "url", "http://h5-gym.app.example/activity/1");
        scan(scanner, "link-1");
        Intent web = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("http://h5-gym.app.example/activity/1"));

        scanner = openScanner();
        // jumpNativity with type 6 opens UserPlanStepIntroduceActivity.
        sweepAnswers("equipmentType", "jumpNativity", "type", 6);
        scan(scanner, "plan-1");
        assertEquals(UserPlanStepIntroduceActivity.class.getName(), startedClass(scanner));
    }
}
