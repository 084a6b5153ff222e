/*
 * From the login screen, opens the forgotten-password screen, requests an SMS code of type
 * resetPwd, then checks that a three-character code and a letters-only password are each refused
 * before any request, and that a valid code and password are posted to resetPwd and close the
 * screen.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password, reset with an SMS code, from the login screen. */
public class PasswordActivityTest extends AccountCase {

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        Activity login = launch();
        click(login, R.id.login_forget_password);
        Activity reset = next(login);
        type(reset, R.id.phone_text, "13800138000");
        click(reset, R.id.send_verify_code);
        assertEquals("resetPwd", server.last("control/v2/User/getMessage").fields.get("smsType"));

        // The code 123 is refused; the four-character 1234 below passes.
        type(reset, R.id.verifycode_text, "123");
        type(reset, R.id.password_text, "abc123");
        click(reset, R.id.login_button);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.verifycode_text, "1234");
        // abcdef has no digit, so the format rule in the toast refuses it.
        type(reset, R.id.password_text, "abcdef");
        click(reset, R.id.login_button);
        assertEquals("密码格式不正确，6-18位数字+字母组合", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("control/v2/User/resetPwd"));
        assertFalse(reset.isFinishing());

        type(reset, R.id.password_text, "abc123");
        click(reset, R.id.login_button);
        StubServer.Request sent = server.last("control/v2/User/resetPwd");
        assertEquals("13800138000", sent.fields.get("mobile"));
        // The code goes out as verifyCode here, while register sends it as verification.
        assertEquals("1234", sent.fields.get("verifyCode"));
        assertEquals("abc123", sent.fields.get("password"));
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }
}
