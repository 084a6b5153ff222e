// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): sets up a player with a url, title and cover. The
// options for gestures, full screen and rotation have no counterpart in the stand-in player and are ignored.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String mUrl, mTitle = "";
    private boolean mCache;
    private View mThumb;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        mTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCache = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumb = view;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        return this;
    }

    /**
     * Unlike the library's build, which applies every stored option to the player, this one passes
     * on only the cover and the url, cache flag and title, and skips setUp when no url was set.
     */
    public void build(StandardGSYVideoPlayer player) {
        if (mThumb != null) player.setThumbImageView(mThumb);
        if (mUrl != null) player.setUp(mUrl, mCache, mTitle);
    }
}
