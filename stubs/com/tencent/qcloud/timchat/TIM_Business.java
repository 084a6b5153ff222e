// Stand-in for Tencent IM (TIM) and its chat module (com.tencent.qcloud.timchat), an outside service. There is no IM
// server here: loginSign signs the identifier in locally and opens the stand-in chat screen with the target.
package com.tencent.qcloud.timchat;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.qcloud.timchat.ui.ChatActivity;

public class TIM_Business {
    private static Application sApp;
    private static String sIdentifier;

    public static void init(Application app) {
        sApp = app;
    }

    public static String getLoginUser() {
        return sIdentifier;
    }

    public static void loginSign(String identifier, String userSig, String target) {
        if (sApp == null) {
            Log.w("TIM", "loginSign before init");
            return;
        }
        sIdentifier = identifier;
        sApp.startActivity(new Intent(sApp, ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET, target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
