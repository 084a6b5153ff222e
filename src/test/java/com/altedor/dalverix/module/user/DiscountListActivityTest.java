/*
 * Moves from the me tab to the find tab, opens the discount list, checks a row's name and status
 * and that tapping the row starts WebActivity.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.web.WebActivity;

import org.junit.Test;

public class DiscountListActivityTest extends UserCentreCase {

    @Test
    public void discountActivitiesOpenTheirPages() throws Exception {
        MainActivity main = meTab();
        // The list entry sits on the find tab, so that tab is shown before its icon is clicked.
        click(main, R.id.main_tab_find);
        Activity list = open(main, R.id.find_common_icon_5);
        String shown = shownTexts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("名称2") && shown.contains("进行中"));
        clickRow(list, "名称2");
        assertEquals(WebActivity.class, started(list));
    }
}
