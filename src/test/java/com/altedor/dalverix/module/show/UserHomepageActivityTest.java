/*
 * Robolectric tests reach user homepages from the feed's follow tab and from the me tab, then
 * check which controls each page shows and the follow request it sends. Another user's page shows
 * a follow button and hides the share button. The user's own page hides the follow button and
 * leads to the lists of followed users and topics. The fan and follow lists are opened from the
 * homepage and read back by their shown text.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import java.util.Map;

import org.junit.Test;

/** A user's homepage from the feed, following them, their followed users, topics and fans. */
public class UserHomepageActivityTest extends ShowCase {

    @Test
    public void anotherUsersPageFollowAndFans() throws Exception {
        MainActivity main = openCommunity();
        clickTab(main, "关注");
        click(main, R.id.rl_trend_user);
        UserHomepageActivity home = nextOf(main, UserHomepageActivity.class);
        assertEquals("小悦", text(home, R.id.homepage_nickname));
        // The share button is INVISIBLE rather than GONE, so it still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.detail_share).getVisibility());

        click(home, R.id.homepage_followed_user_btn);
        Map<String, String> sent = server.last("control/v2/Community/FollowTop").fields;
        assertEquals("2", sent.get("relationshipId"));
        assertEquals("2", sent.get("type"));
        assertEquals("2", sent.get("status"));

        click(home, R.id.homepage_favor_click);
        Activity fans = next(home);
        assertEquals("小悦的粉丝(2)", text(fans, R.id.user_favor_title));
        assertTrue(shown(fans), shown(fans).contains("小林"));
    }

    @Test
    public void myFollowedUsersAndTopics() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.main_tab_me);
        click(main, R.id.user_home_page);
        UserHomepageActivity home = nextOf(main, UserHomepageActivity.class);
        // On the user's own page the follow button is GONE, while on another user's page it is
        // shown and sends a follow.
        assertEquals(View.GONE, home.findViewById(R.id.homepage_followed_user_btn).getVisibility());

        click(home, R.id.homepage_follow_click);
        Activity followed = next(home);
        assertEquals("我的关注", text(followed, R.id.user_followed_title));
        assertTrue(shown(followed), shown(followed).contains("followed_user_nickname: 小林"));
        click(followed, R.id.followed_user_btn);
        Map<String, String> sent = server.last("control/v2/Community/FollowTop").fields;
        assertEquals("2", sent.get("type"));
        assertEquals("2", sent.get("status"));

        // Tapping order_finished switches the followed list to topics, which are read back by a
        // topic title.
        click(followed, R.id.order_finished);
        assertTrue(shown(followed), shown(followed).contains("标题2"));
    }
}
