package com.altedor.dalverix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.renrira.database.DatabaseCreator;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.database.dao.UserDao;
import com.renrira.rxjava.RxBusBase2;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the app under Robolectric against the backend stand-in (stubs/server), with the
 * waits that real network calls and the app's double-tap guard (PerfectClickListener, 1 s) need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected StubServer server;

    /** The app's statics (Room database, bus subscribers) outlive a test: each starts signed out, with an empty bus. */
    @Before
    public void signedOutAndQuietBus() throws Exception {
        Field field = RxBusBase2.class.getDeclaredField("mSubscriptionMap");
        field.setAccessible(true);
        Map<?, ?> subscriptions = (Map<?, ?>) field.get(null);
        if (subscriptions != null) {
            for (Object d : subscriptions.values()) ((CompositeDisposable) d).dispose();
            subscriptions.clear();
        }
        // the Application's own UserRepository loads the stored user on a thread: let it end first
        for (int i = 0; i < 60 && loadingUser(); i++) Thread.sleep(50);
        Thread worker = new Thread(() -> {
            UserDao dao = DatabaseCreator.getDatabase(RuntimeEnvironment.getApplication()).userDao();
            for (User user : dao.getUser()) dao.deletePerson(user);
        });
        worker.start();
        worker.join();
        // what UserRepository.deletePerson resets, without a second repository's loading thread racing the test
        UserRepository.isLogin = false;
        UserRepository.userId = "";
        UserRepository.phone = "";
        UserRepository.isDepositStatus = 0;
        UserRepository.balance = 0;
    }

    private static boolean loadingUser() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(UserRepository.class.getName())) return true;
            }
        }
        return false;
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper for about ms milliseconds of both clocks, so that network answers arrive. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Settles until the activity finishes or ms pass. */
    public static void settleUntilFinished(Activity activity, long ms) {
        for (long t = 0; t < ms && !activity.isFinishing(); t += 100) settle(100);
    }

    /** Stores the stand-in's login user as the signed-in user, as a login does. */
    protected User signIn() throws Exception {
        return signIn(user -> { });
    }

    /** As signIn(), with the user changed before it is stored, so that the repository's own reload keeps the change. */
    protected User signIn(Consumer<User> change) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/control/v2/User/login.json")), "UTF-8");
        User user = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), User.class);
        change.accept(user);
        Thread worker = new Thread(() -> new UserRepository(RuntimeEnvironment.getApplication()).addPerson(user));
        worker.start();
        worker.join();
        for (int i = 0; i < 60 && loadingUser(); i++) Thread.sleep(50);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    /** Starts the activity the given one started last. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    /** A user's tap: past the double-tap guard, then the tap, then the answers. */
    protected static void click(View view) {
        settle(1100);
        view.performClick();
        settle(1000);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views under root, one a line, as a user reads them. */
    public static String shownTexts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                id = v.getResources().getResourceEntryName(v.getId()) + ": ";
            } catch (RuntimeException noName) {
                // a view without an id, or with one made at run time
            }
            out.append(id).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
