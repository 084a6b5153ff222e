package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.widget.dialog.AdvertDialog;
import com.altedor.dalverix.widget.dialog.BuildPlanTipsDialog;
import com.altedor.dalverix.widget.dialog.CouponsDialog;
import com.renrira.database.UserRepository;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest extends HomeCase {

    /** The day's words, bookings, plan card and nearest gym show under the title bar and open their screens. */
    @Test
    public void homeTabShowsTheDayAndOpensBookingAndGym() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        String shown = screen(main);
        assertTrue(shown, shown.contains("home_bestir: 坚持就是胜利，今天也要动起来！"));
        assertTrue(shown, shown.contains("order_name: 名称\n"));
        assertTrue(shown, shown.contains("to_make_plan: 制定计划"));
        assertTrue(shown, shown.contains("store_name_value: 悦动健身天河店"));
        // The title bar keeps its height; the content below it gets the rest of the tab.
        assertTrue(main.findViewById(R.id.smart_refresh_view).getHeight() > 4 * main.findViewById(R.id.toolbar).getHeight());
        // No city picked yet: the home list asks for the default city.
        assertEquals("2126", server.last("control/v2/Store/index").fields.get("cityId"));

        click(main, R.id.home_page_item_denatution);
        assertTrue(screen(main).contains("home_page_plan_days: 第7天  未开始"));

        click(row(main, "名称"));
        assertEquals(AppointmentUseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.store_layout);
        assertEquals(StoreDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noBookingOffersToBookOnTheFindTab() throws Exception {
        server.respond("control/v2/Order/AppointmentList", "{\"code\":\"200\",\"data\":{\"list\":[]}}");
        signIn();
        MainActivity main = start(MainActivity.class);
        click(row(main, "立即预约"));
        assertTrue(main.findViewById(R.id.find_view_vp).isShown());
    }

    /** Without the plan's status, the plan image offers to build a plan instead of failing. */
    @Test
    public void planImageWithoutItsStatusOffersAPlan() throws Exception {
        server.respond("control/v2/Plan/userPlanType", "{\"code\":\"500\",\"message\":\"x\"}");
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.plan_item_1_iv);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuildPlanTipsDialog);
    }

    /** The coupon pop-up comes once, on a first login; otherwise the advert. */
    @Test
    public void firstLoginOffersCouponsOnceThenTheAdvert() throws Exception {
        signIn(user -> user.loginTimes = 1);
        start(MainActivity.class);
        assertEquals("4", server.last("control/v2/Store/indexAdList").fields.get("adSite"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CouponsDialog && popup.isShowing());

        UserRepository.mUser.loginTimes = 1;
        start(MainActivity.class);
        assertEquals("2", server.last("control/v2/Store/indexAdList").fields.get("adSite"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdvertDialog);
    }
}
