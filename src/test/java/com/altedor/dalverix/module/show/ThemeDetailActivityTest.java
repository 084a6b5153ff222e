/*
 * Robolectric tests walk the community topic screens, starting from the main screen or from a bare
 * host activity. They read the views each screen shows and the fields of the last request the test
 * server saw for a path. Follow taps are checked by the type and status they send, and the result
 * handoff between a post and its topic picker is replayed by hand.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** All topics, a topic's detail, the older topic detail, choosing a topic for a post. */
public class ThemeDetailActivityTest extends ShowCase {

    @Test
    public void allTopicsFollowOne() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.tv_recommend_more);
        Activity all = next(main);
        assertEquals("全部话题(2)", toolbarTitle(all));
        click(all, R.id.bt_theme_follow);
        Map<String, String> sent = server.last("control/v2/Community/FollowTop").fields;
        assertEquals("1", sent.get("type"));
        assertEquals("2", sent.get("status"));
        // The button text is read back after the request to pin the state that the tap leaves it
        // in.
        assertEquals("+关注", text(all, R.id.bt_theme_follow));
    }

    @Test
    public void topicDetailThenJoinIt() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.iv_theme_bg);
        ThemeDetailActivity theme = nextOf(main, ThemeDetailActivity.class);
        settle(2000);
        assertEquals("标题", text(theme, R.id.topic_detail_title));
        assertTrue(shown(theme), shown(theme).contains("tv_article_content: 标题"));

        click(theme, R.id.topic_detail_follow);
        assertEquals("2", server.last("control/v2/Community/FollowTop").fields.get("status"));
        click(theme, R.id.tv_join);
        // Joining opens the post screen with this topic's title already filled into its topic
        // field.
        PublicDynaicActivity post = nextOf(theme, PublicDynaicActivity.class);
        assertEquals("标题", text(post, R.id.public_topic_selected_topic));
    }

    @Test
    public void olderTopicDetailFromItsIntent() throws Exception {
        signIn();
        // A plain Activity serves as the caller because the start helper needs something to launch
        // from; next then returns the activity it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.start(host, 1);
        Activity topic = next(host);
        assertTrue(shown(topic), shown(topic).contains("标题"));
    }

    @Test
    public void olderTopicDetailWhosePostsFailShowsTheEmptyPlace() throws Exception {
        // Only the post list answers with code 500 here, so the check targets the empty
        // placeholder inside an otherwise opened topic screen.
        server.respond("control/v2/Community/DynamicList", "{\"code\":\"500\",\"message\":\"x\"}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.start(host, 1);
        Activity topic = next(host);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.common_elevation_null).getVisibility());
    }

    @Test
    public void chooseATopicForAPost() throws Exception {
        signIn();
        PublicDynaicActivity post = start(PublicDynaicActivity.class);
        click(post, R.id.public_topic_selected_topic);
        // The pending request is peeked before next takes it, so its intent is still at hand when
        // the picker's result is fed back.
        ShadowActivity.IntentForResult request = shadowOf(post).peekNextStartedActivityForResult();
        Activity pick = next(post);
        // The tap goes to the parent of the matching text view, which is the row holding that
        // title.
        click((View) withText(pick, "标题2").getParent());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are delivered to the post screen here.
        shadowOf(post).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("标题2", text(post, R.id.public_topic_selected_topic));
    }
}
