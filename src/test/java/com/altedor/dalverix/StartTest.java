/*
 * Drives the app from its launcher. Without a stored user the login screen stays open. After
 * signIn(), login finishes into AdvertActivity and then MainActivity. Bus codes are then posted to
 * the main screen, and the test checks the tab shown, request counts on the server, the update
 * screen and logging out.
 */
package com.altedor.dalverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.altedor.dalverix.module.home.FindFragment;
import com.altedor.dalverix.module.home.SportHomeFragment;
import com.altedor.dalverix.module.main.AdvertActivity;
import com.altedor.dalverix.module.main.AppUpdateActivity;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.user.LoginActivity;
import com.renrira.database.UserRepository;
import com.renrira.http.AppUpdate;
import com.renrira.rxjava.RxBus2;

import org.junit.Test;

/** The launcher, and the bus codes the main screen answers. */
public class StartTest extends AccountCase {

    /**
     * signIn() must come before launch() so the login screen finds the stored user. Each hop waits
     * up to 3 s for the screen to finish, then next() builds the activity it started.
     */
    private MainActivity startSignedIn() throws Exception {
        signIn();
        Activity login = launch();
        settleUntilFinished(login, 3000);
        Activity advert = next(login);
        assertTrue(advert instanceof AdvertActivity);
        settleUntilFinished(advert, 3000);
        return (MainActivity) next(advert);
    }

    /**
     * Keeps the last fragment in main_content that is not hidden, or null if there is none.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && !f.isHidden()) shown = f;
        }
        return shown;
    }

    /**
     * Counts the recorded requests with exactly this path.
     */
    private long sent(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void freshStartOpensLogin() {
        Activity login = launch();
        settle(1000);
        assertFalse(login.isFinishing());
        // getNextStartedActivity consumes the queued intent; null here means the login screen
        // started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("登录", text(login, R.id.login_button));
    }

    @Test
    public void storedUserReachesMainWithFourTabs() throws Exception {
        MainActivity main = startSignedIn();
        assertEquals("首页", text(main, R.id.main_tab_home));
        assertEquals("发现", text(main, R.id.main_tab_find));
        assertEquals("秀场", text(main, R.id.main_tab_show));
        assertEquals("我的", text(main, R.id.main_tab_me));
        assertTrue(shownTab(main) instanceof SportHomeFragment);
    }

    @Test
    public void mainAnswersTheBus() throws Exception {
        MainActivity main = startSignedIn();
        // The test expects code 107 with value 91 to switch the main screen to the find tab.
        RxBus2.getIntanceBus().post(107, 91);
        settle(300);
        assertTrue(shownTab(main) instanceof FindFragment);

        // The baseline counts are taken first, so the asserts check for exactly one more request
        // of each path after codes 101 and 103.
        long user = sent("control/v2/User/getUserInfoByClient"), account = sent("control/v2/Pay/account");
        RxBus2.getIntanceBus().post(101, 10);
        RxBus2.getIntanceBus().post(103, 10);
        settle(1500);
        assertEquals(user + 1, sent("control/v2/User/getUserInfoByClient"));
        assertEquals(account + 1, sent("control/v2/Pay/account"));

        AppUpdate update = new AppUpdate();
        update.apkUrl = "http://apk.example/gym.apk";
        // A non-forced update; the test expects code 116 with it to start AppUpdateActivity.
        update.isForce = AppUpdate.UPDATE_IGORE;
        RxBus2.getIntanceBus().post(116, update);
        settle(300);
        assertEquals(AppUpdateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The test expects code 108 to finish the main screen, start LoginActivity with KEY_ACTION
        // "logOut" and clear UserRepository.isLogin.
        RxBus2.getIntanceBus().post(108, 111);
        settleUntilFinished(main, 3000);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("logOut", login.getStringExtra("KEY_ACTION"));
        assertFalse(UserRepository.isLogin);
    }
}
