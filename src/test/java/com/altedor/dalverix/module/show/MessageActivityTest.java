/*
 * Opens the message centre from the Me tab of the main screen and checks its lists and requests.
 * The first test opens the system message list, which must be requested with type 1, and marks one
 * message read. The second marks all messages read with userType 2 and then switches to the
 * comment, like and follow tabs; the like and follow tabs must each request their own list.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.user.MessageActivity;

import org.junit.Test;

/** The message centre from the Me tab: notices, comments, likes, follows; marking read. */
public class MessageActivityTest extends ShowCase {

    private MessageActivity openMessages() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.main_tab_me);
        click(main, R.id.user_message_top);
        return nextOf(main, MessageActivity.class);
    }

    @Test
    public void systemMessagesListedAndOneMarkedRead() throws Exception {
        MessageActivity messages = openMessages();
        // shown() gives each visible text with its view's id name, so the system row must show the
        // count 2 next to its name.
        assertTrue(shown(messages), shown(messages).contains("setting_name: 系统消息\nsetting_content: 2"));
        click(messages, R.id.message_system);
        Activity list = next(messages);
        assertEquals("系统消息", toolbarTitle(list));
        assertEquals("1", server.last("control/v2/Message/messageList").fields.get("messageType"));
        assertTrue(shown(list), shown(list).contains("标题2"));

        // Takes the read control of the first row found in the list; tapping it must request the
        // message detail.
        click(list.findViewById(R.id.recycler_view).findViewById(R.id.message_item_read));
        assertNotNull(server.last("control/v2/Message/Detail"));
    }

    @Test
    public void readAllAndTheCommentLikeFollowPages() throws Exception {
        MessageActivity messages = openMessages();
        click(messages, R.id.toolbar_right_text_button);
        assertEquals("2", server.last("control/v2/Message/signReadedByUser").fields.get("userType"));

        clickTab(messages, "评论");
        assertTrue(shown(messages), shown(messages).contains("评论了你"));
        clickTab(messages, "赞");
        assertNotNull(server.last("control/v2/Community/NewsFavorList"));
        clickTab(messages, "关注");
        assertNotNull(server.last("control/v2/Community/NewsFollowList"));
    }
}
