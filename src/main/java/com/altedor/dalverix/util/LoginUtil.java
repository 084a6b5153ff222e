/*
 * Static helpers for ending a user session: one only posts a bus event, while the other clears the
 * stored login state and sends the user to the login screen.
 */
package com.altedor.dalverix.util;

import android.app.Activity;

import com.altedor.dalverix.module.user.LoginActivity;
import com.altedor.dalverix.util.xinge.XingeSdk;
import com.renrira.database.UserRepository;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PublicFunction;

public class LoginUtil {

    /**
     * 退出登录
     */
    public static void signOut() {

        // Only posts event 108 with payload 10 on the shared bus; no stored state is cleared here.
        RxBus2.getIntanceBus().post(108, 10);
    }


    /**
     * 退出登录
     *
     * @param context
     * @param loginAction 重新登录标识
     */
    public static void logout(Activity context, int loginAction) {

        new Thread(() -> {
            // Action 111 opens the login screen in its logOut mode; any other value uses login
            // mode.
            if (loginAction == 111) {
                context.startActivity(LoginActivity.getNewIntent(context, "logOut"));
            } else context.startActivity(LoginActivity.getNewIntent(context, "login"));
            // Blanks the token saved under the current user id and marks the update prompt as
            // ignored, then logs the user's mobile out of push before deleting the local person
            // and account records.
            PublicFunction.setPrefString("user_login_token"
                    + UserRepository.mUser.userId, "");
            PublicFunction.setPrefBoolean("PRE_Version_update_igored"
                    + UserRepository.userId, true);
            XingeSdk.logout(context, UserRepository.mUser.mobile);

            UserRepository repository = new UserRepository(context.getApplicationContext());
            repository.deletePerson();
            repository.deleteAccount();
            // finish runs last, after the stored user data is removed.
            context.finish();
        }).start();

    }
}
