/*
 * Launches the first screen, which must be LoginActivity, and filters the recorded requests down
 * to the burying upload path. It checks the onCreate page record, then the event record sent after
 * a synthetic tap on the register view; both must carry BuildConfig.FLAVOR_channel as
 * channelNumber.
 */
package com.renrira.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.BuildConfig;
import com.altedor.dalverix.R;
import com.altedor.dalverix.stubserver.StubServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Every screen's lifecycle and taps are tracked and uploaded to the bury server with the build's channel. */
public class SaveLogUtilTest extends AccountCase {

    /**
     * Keeps the burying uploads in the order they were recorded, matching the path exactly.
     */
    private List<StubServer.Request> uploads() {
        return server.requests().stream().filter(r -> r.path.equals("bury/burying/Burying/burying")).collect(Collectors.toList());
    }

    @Test
    public void pageAndTapAreUploaded() {
        Activity login = launch();
        // If no onCreate record exists, page is null, and the next assert fails with every
        // recorded request as its message.
        StubServer.Request page = uploads().stream().filter(r -> "onCreate".equals(r.fields.get("uiAction"))).findFirst().orElse(null);
        assertTrue(server.requests().toString(), page != null);
        assertEquals("page", page.fields.get("statisticalType"));
        assertTrue(page.fields.get("activityName").endsWith("LoginActivity"));
        assertEquals(BuildConfig.FLAVOR_channel, page.fields.get("channelNumber"));

        View register = login.findViewById(R.id.login_register);
        int[] at = new int[2];
        register.getLocationInWindow(at);
        // The tap goes to the centre of the view in window coordinates; for example, a view at (0,
        // 100) sized 200×80 is tapped at (100, 140).
        float x = at[0] + register.getWidth() / 2f, y = at[1] + register.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the window callback hands the touch to the activity's
        // dispatchTouchEvent, as a real tap would, rather than to the view alone.
        login.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        login.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1000);
        List<StubServer.Request> sent = uploads();
        // The tap record is taken as the last upload after settle(1000).
        StubServer.Request tap = sent.get(sent.size() - 1);
        assertEquals("event", tap.fields.get("statisticalType"));
        assertTrue(tap.toString(), tap.fields.get("widgetIdString").contains("login_register"));
        assertEquals(BuildConfig.FLAVOR_channel, tap.fields.get("channelNumber"));
    }
}
