package com.altedor.dalverix.module.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The community's test helpers: its tab opened from the main screen, views by id or text, the comment box. */
public abstract class ShowCase extends AppCase {

    protected MainActivity openCommunity() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_show);
        return main;
    }

    protected static String shown(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The first shown view with this text under root. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the tab with this title (the tab view holds the title's text). */
    protected static void clickTab(Activity activity, String title) {
        click((View) withText(activity, title).getParent());
    }

    /** Types text into the open comment box and sends it. */
    protected static void comment(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText(text);
        click(dialog.findViewById(R.id.bt_comment_commit));
    }

    /**
     * Starts the activity from last started, as next() does, but holds the network back until the window
     * is laid out: on a device the launch runs as one message, so no answer comes before the first layout
     * (ThemeDetailActivity reads its text's layout when the topic arrives); the test controller idles
     * between the launch steps instead.
     */
    protected static <T extends Activity> T nextOf(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        CountDownLatch laidOut = new CountDownLatch(1);
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    laidOut.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            run.run();
        });
        try {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        } finally {
            laidOut.countDown();
            RxJavaPlugins.setScheduleHandler(null);
            settle(1500);
        }
    }

    protected static String toolbarTitle(Activity activity) {
        return text(activity, R.id.toolbar_title);
    }

    static boolean nothingStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() == null;
    }
}
