/*
 * Tests the profile screen reached by tapping the me tab's avatar: renaming, changing the
 * password, the older password page and face capture. A rename is checked with checkUserNickname
 * before it is saved, and the tests watch saveUserInfo to tell whether the save happened. Password
 * changes are checked on the device first, so refused ones send no resetPwdByOldPwd. Face capture
 * runs through a camera screen answered with a bitmap, then addFace.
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

import com.altedor.dalverix.R;

import org.junit.Test;

public class UserInfoActivityTest extends UserCentreCase {

    private Activity profile() throws Exception {
        return open(meTab(), R.id.user_avatar);
    }

    @Test
    public void profileRenamesTheUser() throws Exception {
        Activity profile = profile();
        // The profile shows the signed-in user's phone number.
        assertTrue(shownTexts(profile.getWindow().getDecorView()).contains("13800138000"));
        Activity edit = open(profile, R.id.user_info_nickname);
        type(edit, R.id.nickname_new, "阿悦");
        click(edit, R.id.nickname_btn);
        assertEquals("阿悦", server.last("control/v2/User/checkUserNickname").fields.get("nickname"));
        // The save follows a passing check, and the edit screen closes after it.
        assertEquals("阿悦", server.last("control/v2/User/saveUserInfo").fields.get("nickname"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aTakenNicknameIsNotSaved() throws Exception {
        // A 500 on the check means the name is taken. The screen shows its own toast text rather
        // than the server message, and saves nothing.
        server.respond("control/v2/User/checkUserNickname", "{\"code\":\"500\",\"message\":\"昵称已存在\"}");
        Activity edit = open(profile(), R.id.user_info_nickname);
        type(edit, R.id.nickname_new, "阿悦");
        click(edit, R.id.nickname_btn);
        assertEquals("昵称重复", toast());
        assertNull(server.last("control/v2/User/saveUserInfo"));
    }

    @Test
    public void profileChangesTheLoginPassword() throws Exception {
        Activity reset = open(profile(), R.id.user_info_password);
        type(reset, R.id.password_old_text, "abc123");
        type(reset, R.id.password_text, "abc456");
        click(reset, R.id.login_button);
        assertEquals("abc456", server.last("control/v2/User/resetPwdByOldPwd").fields.get("newPwd"));
        assertEquals("abc123", server.last("control/v2/User/resetPwdByOldPwd").fields.get("oldPwd"));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void weakOrUnchangedPasswordsAreRefused() throws Exception {
        Activity reset = open(profile(), R.id.user_info_password);
        type(reset, R.id.password_old_text, "abc123");
        // An all-digit password fails the 6 to 18 digits-plus-letters rule, and reusing the old
        // one is refused next; neither reaches the server.
        type(reset, R.id.password_text, "123456");
        click(reset, R.id.login_button);
        assertEquals("新密码格式不正确，6-18位数字+字母组合", toast());
        type(reset, R.id.password_text, "abc123");
        click(reset, R.id.login_button);
        assertEquals("原密码和新密码相同，请重新输入", toast());
        assertNull(server.last("control/v2/User/resetPwdByOldPwd"));
    }

    @Test
    public void olderChangePasswordPageOpensFromItsOwnStart() throws Exception {
        Activity modify = start(UserModifyPasswordActivity.class);
        assertEquals("修改密码", text(modify, R.id.toolbar_title));
        click(modify, R.id.item_1);
        assertEquals("密码修改", toast());
    }

    @Test
    public void profileRecordsTheFaceTakenByTheCamera() throws Exception {
        Activity profile = profile();
        // Camera permission is granted first, so the face entry starts the capture screen for a
        // result with request code 17.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(profile, R.id.user_info_face);
        assertEquals(17, shadowOf(profile).peekNextStartedActivityForResult().requestCode);
        Activity face = next(profile);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The capture screen's camera request is answered with an 8 by 8 bitmap under the data
        // extra.
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivity(), Activity.RESULT_OK, photo);
        settleUntilFinished(face, 5000);
        assertTrue(server.last("control/v2/Device/addFace").fields.get("image").endsWith(".jpg"));
        // The face is uploaded as a .jpg file, and the capture screen finishes with result code
        // 18.
        assertEquals(18, shadowOf(face).getResultCode());
    }
}
