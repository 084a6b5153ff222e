/*
 * Checks the push wiring of the main screen: after sign-in, starting MainActivity with a pushed
 * message's custom content must store the phone number as the push account and the build's
 * register tag, and must start a WebActivity for that message. Posting code 108 on the bus
 * afterwards must finish the screen and clear the stored account.
 */
package com.altedor.dalverix.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.BuildConfig;
import com.altedor.dalverix.base.network.HttpUrl;
import com.altedor.dalverix.module.web.WebActivity;
import com.renrira.rxjava.RxBus2;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main screen registers the user for push; a pushed message's click opens its page; signing out unregisters. */
public class PushTest extends AccountCase {

    @Test
    public void pushRegistrationAndAPushedMessage() throws Exception {
        signIn();
        // The custom content's id 42 is appended to the message-detail address, so the started
        // page must carry STORE_MESSAGE_DETAIL_XG_H5 followed by 42.
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"id\":42}");
        MainActivity main = start(MainActivity.class, pushed);
        SharedPreferences xg = RuntimeEnvironment.getApplication().getSharedPreferences("xg_push_standin", 0);
        assertEquals("13800138000", xg.getString("account", null));
        assertEquals(BuildConfig.XINGE_REGISTER, xg.getString("tag", null));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpUrl.STORE_MESSAGE_DETAIL_XG_H5 + "42", page.getStringExtra("KEY_URL"));

        RxBus2.getIntanceBus().post(108, 10);
        // The account is read only after the settle call returns, so the work set off by bus code
        // 108 has had time to remove it.
        settleUntilFinished(main, 3000);
        assertNull(xg.getString("account", null));
    }
}
