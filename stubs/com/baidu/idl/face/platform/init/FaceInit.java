// Stand-in for the app's Baidu face SDK start-up (com.baidu.idl.face.platform.init), an outside camera device:
// initialises the stand-in FaceSDKManager before a face screen opens.
package com.baidu.idl.face.platform.init;

import android.app.Activity;

import com.baidu.idl.face.platform.FaceSDKManager;

public class FaceInit {
    public static void init(Activity activity) {
        FaceSDKManager.getInstance().initialize(activity.getApplicationContext(), null, null);
    }
}
