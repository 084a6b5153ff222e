/*
 * Robolectric tests open a trend from the community feed, check its text and comments, and pin the
 * fields sent when it is liked or commented on. A second case makes the detail request fail with
 * code 400 and checks the placeholder view instead.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import java.util.Map;

import org.junit.Test;

/** A trend from the recommended grid, its comments and likes. */
public class TrendDetailActivityTest extends ShowCase {

    @Test
    public void likeAndCommentATrend() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.ll_trend_root);
        TrendDetailActivity trend = nextOf(main, TrendDetailActivity.class);
        assertEquals("内容介绍", text(trend, R.id.tv_trend_content));
        assertTrue(shown(trend).contains("内容介绍2"));

        click(trend, R.id.iv_detail_favor);
        Map<String, String> sent = server.last("control/v2/Community/FavorTop").fields;
        assertEquals("2", sent.get("type"));
        assertEquals("2", sent.get("status"));
        // After the wait, the feed behind the detail shows a like count of 1, so the like reaches
        // the main screen's item as well as the detail.
        settle(500);
        assertEquals("1", text(main, R.id.tv_trend_like_number));

        click(trend, R.id.tv_detail_comment);
        comment("好看");
        assertEquals("好看", server.last("control/v2/Community/AddDynamicComment").fields.get("content"));
    }

    @Test
    public void aDeletedTrendShowsItsOwnPage() throws Exception {
        // The detail answer is overridden before the feed opens, so the feed still loads and only
        // the detail request fails.
        server.respond("control/v2/Community/DynamicsDetail", "{\"code\":\"400\",\"message\":\"deleted\"}");
        MainActivity main = openCommunity();
        click(main, R.id.ll_trend_root);
        TrendDetailActivity trend = nextOf(main, TrendDetailActivity.class);
        assertEquals(View.VISIBLE, trend.findViewById(R.id.rl_null).getVisibility());
    }
}
