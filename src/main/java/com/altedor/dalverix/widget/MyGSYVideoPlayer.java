package com.altedor.dalverix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renrira.rxjava.RxBus2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Video player of the 4M test: posts bus 125 when a video has played to its end. */
public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        RxBus2.getIntanceBus().post(125, 1);
    }
}
