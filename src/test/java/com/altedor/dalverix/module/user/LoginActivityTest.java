/*
 * Runs the screen returned by launch() through its flows: a good login posts mobile and password,
 * stores the session token and finishes into MainActivity; bad fields are caught on the device and
 * a server refusal shows its message and keeps the screen; register mode asks for an SMS code of
 * type register and checks the password format; and logging out from the user info screen posts
 * the token, clears the stored user and reopens login.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in and sign out, register with an SMS code: the login screen as the launcher opens it. */
public class LoginActivityTest extends AccountCase {

    @Test
    public void logInStoresTheUserAndGoesToMain() throws Exception {
        Activity login = launch();
        type(login, R.id.phone_text, "13800138000");
        type(login, R.id.password_text, "abc123");
        click(login, R.id.login_button);
        // Waits up to 3000 ms for the screen to finish before the request and the stored user are
        // checked.
        settleUntilFinished(login, 3000);
        StubServer.Request sent = server.last("control/v2/User/login");
        assertEquals("13800138000", sent.fields.get("mobile"));
        assertEquals("abc123", sent.fields.get("password"));
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertEquals("stub-sess-token", stored().sessToken);
    }

    @Test
    public void badFieldsAndRefusalsKeepTheScreen() throws Exception {
        Activity login = launch();
        // A seven-digit number fails the phone check.
        type(login, R.id.phone_text, "1380013");
        type(login, R.id.password_text, "abc123");
        click(login, R.id.login_button);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_text, "13800138000");
        type(login, R.id.password_text, "");
        click(login, R.id.login_button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both refusals so far were local: no login request reached the server.
        assertNull(server.last("control/v2/User/login"));

        // From here the stub answers login with code 400 and a message, which the screen shows as
        // a toast.
        server.respond("control/v2/User/login", "{\"code\":\"400\",\"message\":\"密码错误\"}");
        type(login, R.id.password_text, "wrong1");
        click(login, R.id.login_button);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login leaves no stored user.
        assertNull(stored());
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        Activity login = launch();
        click(login, R.id.login_register);
        // Switching to register relabels the submit button.
        assertEquals("注册", text(login, R.id.login_button));
        type(login, R.id.phone_text, "13900139000");
        click(login, R.id.send_verify_code);
        assertEquals("register", server.last("control/v2/User/getMessage").fields.get("smsType"));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.verifycode_text, "1234");
        type(login, R.id.password_text, "123456");
        click(login, R.id.login_button);
        // A digits-only password breaks the format rule quoted in the toast and is refused before
        // the register request.
        assertEquals("密码格式不正确，6-18位数字+字母组合", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("control/v2/User/register"));

        type(login, R.id.password_text, "abc123");
        click(login, R.id.login_button);
        settleUntilFinished(login, 3000);
        StubServer.Request sent = server.last("control/v2/User/register");
        assertEquals("13900139000", sent.fields.get("mobile"));
        assertEquals("1234", sent.fields.get("verification"));
        // A new account has no profile yet: the welcome wizard opens over the tabs.
        assertEquals(LoginSuccessActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startedClass(login));
    }

    @Test
    public void signOutFromTheUserInfoScreen() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_me);
        click(main, R.id.user_avatar);
        Activity info = next(main);
        click(info, R.id.user_info_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The logout goes through a confirm dialog, whose confirm button is clicked directly.
        click(confirm.findViewById(R.id.confirm_dialog_confirm));
        settleUntilFinished(main, 3000);
        // The logout request carries the signed-in session token.
        assertEquals("stub-sess-token", server.last("control/v2/User/logOut").fields.get("sessToken"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The reopened login screen gets the KEY_ACTION extra set to login.
        assertEquals("login", login.getStringExtra("KEY_ACTION"));
        assertNull(stored());
    }
}
