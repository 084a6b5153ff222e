/*
 * Opens the training plan from the home tab with the plan-type reply edited to status 3, walks
 * from the current plan to its history and a finished plan's report, and checks that dropping the
 * plan closes the screen only after the server accepts the quit request.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlanActivityTest extends DataCase {

    private Activity plan() throws Exception {
        // The stub's data file is edited before the home tab loads, so the edited status is in
        // place when it is fetched.
        respondEdited("control/v2/Plan/userPlanType", "\"planStatus\": 1", "\"planStatus\": 3");
        Activity main = mainOn(R.id.main_tab_home);
        click(main, R.id.plan_item_1);
        return next(main);
    }

    @Test
    public void currentPlanLeadsToHistoryAndAFinishedPlan() throws Exception {
        Activity plan = plan();
        String shown = shown(plan);
        assertTrue(shown, shown.contains("专属计划：小悦") && shown.contains("L1"));
        String day = server.last("control/v2/Plan/getTrainFacility").fields.get("trainDate");
        tap(withText(plan, "周四"));
        // Tapping another weekday reloads the facilities with a different trainDate.
        assertTrue(!day.equals(server.last("control/v2/Plan/getTrainFacility").fields.get("trainDate")));
        click(plan, R.id.iv_more);
        click(plan, R.id.tv_plan_list);
        Activity history = next(plan);
        shown = shown(history);
        assertTrue(shown, shown.contains("名称2") && shown.contains("80%"));
        // The click goes to the whole list row holding the name.
        click(rowOf(withText(history, "名称2")));
        Activity done = next(history);
        assertEquals("2", server.last("control/v2/Plan/userPlanDetail").fields.get("id"));
        assertTrue(shown(done), shown(done).contains("计划完成报告"));
    }

    /**
     * Opens the more menu, picks the restart option and confirms it in the dialog.
     */
    private static void dropPlan(Activity plan) {
        click(plan, R.id.iv_more);
        click(plan, R.id.tv_plan_again);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm));
    }

    @Test
    public void droppingThePlanClosesItOnlyOnceTheServerHasDeletedIt() throws Exception {
        server.respond("control/v2/Plan/quitPlanUserTrain", "{\"code\":\"500\",\"message\":\"x\"}");
        Activity plan = plan();
        dropPlan(plan);
        // With a 500 reply the failure toast shows and the plan stays open.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertFalse(plan.isFinishing());
        server.respond("control/v2/Plan/quitPlanUserTrain", "{\"code\":\"200\",\"message\":\"成功\"}");
        dropPlan(plan);
        assertEquals("1", server.last("control/v2/Plan/quitPlanUserTrain").fields.get("userPlanId"));
        assertTrue(plan.isFinishing());
    }
}
