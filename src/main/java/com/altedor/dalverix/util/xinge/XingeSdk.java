/*
 * Wraps the Tencent XG push SDK in three static calls. initSdk sets SDK options, registers the
 * device under an account token and can add a tag. logout unregisters the device. getClickInfo
 * reads a numeric id from the custom content of the notification that opened an activity.
 * Registration and logout results are only logged, and every SDK call receives the application
 * context.
 */
package com.altedor.dalverix.util.xinge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class XingeSdk {
    /**
     * 初始化信鸽推送服务
     */
    public static void initSdk(Context context, String token, String tag){
        // Debug output is switched off and FCM push is enabled before registerPush below runs.
        XGPushConfig.enableDebug(context.getApplicationContext(), false);
        XGPushConfig.enableFcmPush(context.getApplicationContext(), true);
        XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("TPush", "==========注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("TPush", "==========注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        };
        // With an empty token, nothing is registered and the tag is ignored. The tag is set only
        // after a registration call.
        if (!TextUtils.isEmpty(token)) {
            XGPushManager.registerPush(context.getApplicationContext(), token, xgiOperateCallback);
            if (!TextUtils.isEmpty(tag)) {
                XGPushManager.setTag(context.getApplicationContext(), tag);
            }
        }
    }
    /**
     * 退出登录，注销信鸽推送的token
     *
     * @param context
     * @param token 登录时获取的token
     */
    public static void logout(Context context, String token) {
        // The token is only checked for emptiness; it is not passed to unregisterPush.
        if (!TextUtils.isEmpty(token)) {
            XGPushManager.unregisterPush(context.getApplicationContext(),
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.e("TPush", "==========退出成功，设备token为：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.e("TPush", "=========退出失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });
        }
    }
    public static String getClickInfo(Activity activity){
        // The result stays empty when there is no click result, no custom content, no "id" field,
        // or the JSON cannot be parsed.
        String clickId = "";
        XGPushClickedResult click = XGPushManager.onActivityStarted(activity);
         if (click != null) {
            // 判断是否来自信鸽的打开方式
            String customContent = click.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject json = new JSONObject(customContent);
                    if (!json.isNull("id")) {
                        // Appending the int to the empty string turns id 42 into "42". A value
                        // getInt cannot read as a number throws, and the result stays empty.
                        clickId = clickId+ json.getInt("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return clickId;
    }
}
