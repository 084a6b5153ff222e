// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the player with the device. The stand-in player has
// no full screen and follows no sensor, so this only keeps whether turning is enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
