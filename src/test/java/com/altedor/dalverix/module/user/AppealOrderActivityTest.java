/*
 * Robolectric tests file an appeal for order 1, end the order when nothing is filled, and follow
 * the appeal result back to the order. The filing case sets a leave time by turning the picker
 * dialog's wheels and checks that a missing reason blocks the request. It then submits, checking
 * the fields sent and the progress screen that follows.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class AppealOrderActivityTest extends User2Case {

    private Activity openAppeal() throws Exception {
        signIn();
        Activity host = host();
        AppealOrderActivity.start(host, "1", false);
        return next(host);
    }

    /** Turns wheel index (year, month, day, hour, minute) of the open time picker to value, as a user's scroll does. */
    private static void pickWheel(int index, int value) {
        // The wheels are found by path: the dialog content, its first child, then that child's
        // second child. A change to the picker layout breaks every call.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(index), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @Test
    public void fileAnAppealWithLeaveTimeAndReasonThenSeeItInProgress() throws Exception {
        Activity appeal = openAppeal();
        assertTrue(shown(appeal), shown(appeal).contains("悦动健身天河店"));
        click(appeal, R.id.end_title_iv_pre);
        click(appeal, R.id.item_1_value);
        // Index 3 is the hour and index 4 the minute, so the picked time becomes 14:25 on the
        // order's date, 2024-05-01.
        pickWheel(3, 14);
        pickWheel(4, 25);
        clickDialogText("确定");
        String leave = text(appeal, R.id.item_1_value);
        assertEquals("2024-05-01 14:25", leave);

        click(appeal, R.id.submit_button);
        // With a leave time picked but no reason, submit only shows a toast and sends nothing; the
        // next test shows that a fully empty form does send.
        assertEquals("说点什么吧", toast());
        assertNull(server.last("control/v2/Order/orderInfoFinishOrderOrAppeal"));

        ((EditText) appeal.findViewById(R.id.edit_input)).setText("门禁坏了");
        // The counter counts characters: the four-character reason reads 4 against a limit of 200.
        assertEquals("4/200", text(appeal, R.id.input_sum));
        server.respond("control/v2/Order/orderInfoFinishOrderOrAppeal",
                "{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"id\":1,\"orderId\":1,\"payStatus\":2}}");
        click(appeal, R.id.submit_button);
        java.util.Map<String, String> sent = server.last("control/v2/Order/orderInfoFinishOrderOrAppeal").fields;
        // The sent time adds seconds to the shown one, so 2024-05-01 14:25 goes out as 2024-05-01
        // 14:25:00.
        assertEquals(leave + ":00", sent.get("realLeaveTime"));
        assertEquals("门禁坏了", sent.get("appealContent"));
        Activity process = next(appeal);
        assertEquals(AppealOrderProcessActivity.class, process.getClass());
        assertTrue(shown(process), shown(process).contains("申请已提交"));
        assertEquals("1", server.last("control/v2/Order/getDetailByOrderId").fields.get("orderId"));
    }

    @Test
    public void nothingFilledEndsTheOrder() throws Exception {
        Activity appeal = openAppeal();
        click(appeal, R.id.submit_button);
        // With nothing filled, the request still goes out with an empty realLeaveTime, and the
        // order detail opens instead of the progress screen.
        assertEquals("", server.last("control/v2/Order/orderInfoFinishOrderOrAppeal").fields.get("realLeaveTime"));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(appeal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appealResultLeadsToTheOrder() throws Exception {
        signIn();
        Activity host = host();
        AppealResultActivity.start(host, 1);
        Activity result = next(host);
        assertTrue(shown(result), shown(result).contains("申诉结果"));
        click(result, R.id.btn_confirm);
        assertEquals(OrderDetailActivity.class, next(result).getClass());
    }
}
