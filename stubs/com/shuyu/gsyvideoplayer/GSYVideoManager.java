// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): keeps the player that plays now, so releaseAllVideos()
// can stop it. The video type (player core) has no meaning for the VideoView stand-in and is only kept.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private WeakReference<StandardGSYVideoPlayer> mCurrent;
    private int mVideoType;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setVideoType(Context context, int type) {
        mVideoType = type;
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer old = mCurrent == null ? null : mCurrent.get();
        if (old != null && old != player) old.release();
        mCurrent = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.mCurrent == null ? null : INSTANCE.mCurrent.get();
        if (player != null) player.release();
        INSTANCE.mCurrent = null;
    }
}
