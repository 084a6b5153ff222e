/*
 * Checks the update prompt the main screen opens when its index answer carries updateInfo.
 * prompt() resets the prompt's static guards, makes the index request answer with the given
 * isForce, starts MainActivity and returns the screen it started after the wait. With isForce 2
 * the prompt downloads once and can be closed; with isForce 1 it shows no close button and ignores
 * back.
 */
package com.altedor.dalverix.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import java.lang.reflect.Field;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A response carrying update info opens the update prompt over the main screen. */
public class AppUpdateActivityTest extends AccountCase {

    /**
     * The %d is filled with isForce; data is null, so only updateInfo drives the prompt.
     */
    private static final String UPDATE = "{\"code\":\"200\",\"message\":\"成功\",\"data\":null,\"updateInfo\":"
            + "{\"apkUrl\":\"http://apk.example/gym.apk\",\"isForce\":%d,\"title\":\"新版本\",\"upgradePoint\":\"修复问题\"}}";

    private Activity prompt(int isForce) throws Exception {
        signIn();
        // The prompt's guards are statics, which outlive a test here.
        MainActivity.isShowUpdate = false;
        // enterTime is a private static field, so it is reset by reflection; setLong takes null as
        // the target for a static field.
        Field entered = AppUpdateActivity.class.getDeclaredField("enterTime");
        entered.setAccessible(true);
        entered.setLong(null, 0);
        server.respond("control/v2/Main/index", String.format(UPDATE, isForce));
        Activity main = start(MainActivity.class);
        // 2100 ms of queued work runs so the prompt has been started before next() reads it.
        settle(2100);
        return next(main);
    }

    @Test
    public void updatePromptDownloadsOnce() throws Exception {
        // The storage and network permissions are granted up front so tapping confirm goes on to
        // the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        Activity update = prompt(2);
        assertEquals("新版本", text(update, R.id.app_update_title));
        assertEquals("修复问题", text(update, R.id.app_update_content));
        click(update, R.id.app_update_confirm);
        // The download opens the apk URL with ACTION_VIEW.
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://apk.example/gym.apk", download.getDataString());
        // A second tap only toasts 正在下载中 and starts nothing, since a download is already under
        // way.
        click(update, R.id.app_update_confirm);
        assertEquals("正在下载中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(update).getNextStartedActivity());
        click(update, R.id.app_update_close);
        assertTrue(update.isFinishing());
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdate() throws Exception {
        Activity update = prompt(1);
        assertFalse(update.findViewById(R.id.app_update_close).isShown());
        assertTrue(update.findViewById(R.id.app_update_confirm).isShown());
        // Back on a forced prompt does not finish it.
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }
}
