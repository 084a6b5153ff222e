/*
 * Tests the body-change service screens reached from the me tab's banner: the orders list, an
 * order's detail, the meal menu with its daily check-in, the sport plan calendar and the service
 * report's share. Most tests reach the list through orders(), then tap by shown text and check
 * what the screens render and what the server last received for a path. server.respond swaps a
 * path's answer before the screen asks for it. That is how the tests force a failed home status, a
 * refused check-in, or a plan day with no morning slots.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserChangeBodyListActivityTest extends DataCase {

    /**
     * Opens the me tab and taps the body-change banner; the list is the activity that tap started.
     */
    private Activity orders() throws Exception {
        Activity main = mainOn(R.id.main_tab_me);
        click(main, R.id.user_main_denaturation);
        return next(main);
    }

    @Test
    public void ordersListOpensAnOrdersDetail() throws Exception {
        Activity list = orders();
        String shown = shown(list);
        assertTrue(shown, shown.contains("服务中") && shown.contains("服务完成") && shown.contains("2024-05-21到期") && shown.contains("￥19.90"));
        // The tap goes to the row holding the name text, not the text itself, so the row's click
        // handler opens the detail for order id 1.
        click(rowOf(withText(list, "名称")));
        Activity detail = next(list);
        assertEquals("1", server.last("control/metamorphosis/Order/findOrderInfo").fields.get("id"));
        shown = shown(detail);
        assertTrue(shown, shown.contains("支付宝") && shown.contains("2天") && shown.contains("营养餐单") && shown.contains("运动计划"));
    }

    @Test
    public void withoutAServiceStatusTheHomeCardOpensTheIntroduction() throws Exception {
        // A 500 code on the home status makes the plan card lead to the introduction screen
        // instead of an order.
        server.respond("control/metamorphosis/order/Index", "{\"code\":\"500\",\"message\":\"x\"}");
        Activity main = mainOn(R.id.main_tab_home);
        click(main, R.id.home_page_item_denatution);
        click(main, R.id.plan_item_1_iv);
        Activity intro = next(main);
        assertTrue(shown(intro), shown(intro).contains("变型记"));
    }

    /**
     * Opens the meal menu from the orders list and then the check-in screen through the toolbar's
     * right button. The list must come from orders().
     */
    private Activity checkIn(Activity list) throws Exception {
        click(withText(list, "营养餐单"));
        Activity menu = next(list);
        String shown = shown(menu);
        assertTrue(shown, shown.contains("营养餐单") && shown.contains("早餐") && shown.contains("350"));
        click(menu, R.id.toolbar_right_text_button);
        return next(menu);
    }

    /** Taps the add cell and picks count photos in the picker. */
    private void addPhotos(Activity attend, int count) throws Exception {
        RecyclerView photos = attend.findViewById(R.id.denatution_image_recyclerView);
        click(photos.getChildAt(0));
        // The picker is answered through the request the tap started; without that tap there is no
        // pending request and .intent fails.
        Intent picker = shadowOf(attend).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file's index goes into its name, so picking two photos gives two distinct files
            // in the cache directory.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chosen.add(file.getPath());
        }
        shadowOf(attend).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        // Settles so the grid shows the new cells before the caller taps them.
        settle(500);
    }

    @Test
    public void dailyCheckInWithAPhotoIsSentAndPostedToTheChosenTopic() throws Exception {
        Activity attend = checkIn(orders());
        ((EditText) attend.findViewById(R.id.public_topic_input)).setText("一个鸡蛋");
        addPhotos(attend, 1);
        click(attend, R.id.toolbar_right_text_button);
        // With text and a photo but no topic, sending is refused with a toast asking for a topic.
        assertEquals("请选择一个话题", ShadowToast.getTextOfLatestToast());
        TopicDetailBean topic = new TopicDetailBean();
        topic.id = 1;
        topic.title = "标题";
        click(attend, R.id.public_topic_selected_topic);
        // The topic screen is answered with a TopicDetailBean under selectedTopicExtra. Its id of
        // 1 is what AddDynamics later sends as conversationId.
        shadowOf(attend).receiveResult(shadowOf(attend).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("selectedTopicExtra", topic));
        click(attend, R.id.toolbar_right_text_button);
        // The send runs the check-in and then the topic post, so the test waits up to 4000 ms for
        // the screen to finish.
        settleUntilFinished(attend, 4000);
        Map<String, String> punch = server.last("control/metamorphosis/order/MenuPunch").fields;
        assertEquals("一个鸡蛋", punch.get("content"));
        assertEquals("1", punch.get("metamorphosis_menu_type_id"));
        // The img field carries a file name, not the bitmap; only its .png ending is checked.
        assertTrue(punch.get("img").endsWith(".png"));
        assertEquals("1", server.last("control/v2/Community/AddDynamics").fields.get("conversationId"));
        assertTrue(attend.isFinishing());
    }

    @Test
    public void checkInNeedsTextAndAPhotoAndStaysOpenWhenRefused() throws Exception {
        server.respond("control/metamorphosis/order/MenuPunch", "{\"code\":\"500\",\"message\":\"x\"}");
        Activity attend = checkIn(orders());
        ((EditText) attend.findViewById(R.id.public_topic_input)).setText("一个鸡蛋");
        click(attend, R.id.toolbar_right_text_button);
        // Text alone is not enough: with no photo, the first send makes no request.
        assertNull(server.last("control/metamorphosis/order/MenuPunch"));
        addPhotos(attend, 2);
        click(((RecyclerView) attend.findViewById(R.id.denatution_image_recyclerView)).getChildAt(1));
        // With two photos in, tapping grid child 1 opens a viewer on item 1.
        assertEquals(1, shadowOf(attend).getNextStartedActivityForResult().intent.getIntExtra("CURRENT_ITEM", -1));
        // After this toggle, the send goes through with no topic chosen, unlike the case the
        // previous test refused.
        click(attend, R.id.push_denatution_to_topic_btn);
        click(attend, R.id.toolbar_right_text_button);
        settle(2000);
        assertTrue(server.last("control/metamorphosis/order/MenuPunch") != null);
        // The 500 set at the top makes MenuPunch fail: the screen shows the failure toast, stays
        // open and never posts to the community.
        assertEquals("打卡失败", ShadowToast.getTextOfLatestToast());
        assertFalse(attend.isFinishing());
        assertNull(server.last("control/v2/Community/AddDynamics"));
    }

    @Test
    public void sportPlanShowsEachDaysSlotsAndCheckIns() throws Exception {
        String path = "control/metamorphosis/Order/OneSportInfo";
        // Reads the JSON the server answers this path with, so the test can edit it and later
        // restore it.
        String file = new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), "UTF-8");
        JsonObject noMorning = new JsonParser().parse(file).getAsJsonObject();
        // Replacing data.list.morning with an empty array gives a day with only afternoon slots,
        // so the morning heading must be absent.
        noMorning.getAsJsonObject("data").getAsJsonObject("list").add("morning", new JsonArray());
        server.respond(path, noMorning.toString());
        Activity list = orders();
        click(withText(list, "运动计划"));
        Activity sport = next(list);
        String shown = shown(sport);
        assertTrue(shown, shown.contains("toolbar_title: 运动计划") && shown.contains("下午") && !shown.contains("上午"));
        // Restores the full answer before another day is tapped, so the next load brings the
        // morning slots back.
        server.respond(path, file);
        View calendar = sport.findViewById(R.id.calendarView);
        // Aims at the middle of the fourth of seven columns (3.5/7 of the width) and at 30 dp,
        // converted to pixels by density, plus 40% of the calendar's height. For a 700 px wide
        // view, x is 350.
        float x = calendar.getWidth() * 3.5f / 7, y = 30 * sport.getResources().getDisplayMetrics().density + calendar.getHeight() * 0.4f;
        // A down and an up at the same point, 10 ms apart, form the tap that picks a day.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle(1500);
        assertTrue(shown(sport), shown(sport).contains("上午"));
        TextView planTab = withText(sport, "我的运动");
        tap(withText(sport, "我的打卡"));
        assertTrue(server.last("control/metamorphosis/Order/OneSportPunchInfo") != null);
        assertTrue(shown(sport).contains("tv_clock_in_content: 内容介绍2"));
        // After switching to check-ins, the plan tab must not be bold; a null typeface counts as
        // not bold.
        assertFalse(planTab.getTypeface() != null && planTab.getTypeface().isBold());
        click(sport.findViewById(R.id.iv_clock_in));
        tap(withText(sport, "删除"));
        // Deleting the check-in sends its id, 1, to PunchSportDel.
        assertEquals("1", server.last("control/metamorphosis/order/PunchSportDel").fields.get("id"));
    }

    @Test
    public void serviceReportSharesItsScreenshot() throws Exception {
        Activity list = orders();
        tap(withText(list, "服务报告"));
        Activity report = next(list);
        // The report is fetched with order_id 2.
        assertEquals("2", server.last("control/metamorphosis/order/GetServiceReport").fields.get("order_id"));
        assertTrue(shown(report), shown(report).contains("denatution_report_weight_deduce: 60"));
        // Grants storage write and gives the screen window focus before share is tapped; the share
        // path is exercised in that state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report.onWindowFocusChanged(true);
        click(report, R.id.title_right);
        settle(1000);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started share screen is matched by the end of its class name; the intent itself is
        // the failure message.
        assertTrue(String.valueOf(share), share != null && share.getComponent().getClassName().endsWith("MobUIShell"));
    }
}
