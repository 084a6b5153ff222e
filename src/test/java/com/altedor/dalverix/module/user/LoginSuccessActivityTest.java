/*
 * Walks a newly registered user through the welcome screen and the step-by-step profile wizard,
 * advanced by repeated set_btn clicks, then skips the face capture and checks the saved profile
 * fields and the final start of MainActivity. A second test feeds a fake camera photo to the face
 * screen and checks that the picture is uploaded with PUT and its URL sent to addFace.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first-login welcome and the profile wizard, with the face capture, ending in the main screen. */
public class LoginSuccessActivityTest extends AccountCase {

    /**
     * Decor view of the newest dialog, used to find its buttons by text.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void wizardSavesTheProfileAndEndsInMain() throws Exception {
        signIn();
        // Camera permission is granted before the wizard reaches the face screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity welcome = start(LoginSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginSuccessActivity.class).putExtra(LoginSuccessActivity.KEY_TYPE, "register"));
        assertEquals("第1号会员", text(welcome, R.id.login_success_des_count));
        click(welcome, R.id.btn_ignore);
        Activity ruler = next(welcome);

        type(ruler, R.id.user_nickname, "跑者");
        click(ruler, R.id.set_btn);
        // A nickname alone does not pass the step: with no birthday chosen, no nickname check is
        // sent.
        assertNull(server.last("control/v2/User/checkUserNickname"));
        click(ruler, R.id.user_birthday);
        assertTrue(clickText(dialog(), "确定"));
        click(ruler, R.id.set_btn);
        assertEquals("跑者", server.last("control/v2/User/checkUserNickname").fields.get("nickname"));
        click(ruler, R.id.user_sex_boy);
        click(ruler, R.id.set_btn);
        assertTrue(clickText(dialog(), "确定"));
        // These clicks pass the next steps on their preset values, which become the height 1600
        // and weight 50000 asserted below.
        click(ruler, R.id.set_btn);
        click(ruler, R.id.set_btn);
        // The first level item is found by its title and tapped through its nearest parent that
        // has a click listener.
        View level = ruler.findViewById(R.id.step_5_selected).findViewById(R.id.selected_item_title);
        while (!level.hasOnClickListeners()) level = (View) level.getParent();
        click(level);
        click(ruler, R.id.set_btn);

        Activity face = next(ruler);
        assertTrue(face instanceof FaceLivenessScaleActivity);
        assertTrue(clickText(face.getWindow().getDecorView(), "暂时不录，跳过"));
        StubServer.Request saved = server.last("control/v2/User/saveUserInfo");
        assertEquals("跑者", saved.fields.get("nickname"));
        assertEquals("1", saved.fields.get("sex"));
        // The birthday is whatever date the picker held, so only its yyyy-MM-dd shape is checked.
        assertTrue(saved.fields.get("birthday"), saved.fields.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}"));
        // Height and weight go out as integer strings.
        assertEquals("1600", saved.fields.get("height"));
        assertEquals("50000", saved.fields.get("weight"));
        assertEquals("1", saved.fields.get("gymExperience"));
        assertEquals("标题", text(ruler, R.id.step_6_bmi));
        click(ruler, R.id.step_6_btn);
        assertEquals(MainActivity.class.getName(), startedClass(ruler));
    }

    @Test
    public void faceCaptureUploadsAndRecordsTheFace() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity ruler = start(ScaleRulerActivity.class);
        FaceLivenessScaleActivity.start(ruler);
        Activity face = next(ruler);
        // The face screen opens the camera for a result; that intent is reused to deliver a 40x40
        // bitmap in the data extra.
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFCC9966);
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        settleUntilFinished(face, 5000);
        String image = server.last("control/v2/Device/addFace").fields.get("image");
        assertTrue(image, image.startsWith("http://images.example/"));
        // The upload path is the tail of the image URL, and the request to that path must be a
        // PUT.
        assertEquals("PUT", server.requests().stream().filter(r -> image.endsWith(r.path)).findFirst().get().method);
        assertTrue(face.isFinishing());
    }
}
