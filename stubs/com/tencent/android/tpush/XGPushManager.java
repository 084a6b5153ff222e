// Stand-in for Tencent XG push (com.tencent.android.tpush), an outside service. There is no push server here:
// registering binds the account to a device token made and kept on this device and answers success with it; no
// messages arrive. A pushed message's click is an activity intent with the extra EXTRA_CUSTOM_CONTENT (its JSON),
// which onActivityStarted reads once.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push_standin", Context.MODE_PRIVATE);
    }

    private static String token(Context context) {
        String token = prefs(context).getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("token", token).apply();
        }
        return token;
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        prefs(context).edit().putString("account", account).apply();
        if (callback != null) callback.onSuccess(token(context), 0);
    }

    public static void setTag(Context context, String tag) {
        prefs(context).edit().putString("tag", tag).apply();
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        prefs(context).edit().remove("account").remove("tag").apply();
        if (callback != null) callback.onSuccess(token(context), 0);
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        if (activity.getIntent() == null) return null;
        String content = activity.getIntent().getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (content == null) return null;
        activity.getIntent().removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(content);
    }
}
