/*
 * One Robolectric test opens a session screen for order 1 and checks the store name, the booking
 * date and today's two plan tasks. It also pins the order and store ids sent in the two store
 * requests. It then checks that the plan entry opens PlanActivity and that the store row opens the
 * store detail.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.PlanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserInSportActivityTest extends AppCase {

    @Test
    public void sessionShowsTheOrderStoreAndTodaysPlan() throws Exception {
        signIn();
        Activity session = start(UserInSportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInSportActivity.class).putExtra("KEY_ORDER_ID", "1"));
        assertEquals("悦动健身天河店", text(session, R.id.store_name_value));
        assertEquals("2024-05-01", text(session, R.id.user_reverse_time));
        assertEquals("任务1:上肢力量训练", text(session, R.id.user_in_sport_item_4_content_1));
        assertEquals("任务2:有氧跑步", text(session, R.id.user_in_sport_item_4_content_2));
        assertEquals("1", server.last("control/v2/Store/getStoreInfoByOrderId").fields.get("orderId"));
        assertEquals("1", server.last("control/v2/Store/getInStoreUser").fields.get("storeId"));

        click(session, R.id.user_in_sport_item_4_plan);
        assertEquals(PlanActivity.class.getName(), shadowOf(session).getNextStartedActivity().getComponent().getClassName());
        click(session, R.id.store_name_value_ll);
        // The default of 0 makes a missing extra fail the check, since the expected store id is 1.
        assertEquals(1, shadowOf(session).getNextStartedActivity().getIntExtra(StoreDetailActivity.KEY_ID, 0));
    }
}
