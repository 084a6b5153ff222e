/*
 * Tests the community tab of the main screen against the stub server. The tab must list
 * recommended topics and trends and, after a tab switch, the followed feed. Tapping like on a
 * trend that is already liked must send an unlike. A followed post whose author data was removed
 * must still be shared. The last test edits the stub feed file before the screen opens and reads
 * the shared text from the ShareSDK log.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The community tab: recommended topics and trends, the followed feed, likes. */
public class ShowMeFragmentTest extends ShowCase {

    @Test
    public void tabShowsTopicsTrendsAndTheFollowedFeed() throws Exception {
        MainActivity main = openCommunity();
        String shown = shown(main);
        assertTrue(shown, shown.contains("tv_theme_title: 标题2"));
        assertTrue(shown, shown.contains("tv_trend_title: 内容介绍2"));

        clickTab(main, "关注");
        // The followed feed is page 1 of the pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_show)).getCurrentItem());
        shown = shown(main);
        assertTrue(shown, shown.contains("tv_article_content: 标题"));
        assertTrue(shown, shown.contains("tv_trend_content: 内容介绍2"));
    }

    @Test
    public void likingALikedTrendUnlikesIt() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.iv_trend_like);
        Map<String, String> sent = server.last("control/v2/Community/FavorTop").fields;
        assertEquals("2", sent.get("type"));
        // The stub trend is already liked, so the tap sends status 2 and the shown like count then
        // reads 1.
        assertEquals("2", sent.get("status"));
        assertEquals("1", text(main, R.id.tv_trend_like_number));
    }

    @Test
    public void aFollowedPostWithoutItsAuthorIsShared() throws Exception {
        // Reads the stub feed from its file, gives the second post a cover and removes its
        // user_info, then serves the edited JSON for this test only.
        JsonObject feed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/control/v2/Community/FollowArray.json")), "UTF-8")).getAsJsonObject();
        JsonObject post = feed.getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject();
        post.addProperty("cover", "a.jpg");
        post.remove("user_info");
        server.respond("control/v2/Community/FollowArray", feed.toString());
        MainActivity main = openCommunity();
        clickTab(main, "关注");
        click(main.findViewById(R.id.rv_follow).findViewById(R.id.iv_trend_share));
        OnekeyShare.showing().shareTo(0, main.getWindow().getDecorView());
        settle(300);
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareSDK");
        String shared = shares.get(shares.size() - 1).msg;
        // Without an author, the shared text is the post's title followed by 的动态.
        assertTrue(shared, shared.contains("text=标题2 的动态"));
    }
}
