/*
 * Covers the pay-password screen, reached through the user info screen or, for a user with none,
 * started directly: a texted code and a six-digit password enable the button and post the reset, a
 * three-digit password is refused on the device, a failed code request leaves the tip hidden and
 * the send button usable, and with payPassword "0" the set endpoints replace the reset ones.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.altedor.dalverix.R;

import org.junit.Test;

public class PasswordPayResetActivityTest extends UserCentreCase {

    private Activity payPasswordScreen() throws Exception {
        // Three screens deep: me tab, user info, then the middle screen whose button opens the
        // form.
        Activity mid = open(open(meTab(), R.id.user_avatar), R.id.user_info_pay_password);
        return open(mid, R.id.pay_password_mid);
    }

    @Test
    public void payPasswordIsResetWithTheTextedCode() throws Exception {
        Activity reset = payPasswordScreen();
        assertEquals("重置支付密码", text(reset, R.id.toolbar_title));
        click(reset, R.id.send_verify_code);
        assertTrue(server.last("control/v2/Pay/resetPaymentPwdSms") != null);
        type(reset, R.id.pay_password_verify, "1234");
        type(reset, R.id.password_text, "654321");
        // The button is enabled once both the code and the password are filled.
        assertTrue(reset.findViewById(R.id.pay_password_button).isEnabled());
        click(reset, R.id.pay_password_button);
        assertEquals("1234", server.last("control/v2/Pay/resetPaymentPwd").fields.get("verificationCode"));
        assertEquals("654321", server.last("control/v2/Pay/resetPaymentPwd").fields.get("paymentPwd"));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void aShortPasswordIsRefused() throws Exception {
        Activity reset = payPasswordScreen();
        click(reset, R.id.send_verify_code);
        type(reset, R.id.pay_password_verify, "1234");
        type(reset, R.id.password_text, "123");
        click(reset, R.id.pay_password_button);
        // The expected toast is read from the string resource, so it follows the app's wording.
        assertEquals(reset.getString(R.string.pay_password_max_info), toast());
        assertNull(server.last("control/v2/Pay/resetPaymentPwd"));
    }

    @Test
    public void aFailedCodeRequestCanBeRepeated() throws Exception {
        server.respond("control/v2/Pay/resetPaymentPwdSms", "{\"code\":\"500\",\"message\":\"发送失败\"}");
        Activity reset = payPasswordScreen();
        click(reset, R.id.send_verify_code);
        // The tip stays invisible and the button enabled, so the code can be asked for again.
        assertEquals(View.INVISIBLE, reset.findViewById(R.id.pay_password_verrify_tips).getVisibility());
        assertTrue(reset.findViewById(R.id.send_verify_code).isEnabled());
    }

    @Test
    public void withoutAPayPasswordItIsSet() throws Exception {
        // payPassword "0" puts the screen in its set mode, shown by the title and the set
        // endpoints.
        signIn(user -> user.payPassword = "0");
        Activity set = start(PasswordPayResetActivity.class);
        assertEquals("设置支付密码", text(set, R.id.toolbar_title));
        click(set, R.id.send_verify_code);
        type(set, R.id.pay_password_verify, "1234");
        type(set, R.id.password_text, "654321");
        click(set, R.id.pay_password_button);
        assertTrue(server.last("control/v2/Pay/setPaymentPwdSms") != null);
        assertEquals("654321", server.last("control/v2/Pay/setPaymentPwd").fields.get("paymentPwd"));
        assertNull(server.last("control/v2/Pay/resetPaymentPwd"));
    }
}
