// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a player view on android.widget.VideoView, with a cover
// (thumb) view shown until playback starts and a play button; a tap pauses or resumes. No full screen, gestures or
// cache. Subclasses may override onPrepared / onAutoCompletion / onError, which also tell the VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected VideoView mVideoView;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton;
    protected TextView mTitleTextView;
    protected String mUrl, mTitle;
    protected boolean mCache;
    protected VideoAllCallBack mVideoAllCallBack;
    private boolean mPausedByHost;
    private int mPausePosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xFFFFFFFF);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        // This button always sets the url again and plays from the beginning, even after a pause;
        // in the library it resumes a paused video where it stopped.
        mStartButton.setOnClickListener(v -> startPlayLogic());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> onPrepared());
        mVideoView.setOnCompletionListener(mp -> onAutoCompletion());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        // A tap anywhere on the player pauses or resumes here; in the library a tap on the video
        // shows or hides the controls, and the start button pauses or resumes.
        setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mStartButton.setVisibility(VISIBLE);
            } else if (mUrl != null) {
                mVideoView.start();
                mStartButton.setVisibility(GONE);
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        mThumbImageViewLayout.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        GSYVideoManager.instance().setCurrentPlayer(this);
        mPausedByHost = false;
        mThumbImageViewLayout.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public boolean isInPlayingState() {
        return mVideoView.isPlaying();
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mPausePosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            mPausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (mPausedByHost) {
            mPausedByHost = false;
            mVideoView.seekTo(mPausePosition);
            mVideoView.start();
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        mPausedByHost = false;
        mStartButton.setVisibility(VISIBLE);
    }

    public void onPrepared() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onAutoCompletion() {
        mStartButton.setVisibility(VISIBLE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public void onError(int what, int extra) {
        mStartButton.setVisibility(VISIBLE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
    }
}
