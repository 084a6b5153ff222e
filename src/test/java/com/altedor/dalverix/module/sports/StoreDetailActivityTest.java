/*
 * Robolectric tests open a gym's detail from the main screen or by store id, then book time slots
 * on its booking screen. The booking cases pick slots on a day tab and read the shown price. They
 * then check either the ConfirmBean handed to the confirm screen, or a toast and the month-card
 * marker when the slots are split or a card covers the day. Both booking cases go through
 * openBooking and then slotsOfDay, in that order.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.ConfirmActivity;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.main.MainActivity;
import com.renrira.database.UserRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StoreDetailActivityTest extends AppCase {

    /**
     * Signs in and starts the detail with store id 1, the value the store request carries as
     * storeId.
     */
    private StoreDetailActivity openStore() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        intent.putExtra(StoreDetailActivity.KEY_ID, 1);
        return start(StoreDetailActivity.class, intent);
    }

    /** The gym's booking screen, reached by the detail's book button as a user with a paid deposit. */
    private Activity openBooking() throws Exception {
        StoreDetailActivity store = openStore();
        // The static flag is set after the detail has started and before the book tap, so it is in
        // place when the tap is handled.
        UserRepository.isDepositStatus = 1;
        click(store, R.id.detail_btn);
        return next(store);
    }

    /** The slots of the booking screen's day tab (0 today, 1 tomorrow, 2 the day after), after a tap on that tab. */
    private static RecyclerView slotsOfDay(Activity booking, int day) {
        TabLayout tabs = booking.findViewById(R.id.sport_appointment_tb);
        // The TabLayout's first child is its strip of tab views, so child number day of that strip
        // is the tab to tap.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(day));
        // This relies on the fragment manager listing the day pages in tab order, and on the tab
        // tap having created that page.
        Fragment page = ((FragmentActivity) booking).getSupportFragmentManager().getFragments().get(day);
        return page.getView().findViewById(R.id.appoint_time_recylerview);
    }

    @Test
    public void gymDetailShowsTheStore() throws Exception {
        signIn();
        Activity main = start(MainActivity.class);
        click(main, R.id.store_layout);
        Activity store = next(main);
        assertEquals(StoreDetailActivity.class, store.getClass());
        assertEquals("#悦动健身天河店#", text(store, R.id.detail_store_name));
        assertEquals("广州市天河区体育西路1号", text(store, R.id.detail_store_address));
        assertEquals("端午节营业时间调整", text(store, R.id.detail_message));
        assertEquals("1", server.last("control/v2/Store/getStoreDetail").fields.get("storeId"));
    }

    @Test
    public void bookTwoSlotsOfTheGym() throws Exception {
        Activity booking = openBooking();
        RecyclerView slots = slotsOfDay(booking, 0);
        click(slots.getChildAt(0));
        click(slots.getChildAt(1));
        assertTrue(text(booking, R.id.sport_appointment_real_price).contains("12.00"));
        click(booking, R.id.sport_appointment_commit);
        Intent confirm = shadowOf(booking).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The bean's price is 1200, the shown 12.00 times 100, and its times span 3,600,000 ms,
        // one hour for the two slots picked.
        ConfirmBean bean = (ConfirmBean) confirm.getSerializableExtra("KEY_Extra");
        assertEquals(1200, bean.price);
        assertEquals(3600000L, bean.endTime - bean.startTime);
    }

    @Test
    public void slotsMustJoinAndAMonthCardDayIsFree() throws Exception {
        // With the card check overridden, day 0 books at 0.00 with detail_month shown, while a
        // slot on day 2 costs 6.00 with detail_month gone.
        server.respond("control/v2/User/userIsHaveCard", "{\"code\":\"200\",\"data\":[\"1\",\"1\"]}");
        Activity booking = openBooking();
        RecyclerView today = slotsOfDay(booking, 0);
        click(today.getChildAt(0));
        click(today.getChildAt(2));
        assertEquals("请选择连续的时间段", ShadowToast.getTextOfLatestToast());
        assertTrue(text(booking, R.id.sport_appointment_real_price).contains("0.00"));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.detail_month).getVisibility());

        RecyclerView dayAfter = slotsOfDay(booking, 2);
        click(dayAfter.getChildAt(0));
        assertTrue(text(booking, R.id.sport_appointment_real_price).contains("6.00"));
        assertEquals(View.GONE, booking.findViewById(R.id.detail_month).getVisibility());
    }
}
