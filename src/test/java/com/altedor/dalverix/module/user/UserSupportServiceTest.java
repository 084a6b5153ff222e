/*
 * Drives the customer service screens under Robolectric: the service hub reached from the user
 * tab, its assistant row that opens the IM chat, the feedback form with a photo, and the fault
 * report that needs a facility. Each test walks the screens with helpers inherited from User2Case
 * (fromUserTab, click, next, toast, settle), then checks what the app posted by reading
 * server.last for the request path.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.altedor.dalverix.R;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserSupportServiceTest extends User2Case {

    /**
     * Returns the root view of the first support fragment of the given type attached to the
     * activity. The activity must be a FragmentActivity or the cast throws ClassCastException, and
     * when no fragment matches, the test fails with an AssertionError naming the type instead of
     * getting null.
     */
    private static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void assistantOpensTheImChatWithTheServersTarget() throws Exception {
        Activity service = fromUserTab(R.id.setting_service);
        click(service, R.id.item_1);
        // getNextStartedActivity takes the oldest started intent off the application's queue, so
        // it is the chat only if nothing was started before the click.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Only the presence of the target extra is checked, not its value.
        assertTrue(chat.hasExtra(ChatActivity.EXTRA_TARGET));
    }

    @Test
    public void feedbackWithAPhotoFromTheServiceHub() throws Exception {
        Activity service = fromUserTab(R.id.setting_service);
        click(service, R.id.item_4);
        Activity suggest = next(service);
        View feedback = fragmentView(suggest, SuggestFragment.class);
        click(feedback.findViewById(R.id.submit_button));
        // With no text entered, submit is refused with this toast, and the same form stays open
        // for the photo steps below.
        assertEquals("请填写意见！", toast());

        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        // One picked photo must bring the adapter to two items. Tapping child 0 again then starts
        // an activity for result whose CURRENT_ITEM extra is 0, the first position.
        click(photos.getChildAt(0));
        pickPhoto(suggest);
        assertEquals(2, photos.getAdapter().getItemCount());
        click(photos.getChildAt(0));
        assertEquals(0, shadowOf(suggest).getNextStartedActivityForResult().intent.getIntExtra("CURRENT_ITEM", -1));

        ((EditText) feedback.findViewById(R.id.edit_input)).setText("淋浴水太凉");
        click(feedback.findViewById(R.id.submit_button));
        // The recorded feedbackAdd request is read only after settle(3000). The picUrl assert
        // expects the picked photo's address, ending in .png, in that same post.
        settle(3000);
        Map<String, String> sent = server.last("control/v2/User/feedbackAdd").fields;
        assertEquals("淋浴水太凉", sent.get("content"));
        // storeName is never typed in this test, so the app fills it in from data it already
        // holds.
        assertEquals("悦动健身天河店", sent.get("storeName"));
        assertTrue(sent.get("picUrl"), sent.get("picUrl").endsWith(".png"));
        // A successful submit closes the feedback screen.
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void faultReportNeedsAFacility() throws Exception {
        // Here the sign-in is explicit and SuggestActivity is started directly from the host, not
        // through the service hub.
        signIn();
        Activity host = host();
        SuggestActivity.start(host);
        Activity suggest = next(host);
        // Clicking order_finished is what brings up SuggestTroubleFragment, which fragmentView
        // then finds.
        click(suggest, R.id.order_finished);
        View trouble = fragmentView(suggest, SuggestTroubleFragment.class);
        ((EditText) trouble.findViewById(R.id.edit_input)).setText("跑步机不转");
        click(trouble.findViewById(R.id.submit_button));
        assertEquals("请选择设备名称", toast());
        // A refused submit must send nothing: no declareAdd request is recorded at all.
        assertNull(server.last("control/v2/User/declareAdd"));

        // item_3 opens the facility chooser, and choose(0) takes its first entry. The asserts
        // expect that entry to be id 1 with the name 跑步机.
        click(trouble.findViewById(R.id.item_3));
        choose(0);
        click(trouble.findViewById(R.id.submit_button));
        Map<String, String> sent = server.last("control/v2/User/declareAdd").fields;
        assertEquals("跑步机", sent.get("facilityName"));
        assertEquals("1", sent.get("facilityId"));
        assertEquals("跑步机不转", sent.get("abnormalDescribe"));
    }
}
