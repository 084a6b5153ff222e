/*
 * Account helpers on top of AppCase's start, click and settle. They launch the manifest's launcher
 * intent, read the stored user on a worker thread, type into fields, tap a view found by its text,
 * and peek at the activity started next.
 */
package com.altedor.dalverix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.module.user.LoginActivity;
import com.renrira.database.User;
import com.renrira.database.UserRepository;

import org.robolectric.RuntimeEnvironment;

/** AppCase with the account helpers. */
public abstract class AccountCase extends AppCase {

    /** The manifest's launcher, as the system starts it. */
    protected static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent comes from the manifest, but the activity is always built as LoginActivity.
        return start(LoginActivity.class, launch);
    }

    protected static User stored() throws Exception {
        User[] user = new User[1];
        // The query runs on its own thread and is joined, as AppCase does for its database work;
        // the one-element array carries the result out of the lambda.
        Thread worker = new Thread(() -> user[0] = new UserRepository(RuntimeEnvironment.getApplication()).queryPerson());
        worker.start();
        worker.join();
        return user[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the first shown view under root whose text is text (e.g. a dialog's button). */
    protected static boolean clickText(View root, String text) {
        // Depth-first search that skips hidden subtrees and taps the first match in child order.
        // click() settles before and after the tap.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            click(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static String startedClass(Activity from) {
        // Peeking leaves the intent queued, so a later next(from) still finds it. Returns null
        // when nothing was started.
        Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
