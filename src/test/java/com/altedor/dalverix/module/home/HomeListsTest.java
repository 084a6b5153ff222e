/*
 * Opens the home list screens through their own static start methods from a bare caller, with a
 * city picked first where the list asks by city. Each test checks the list request's fields and a
 * name on the list; the class list also checks how the day strip and the level filter change its
 * request.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.altedor.dalverix.R;
import com.renrira.utils.DateUtil;

import org.junit.Test;

public class HomeListsTest extends HomeCase {

    @Test
    public void gymListShowsTheCitysGyms() throws Exception {
        signIn();
        pickCity("1", "广州市");
        // opened() calls the start method on a plain Activity and returns the screen it started.
        Activity list = opened(StoreListActivity::start);
        assertEquals("1", server.last("control/v2/Store/storeList").fields.get("cityId"));
        assertTrue(screen(list).contains("悦动健身越秀店"));
    }

    /** The day strip and the level filter choose what is asked. */
    @Test
    public void groupClassesFollowTheDayAndTheFilter() throws Exception {
        signIn();
        pickCity("1", "广州市");
        Activity list = opened(TeamListActivity::start);
        assertTrue(screen(list).contains("燃脂搏击"));
        click(row(list, "05-02"));
        // The expected beginTime comes from the same DateUtil call on a fixed instant, so it
        // matches the list's own format.
        assertEquals(DateUtil.getCurrentTime2(1714615200000L), server.last("control/v2/Train/groupClassList").fields.get("beginTime"));

        click(shown(list.getWindow().getDecorView(), "筛选"));
        // The level label sits inside its clickable item, so its parent is clicked.
        click((View) shown(list.findViewById(R.id.team_filter_level), "中级").getParent());
        click(list, R.id.activity_right_commit);
        settle(1000);
        // After committing the filter and letting a second of work run, the class request carries
        // rank "2".
        assertEquals("2", server.last("control/v2/Train/groupClassList").fields.get("rank"));
    }

    /** The level a plan sends with the list is the one asked for. */
    @Test
    public void aPlansCourseLevelIsAsked() throws Exception {
        signIn();
        pickCity("1", "广州市");
        // Passing true and "2" to start makes the list ask with rank "2" without any filter step.
        Activity list = opened(caller -> TeamListActivity.start(caller, true, "2"));
        click(row(list, "05-02"));
        assertEquals("2", server.last("control/v2/Train/groupClassList").fields.get("rank"));
    }

    @Test
    public void gymTimetableAsksTheGymsClasses() throws Exception {
        signIn();
        // No city is picked here; the gym id "1" given to start becomes storeId.
        Activity list = opened(caller -> TeamStoreListActivity.start(caller, "1"));
        assertEquals("1", server.last("control/v2/Train/groupClassList").fields.get("storeId"));
        assertTrue(screen(list).contains("燃脂搏击"));
    }

    @Test
    public void campListOpensACampsDetail() throws Exception {
        signIn();
        pickCity("1", "广州市");
        Activity list = opened(TrainingListActivity::start);
        assertEquals("1", server.last("control/v2/Train/trainingCampList").fields.get("cityId"));
        // The camp row is found by its store name; opening it asks trainingCampDetail for camp
        // "2".
        click(row(list, "悦动健身越秀店"));
        Activity detail = next(list);
        assertEquals("2", server.last("control/v2/Train/trainingCampDetail").fields.get("id"));
        assertTrue(screen(detail).contains("21天减脂营"));
    }
}
