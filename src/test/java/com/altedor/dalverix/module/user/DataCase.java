package com.altedor.dalverix.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Helpers of the sport-data, body-change and plan tests: the app's start on a tab, finding shown views by text. */
public abstract class DataCase extends AppCase {

    /** Starts signed in on the main screen and shows the given tab (e.g. R.id.main_tab_me). */
    protected Activity mainOn(int tab) throws Exception {
        signIn();
        Activity main = start(MainActivity.class);
        click(main, tab);
        return main;
    }

    /** The first shown TextView under the activity whose text is text, or null. */
    protected static TextView withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds v. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Answers path with its data file, text from replaced by to. */
    protected void respondEdited(String path, String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), "UTF-8");
        if (!json.contains(from)) throw new IllegalArgumentException(from);
        server.respond(path, json.replace(from, to));
    }

    /** Taps v as a user does: on the view that handles taps at that place (v or the nearest that holds v). */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Taps the view that handles taps on the first shown view with this id (e.g. a list item's title). */
    protected static void tapItem(Activity activity, int id) {
        View v = activity.findViewById(id);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Plays the 4M test's videos to their ends (the test screen counts each exercise for 30 s, 20 times by default). */
    protected static void runFourMTest(Activity video) {
        VideoView view = find(video.getWindow().getDecorView(), VideoView.class);
        for (int step = 0; step < 6; step++) {
            shadowOf(view).getOnCompletionListener().onCompletion(null);
            settle(300);
            if (step >= 1 && step <= 4) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
                settle(300);
            }
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String shown(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }
}
