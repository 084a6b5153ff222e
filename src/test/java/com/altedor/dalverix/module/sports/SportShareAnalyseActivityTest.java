/*
 * One Robolectric test opens the class analysis for a team order with schedule id 5. It checks the
 * kilocalorie figures, the coach's note and the ranking list, then switches the ranking to
 * effective fat-burning time.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SportShareAnalyseActivityTest extends AppCase {

    @Test
    public void classAnalysisShowsKilocaloriesAndBothRankings() throws Exception {
        signIn();
        Activity analysis = start(SportShareAnalyseActivity.class, new Intent(RuntimeEnvironment.getApplication(), SportShareAnalyseActivity.class)
                .putExtra("KEY_ORDER_TYPE", SportShareAnalyseActivity.Order_TYPE_TEAM).putExtra("KEY_SCHEDULE_ID", "5")
                .putExtra("KEY_schedule_Name", "燃脂搏击").putExtra("KEY_schedule_Time", 1714528800000L)
                .putExtra("KEY_storeName", "悦动健身天河店"));
        assertEquals("5", server.last("control/v2/Main/classData").fields.get("scheduleId"));
        // The headline is compared as 256 while the value field below is compared as 256.5.
        assertEquals("256", text(analysis, R.id.sport_share_kcal));
        assertEquals("动作标准", text(analysis, R.id.sport_share_coach_content));
        assertEquals("256.5", text(analysis, R.id.sport_share_kcal_value));
        RecyclerView ranks = analysis.findViewById(R.id.sport_share_list);
        String shown = shownTexts(ranks);
        // The expected text pairs the ranked name with its value row, so a name shown beside the
        // wrong value fails.
        assertTrue(shown, shown.contains("阿健\nsport_share_item_value: 301.2") && shown.contains("256.5"));

        click(analysis, R.id.sport_share_time_btn);
        assertEquals("有效燃脂时间", text(analysis, R.id.sport_share_list_kcal_des));
        // After the switch, the same list shows times such as 25:00 in place of kilocalories.
        assertTrue(shownTexts(ranks).contains("25:00"));
    }
}
