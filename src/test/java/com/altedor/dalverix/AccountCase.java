package com.altedor.dalverix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.module.user.LoginActivity;
import com.renrira.database.DatabaseCreator;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.database.dao.UserDao;
import com.renrira.rxjava.RxBusBase2;

import java.lang.reflect.Field;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** AppCase with the account helpers: the app's statics (Room database, bus subscribers) outlive a test, so each starts with no stored user and an empty bus. */
public abstract class AccountCase extends AppCase {

    @Before
    public void signedOutAndQuietBus() throws Exception {
        Field field = RxBusBase2.class.getDeclaredField("mSubscriptionMap");
        field.setAccessible(true);
        Map<?, ?> subscriptions = (Map<?, ?>) field.get(null);
        if (subscriptions != null) {
            for (Object d : subscriptions.values()) ((CompositeDisposable) d).dispose();
            subscriptions.clear();
        }
        Thread worker = new Thread(() -> {
            UserDao dao = DatabaseCreator.getDatabase(RuntimeEnvironment.getApplication()).userDao();
            for (User user : dao.getUser()) dao.deletePerson(user);
            new UserRepository(RuntimeEnvironment.getApplication()).deletePerson();
        });
        worker.start();
        worker.join();
    }

    /** The manifest's launcher, as the system starts it. */
    protected static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(LoginActivity.class, launch);
    }

    protected static User stored() throws Exception {
        User[] user = new User[1];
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
        Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
