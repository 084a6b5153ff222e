/*
 * Exercises three in-gym screens: the photo wall refuses a post without a picture, then posts the
 * store id, caption and an uploaded .png URL and closes; the online user list shows a user's entry
 * time or an empty note; and StoreFragmentRight, placed in Host, lists knowledge items that open
 * WebActivity and fetches them again when event 115 is posted on RxBus2.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.R;
import com.renrira.rxjava.RxBus2;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The in-gym screens: the workout photo wall, the users in the gym and the knowledge list. */
public class ShowOperateActivityTest extends User2Case {

    @Test
    public void workoutPhotoNeedsAPictureThenIsPosted() throws Exception {
        signIn();
        Activity host = host();
        ShowOperateActivity.start(host, "1");
        Activity wall = next(host);
        click(wall, R.id.submit_button);
        assertEquals("请选择图片", toast());
        // The refused post sends nothing.
        assertNull(server.last("control/v2/Facility/userUpload"));

        settle(2000); // the screen's taps are 3 s apart at least
        click(wall, R.id.user_camera);
        pickPhoto(wall);
        ((EditText) wall.findViewById(R.id.user_show_edit_input)).setText("今天练腿");
        settle(2000);
        click(wall, R.id.submit_button);
        // The upload is given 3000 ms before its request is read.
        settle(3000);
        Map<String, String> sent = server.last("control/v2/Facility/userUpload").fields;
        assertEquals("1", sent.get("storeId"));
        assertEquals("今天练腿", sent.get("uploadDesc"));
        assertTrue(sent.get("picUrl"), sent.get("picUrl").endsWith(".png"));
        assertTrue(wall.isFinishing());
    }

    @Test
    public void usersInTheGymOrNone() throws Exception {
        ArrayList<UserOnlines> users = new ArrayList<>();
        UserOnlines user = new UserOnlines();
        user.nickname = "小悦";
        user.intoStore = "10:00";
        users.add(user);
        Activity host = host();
        // The users are handed to start directly; this test does not sign in.
        UserOnlineListActivity.start(host, users);
        assertTrue(shown(next(host)).contains("10:00进店"));
        UserOnlineListActivity.start(host, new ArrayList<>());
        assertTrue(shown(next(host)).contains("当前暂无在线用户"));
    }

    /**
     * Minimal activity that puts StoreFragmentRight in a container with id R.id.container and
     * implements its interaction listener with an empty callback.
     */
    public static class Host extends BaseActivity implements StoreFragmentRight.OnFragmentInteractionListener {
        @Override
        public void onFragmentInteraction(android.net.Uri uri) {
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.container);
            setContentView(content);
            // commitNow adds the fragment at once, so it is in place when setup returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, StoreFragmentRight.newInstance(0)).commitNow();
        }
    }

    @Test
    public void knowledgeListOpensItsPagesAndReloadsOn115() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // Gives the fragment's knowledge request 1500 ms to answer before the text is read.
        settle(1500);
        assertTrue(shown(host), shown(host).contains("内容介绍"));
        clickText(host.getWindow().getDecorView(), "标题");
        assertEquals(WebActivity.class, next(host).getClass());
        // Request count before the event, so the next recorded request must be the knowledge
        // reload.
        int loads = server.requests().size();
        RxBus2.getIntanceBus().post(115, 0);
        settle(1000);
        assertEquals("control/v2/Main/knowledge", server.requests().get(loads).path);
    }
}
