/*
 * A single Robolectric test feeds the order screen a stub answer whose begin and end times are
 * rewritten around the current clock, then reads the green progress bar's maximum.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppointmentUseUITest extends AppCase {

    @Test
    public void aThirtyDayCampCountsThirtyDaysOfMinutes() throws Exception {
        signIn();
        JsonObject answer = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/control/v2/Order/AppointmentDetail.json")), "UTF-8")).getAsJsonObject();
        // Begin is one day ago and end is 29 days ahead, a span of 30 days; in minutes that is 30
        // × 24 × 60 = 43,200, the maximum the bar must report. Using the real clock keeps the camp
        // in progress whenever the test runs.
        long now = System.currentTimeMillis();
        answer.getAsJsonObject("data").addProperty("beginTime", now - 86400000L);
        answer.getAsJsonObject("data").addProperty("endTime", now + 29 * 86400000L);
        server.respond("control/v2/Order/AppointmentDetail", answer.toString());
        Activity use = start(AppointmentUseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentUseActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_ORDER_TYPE", 3));
        assertEquals(30 * 24 * 60, ((ProgressBar) use.findViewById(R.id.use_progressBar_green)).getMax());
    }
}
