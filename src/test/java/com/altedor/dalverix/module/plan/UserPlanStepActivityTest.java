/*
 * Walks the plan wizard screen by screen; in each step an option is tapped and then the next
 * button is tapped through step(). The first test goes from the home tab through goal, level,
 * times and feel to the 4M test, then week and days, and checks the fields of userTrainAdd. The
 * second starts at the body step with a goal type set and checks the model carried into the week
 * step.
 */
package com.altedor.dalverix.module.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.UserPlanExtraModel;
import com.altedor.dalverix.module.user.DataCase;
import com.altedor.dalverix.module.user.PlanActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserPlanStepActivityTest extends DataCase {

    /**
     * Taps the next button and returns the activity it started, so each call moves the wizard on
     * by one screen.
     */
    private Activity step(Activity from) throws Exception {
        click(from, R.id.plan_set_btn);
        return next(from);
    }

    @Test
    public void wizardWithTheFourMTestBuildsAPlan() throws Exception {
        Activity main = mainOn(R.id.main_tab_home);
        click(main, R.id.plan_item_1_iv);
        Dialog tips = ShadowDialog.getLatestDialog();
        click(tips.findViewById(R.id.tv_ok));
        Activity intro = next(main);
        click(intro, R.id.plan_set_btn_1);
        Activity goal = next(intro);
        // Next stays disabled until an option is chosen.
        assertFalse(goal.findViewById(R.id.plan_set_btn).isEnabled());
        tapItem(goal, R.id.selected_item_title);
        Activity level = step(goal);
        tapItem(level, R.id.selected_item_title);
        Activity times = step(level);
        tapItem(times, R.id.selected_item_title);
        Activity feel = step(times);
        tapItem(feel, R.id.selected_item_title);
        Activity fourM = step(feel);
        assertTrue(fourM instanceof UserPlan4MActivity);
        click(fourM, R.id.make_plan_to_4m);
        Activity video = next(fourM);
        runFourMTest(video);
        assertTrue(video.isFinishing());
        Activity week = next(fourM);
        tapItem(week, R.id.selected_item_title);
        Activity day = step(week);
        // Tapping day 1 brings up the toast about fewer than three days, and day 1 still appears
        // in the weekTurn 1,3,5 sent later.
        click(day, R.id.make_plan_7_days_1);
        assertEquals("不允许低于三天", ShadowToast.getTextOfLatestToast());
        Activity plan = step(day);
        assertTrue(plan instanceof PlanActivity);
        // The plan request must carry the 4M total of 80 from the test run and the ids for type,
        // rank and cycle from the wizard's choices; once the plan opens, the wizard screens must
        // all be finishing.
        Map<String, String> add = server.last("control/v2/Plan/userTrainAdd").fields;
        assertEquals(add.toString(), "80", add.get("fourMTotal"));
        assertEquals("1", add.get("planTypeId"));
        assertEquals("1", add.get("planRankId"));
        assertEquals("2", add.get("cycleId"));
        assertEquals("1,3,5", add.get("weekTurn"));
        assertTrue(day.isFinishing() && week.isFinishing() && goal.isFinishing());
    }

    @Test
    public void olderBodyFacilityAndMedicalStepsLeadToTheWeek() throws Exception {
        signIn();
        UserPlanExtraModel model = new UserPlanExtraModel();
        model.PlanGoalType = "1";
        // The body step reads the goal type from the serializable model extra and asks for the
        // body types of plan type 1.
        Activity body = start(UserPlanStepBodyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserPlanStepBodyActivity.class).putExtra(UserPlanBaseActivity.extra, model));
        assertEquals("1", server.last("control/v2/Plan/planBodyTypeList").fields.get("planTypeId"));
        tapItem(body, R.id.make_plan_item_title);
        Activity facility = step(body);
        tapItem(facility, R.id.make_plan_item_title);
        Activity medical = step(facility);
        tapItem(medical, R.id.make_plan_item_title);
        Activity week = step(medical);
        // Each step forwards the same extra, so the week step's model must hold the body, facility
        // and medical choices.
        UserPlanExtraModel carried = (UserPlanExtraModel) week.getIntent().getSerializableExtra(UserPlanBaseActivity.extra);
        assertTrue(week instanceof UserPlanStepWeekActivity);
        assertTrue(carried.toString(), carried.PlanBody != null && carried.PlanFacility != null && carried.PlanMedical != null);
    }
}
