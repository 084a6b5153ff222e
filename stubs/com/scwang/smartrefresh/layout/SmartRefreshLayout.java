// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.1.x): a frame around one content view. Pulling down
// while the content is at its top starts a refresh, pulling up at its end starts a load-more; each shows a spinner
// and calls its listener, and finishRefresh()/finishLoadMore() hide the spinner again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar mHeader, mFooter;
    private final int mSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mRefreshing, mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        mHeader = spinner(context, Gravity.TOP);
        mFooter = spinner(context, Gravity.BOTTOM);
    }

    private ProgressBar spinner(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = size / 4;
        bar.setLayoutParams(lp);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader);
        addView(mFooter);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The spinner goes away at once; the library first plays its header's finish animation.
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mRefreshing || mLoading) return false;
        float dy = ev.getY() - mDownY;
        View content = content();
        // A refresh starts mid-drag once the finger has moved more than twice the touch slop; the
        // library drags its header with the finger and starts the refresh only on release, after
        // the header's trigger height has been pulled.
        if (dy > mSlop && mEnableRefresh && mRefreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            mRefreshing = true;
            mHeader.setVisibility(VISIBLE);
            mHeader.bringToFront();
            mRefreshListener.onRefresh(this);
            return true;
        }
        if (dy < -mSlop && mEnableLoadMore && mLoadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            mLoading = true;
            mFooter.setVisibility(VISIBLE);
            mFooter.bringToFront();
            mLoadMoreListener.onLoadMore(this);
            return true;
        }
        return false;
    }
}
