/*
 * Starts from the home tab's first plan item and opens that plan's 4M test page. It checks the
 * last result shown, runs the test through the video screen and checks the record sent to
 * recordAdd, then opens the test history and an exercise's GIF page. Before anything starts, the
 * stubbed plan type answer is edited from planStatus 1 to 3.
 */
package com.altedor.dalverix.module.plan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.DataCase;

import org.junit.Test;

public class UserPlan4MActivityTest extends DataCase {

    @Test
    public void fourMTestFromThePlanRecordsItsCountsWithHistoryAndGif() throws Exception {
        respondEdited("control/v2/Plan/userPlanType", "\"planStatus\": 1", "\"planStatus\": 3");
        Activity main = mainOn(R.id.main_tab_home);
        click(main, R.id.plan_item_1);
        Activity plan = next(main);
        click(plan, R.id.iv_more);
        click(plan, R.id.tv_plan_4m);
        Activity fourM = next(plan);
        String shown = shown(fourM);
        assertTrue(shown, shown.contains("上次测试结果：初级") && shown.contains("俯卧撑"));
        click(fourM, R.id.make_plan_to_4m);
        Activity video = next(fourM);
        runFourMTest(video);
        String param = server.last("control/v2/Plan/recordAdd").fields.get("param");
        assertTrue(param, param.contains("\"planFmId\":2") && param.contains("\"planFmId\":5") && param.contains("\"testNum\":20"));
        assertTrue(video.isFinishing());
        click(fourM, R.id.make_plan_4m_pre);
        Activity history = next(fourM);
        assertTrue(shown(history), shown(history).contains("测试时间：2024.05.01 02:00"));
        click(rowOf(withText(fourM, "俯卧撑")));
        Activity gif = next(fourM);
        assertTrue(gif instanceof UserPlanGifActivity);
    }
}
