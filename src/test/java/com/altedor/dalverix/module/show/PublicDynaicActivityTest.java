/*
 * Tests posting to the community from the camera button of its tab. Photos are small files written
 * to the cache and handed back through a faked picker result. Publishing sends each photo by PUT
 * and then sends the post with the topic id and the photo addresses joined by semicolons. A post
 * without a default topic must show a dialog, one without photos a toast, and neither may reach
 * AddDynamics.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post with photos from the community tab's camera button. */
public class PublicDynaicActivityTest extends ShowCase {

    private PublicDynaicActivity openFromTab() throws Exception {
        MainActivity main = openCommunity();
        click(main, R.id.iv_show_camera);
        return nextOf(main, PublicDynaicActivity.class);
    }

    /**
     * Writes each named file into the app cache with a few header bytes and returns the paths in
     * the given order.
     */
    private static ArrayList<String> photos(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Taps view, and answers the picker it opens with paths. */
    private static ShadowActivity.IntentForResult pick(PublicDynaicActivity post, int id, ArrayList<String> paths) {
        // Tapping opens the picker for a result; receiveResult hands the given paths back as if
        // they had been picked, and the request is returned for callers that want to inspect it.
        click(post, id);
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(post).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        return request;
    }

    @Test
    public void publishAPostWithTwoPhotos() throws Exception {
        PublicDynaicActivity post = openFromTab();
        assertEquals("标题", text(post, R.id.public_topic_selected_topic));
        ((EditText) post.findViewById(R.id.public_topic_input)).setText("今天练腿");
        pick(post, R.id.item_pic, photos("a.png", "b.png"));

        click(post, R.id.toolbar_right_text_button);
        // Publishing waits for the uploads, so the test settles longer before it reads the
        // requests.
        settle(3000);
        Map<String, String> sent = server.last("control/v2/Community/AddDynamics").fields;
        assertEquals("今天练腿", sent.get("content"));
        assertEquals("1", sent.get("conversationId"));
        ArrayList<String> uploaded = new ArrayList<>();
        // Collects the file names of all PUT requests in the order they were sent; each part of
        // picUrl must end with the matching name, so the upload order and the order of the
        // addresses must agree.
        for (StubServer.Request r : server.requests()) {
            if (r.method.equals("PUT")) uploaded.add(r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        String[] urls = sent.get("picUrl").split(";");
        assertEquals(2, urls.length);
        assertTrue(urls[0], urls[0].endsWith(uploaded.get(0)));
        assertTrue(urls[1], urls[1].endsWith(uploaded.get(1)));
        assertEquals("发布成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostNeedsATopicAndAPhoto() throws Exception {
        // The only topic is not a default one, so none is preselected and publishing must open a
        // dialog instead of sending.
        server.respond("control/v2/Community/AllCommunityArray", "{\"code\":\"200\",\"data\":[{\"id\":2,\"title\":\"标题2\",\"is_default\":0}]}");
        PublicDynaicActivity post = openFromTab();
        click(post, R.id.toolbar_right_text_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.last("control/v2/Community/AddDynamics"));

        // A default topic now exists, so the check moves on to the missing photos.
        server.respond("control/v2/Community/AllCommunityArray", "{\"code\":\"200\",\"data\":[{\"id\":2,\"title\":\"标题2\",\"is_default\":1}]}");
        post = start(PublicDynaicActivity.class);
        click(post, R.id.toolbar_right_text_button);
        assertEquals("请至少选择一张图片发布", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("control/v2/Community/AddDynamics"));
    }

    @Test
    public void thePhotoAreaOpensThePickerAndAPhotoItsOwnPreview() throws Exception {
        PublicDynaicActivity post = openFromTab();
        pick(post, R.id.public_topic_pic_ll_layout, photos("a.png", "b.png"));
        RecyclerView grid = post.findViewById(R.id.public_topic_recyclerView);
        // After two photos are picked, the grid must hold one item more than the number of photos.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0));
        Intent preview = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));
    }
}
