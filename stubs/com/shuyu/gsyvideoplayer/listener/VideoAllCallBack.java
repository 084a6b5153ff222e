// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): told when a video is ready, has played to its end, or
// failed; objects[0] is the title.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
