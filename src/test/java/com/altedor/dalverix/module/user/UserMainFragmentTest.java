/*
 * Checks the me tab's summary and its entries. The first test walks a table of entry ids and
 * expected screens, tapping each; the device entry only shows a toast. The second test answers the
 * summary request with zero counts and 120 messages, to check the hidden badges and the collapsed
 * message count.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.web.WebActivity;

import org.junit.Test;

public class UserMainFragmentTest extends UserCentreCase {

    @Test
    public void meTabShowsTheUserTheSummaryAndOpensItsEntries() throws Exception {
        MainActivity main = meTab();
        assertEquals("小悦", text(main, R.id.user_name));
        // Calories are shown with one decimal, as 350.0.
        assertEquals("350.0", text(main, R.id.user_sport_cal_value));
        assertEquals("1个", text(main, R.id.icon_item_des_1));
        // Counts are shown with their unit character appended.
        assertEquals("2张", text(main, R.id.icon_item_des_4));
        // the body-change banner keeps the picture's proportions (width less margins x 63.7 / 360)
        assertTrue(main.findViewById(R.id.user_main_denaturation).getLayoutParams().height > 0);
        Object[][] entries = {{R.id.icon_item_1, UserAppointmentActivity.class}, {R.id.icon_item_2, UserWalletActivity.class},
                {R.id.icon_item_3, UserOrderActivity.class}, {R.id.icon_item_4, CouponsActivity.class},
                {R.id.icon_item_5, SportDataActivity.class}, {R.id.invite_users, WebActivity.class},
                {R.id.good_collect, UserCollectActivity.class}, {R.id.setting_about_me, UserAboutMeActivity.class},
                {R.id.setting_exchange, CouponExchangeActivity.class}, {R.id.setting_service, UserSupportService.class},
                {R.id.ll_user_credit, CreditActivity.class}, {R.id.user_message_top, MessageActivity.class},
                {R.id.user_avatar, UserInfoActivity.class}, {R.id.user_home_page, UserHomepageActivity.class},
                {R.id.user_sport_cal, SportDataActivity.class}, {R.id.user_main_denaturation, UserChangeBodyListActivity.class},
                {R.id.setting_body_report, UserBodyRecordActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            // started only peeks, so the intent is taken off right after; otherwise the next
            // entry's check would see this one's screen.
            assertEquals(entry[1], started(main));
            shadowOf(main).getNextStartedActivity();
        }
        click(main, R.id.icon_item_6);
        assertEquals("暂无智能设备", toast());
    }

    @Test
    public void emptyCountsShowNoBadgesAndLargeMessageCountsCollapse() throws Exception {
        // Zero order, coupon and collect counts hide their badges, and a message count of 120 is
        // too large to show as a number.
        server.respond("control/v2/Order/getUserOrderDetail", "{\"code\":\"200\",\"data\":{\"orderStatus\":0,"
                + "\"wallet\":\"0\",\"couponCount\":0,\"messageCount\":120,\"cardStatus\":0,\"collectNum\":\"0\"}}");
        MainActivity main = meTab();
        // Badges 1 and 4 become INVISIBLE and keep their space, while badge 2 is GONE and leaves
        // the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.icon_item_des_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.icon_item_des_2).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.icon_item_des_4).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_level).getVisibility());
        // Past some limit the message count is replaced by three dots, and 120 is past it.
        assertEquals("···", text(main, R.id.user_message_sum));
    }
}
