/*
 * Robolectric tests follow the gym's facility link from the store detail to the facility grid and
 * then to one facility's detail. They check the names, the plan text and the ids sent to the
 * facility and plan requests. A second case opens the web page variant for a facility and checks
 * the URL it loads and its user agent.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FacilityListActivityTest extends AppCase {

    @Test
    public void facilityListOpensTheFacilityDetail() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        intent.putExtra(StoreDetailActivity.KEY_ID, 1);
        StoreDetailActivity store = start(StoreDetailActivity.class, intent);
        click(store, R.id.detail_gym_facility_ll);
        Activity list = next(store);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        assertTrue(shownTexts(grid).contains("划船机"));
        click(grid.getChildAt(0));
        Activity detail = next(list);
        String shown = shownTexts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("跑步机") && shown.contains("腿部"));
        // The plan text keeps its line break, so the two plan steps are compared as one string.
        assertEquals("慢跑20分钟\n快走10分钟", text(detail, R.id.facility_detail_one_plan));
        assertEquals("1", server.last("control/v2/Facility/facilityDetail").fields.get("id"));
        assertEquals("1", server.last("control/v2/Plan/planGoal").fields.get("facilityType"));
    }

    @Test
    public void facilityWebPageLoadsWithTheAppAgent() throws Exception {
        signIn();
        Activity list = start(FacilityListActivity.class);
        FacilityWithoutDetailActivity.start(list, "http://h5-gym.app.example/facility/1");
        FacilityWithoutDetailActivity web = (FacilityWithoutDetailActivity) next(list);
        // The web view is reached through mWebView.getView(), and its shadow records the last URL
        // given to it.
        WebView view = (WebView) web.mWebView.getView();
        assertEquals("http://h5-gym.app.example/facility/1", shadowOf(view).getLastLoadedUrl());
        // Once the user is signed in, the user agent must carry the &register_id-1& segment.
        assertTrue(view.getSettings().getUserAgentString().contains("&register_id-1&"));
    }
}
