/*
 * Checks the data centre and sport data screens opened from the me tab: measurement values and
 * tabs, a one-point history that shows as the latest value and opens nothing, the history screen
 * reloading with the range picked in the date picker, and a sport row opening its per-set report
 * for facility type 1.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.altedor.dalverix.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SportDataActivityTest extends DataCase {

    @Test
    public void dataCentreShowsMeasurementsBodyAndSport() throws Exception {
        Activity main = mainOn(R.id.main_tab_me);
        click(main, R.id.icon_item_5);
        Activity data = next(main);
        String shown = shown(data);
        assertTrue(shown, shown.contains("左上臂围") && shown.contains("62.5CM") && shown.contains("61.0CM"));
        assertTrue(shown, shown.contains("sport_data_com_des_2: 1.5kg"));
        // The click goes to the tab label's parent view.
        click((View) withText(data, "体态评估").getParent());
        assertTrue(shown(data), shown(data).contains("标题2"));
        click((View) withText(data, "运动数据").getParent());
        assertTrue(shown(data).contains("跑步机"));
    }

    @Test
    public void aSingleMeasurementShowsAsTheLatestAndOpensNoHistory() throws Exception {
        // One value and one time: the girth has a single point.
        server.respond("control/v2/User/statsDimensionTimes", "{\"code\":\"200\",\"message\":\"\",\"data\":{"
                + "\"leftUpperArmGirth\":[30.5],\"time\":[\"05-01\"]}}");
        // The component reply's two-value data array is cut to one value; respondEdited throws if
        // the from text is missing, so it must match the file's exact whitespace.
        respondEdited("control/v2/User/statsComponentTimes", "\"data\": [\n    1.5,\n    1.5\n   ]", "\"data\": [70.5]");
        Activity main = mainOn(R.id.main_tab_me);
        click(main, R.id.icon_item_5);
        Activity data = next(main);
        String shown = shown(data);
        assertTrue(shown, shown.contains("sport_data_spl_des: 30.5CM") && shown.contains("70.5kg") && shown.contains("70.5kcal"));
        tap(withText(data, "左上臂围"));
        assertEquals(data.getString(R.string.sport_data_click_toast), ShadowToast.getTextOfLatestToast());
        // With one point a toast is shown in place of the detail screen.
        assertNull(shadowOf(data).getNextStartedActivity());
    }

    @Test
    public void historyReloadsOverTheChosenDateRange() throws Exception {
        Activity main = mainOn(R.id.main_tab_me);
        click(main, R.id.icon_item_5);
        Activity data = next(main);
        tap(withText(data, "左上臂围"));
        Activity detail = next(data);
        assertEquals("围度数据", text(detail, R.id.toolbar_title));
        // The first detail load carries no beginTime.
        assertNull(server.last("control/v2/User/statsDimensionTimesDetail").fields.get("beginTime"));
        click(detail, R.id.sport_date_title_ll);
        Activity picker = next(detail);
        click(picker, R.id.toolbar_right_text_button);
        // Confirming before any day is picked is refused with a toast.
        assertEquals("选择开始时间", ShadowToast.getTextOfLatestToast());
        // The first day picked is the start, the second the end.
        click(withText(picker, "10"));
        click(withText(picker, "12"));
        click(picker, R.id.toolbar_right_text_button);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are fed back to the detail screen, which then
        // reloads.
        shadowOf(detail).receiveResult(new Intent(detail, DateVerticalSelectedActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(1000);
        Map<String, String> f = server.last("control/v2/User/statsDimensionTimesDetail").fields;
        // Only the day parts are checked, so the test holds in any month.
        assertTrue(f.toString(), f.get("beginTime").endsWith("-10") && f.get("endTime").endsWith("-12"));
        assertTrue(text(detail, R.id.sport_date_title_start).endsWith("10日"));
    }

    @Test
    public void aSportRowOpensItsPerSetReport() throws Exception {
        Activity main = mainOn(R.id.main_tab_me);
        click(main, R.id.user_sport_cal);
        Activity data = next(main);
        click(rowOf(withText(data, "跑步机")));
        Activity report = next(data);
        assertEquals("1", server.last("control/v2/Main/sportCurrentDetail").fields.get("facilityType"));
        String shown = shown(report);
        assertTrue(shown, shown.contains("toolbar_title: 跑步机") && shown.contains("均速km/h"));
    }
}
