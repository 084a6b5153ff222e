/*
 * Hosts a ViewPager banner with a line indicator and optional zoom transform, configured through
 * chained calls on one instance. initBanner must run first: it inflates the layout, wires the
 * adapter, indicator and transformer, and registers this view as the page listener. The add*
 * methods then adjust the adapter, transformer or pager that initBanner created, and finishConfig
 * attaches the inflated layout to this view. addStartTimer and stopTimer drive an AutoRollRunnable
 * on a Handler, and both it and onPageSelected keep currentIndex as the pager position modulo the
 * list size.
 */
package com.belvivia.gallery.library.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvivia.gallery.library.R;
import com.belvivia.gallery.library.adapter.GalleryPagerAdapter;
import com.belvivia.gallery.library.indicator.ViewPagerIndicator;
import com.belvivia.gallery.library.transformer.ZoomPageTransformer;

import java.util.List;

public class GalleryViewPager<T> extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPagerIndicator mIndicatorCircleLine;
    private ViewPager mViewPager;
    private LinearLayout mLineIndicator;
    private View mLayout;

    private List<T> mList;

    /**
     * Index into mList of the page on screen, always pager position % mList.size(), because the
     * adapter may report many more virtual pages than there are items.
     */
    private int currentIndex = 0;
    private int startCurrentIndex = 2000;
    private GalleryPagerAdapter mPagerAdapter;

    private Activity mContext;

    private long secondTime = 0;
    private long firstTime = 0;


    public GalleryViewPager(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public GalleryViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        // mContext is set here and in the one-argument constructor. dip2px and the inflate in initBanner both read it, and the
        // cast requires the context to be an Activity.
        mContext = (Activity) context;
    }

    public GalleryViewPager(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    /**
     * 无缩放 adapter
     *
     * @param viewList
     * @param scale
     * @param adapter
     */
    public GalleryViewPager initBanner(final List<T> viewList, boolean scale, GalleryPagerAdapter adapter) {
        // Passing -1 makes the scale branch in the four-argument overload use the transformer's
        // no-argument constructor.
        return initBanner(viewList, scale, -1, adapter);
    }

    /**
     * 带缩放 adapter
     *
     * @param viewList
     * @param scale
     * @param scaleXY
     * @param adapter
     */
    public GalleryViewPager initBanner(final List<T> viewList, boolean scale, float scaleXY, GalleryPagerAdapter adapter) {
        mList = viewList;
        // Inflated with no parent, so the layout is not shown until finishConfig adds it to this
        // view.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);

        mLineIndicator = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);
        mIndicatorCircleLine = (ViewPagerIndicator) mLayout.findViewById(R.id.lineIndicator_1);

        RelativeLayout.LayoutParams piontPara = (LayoutParams) mIndicatorCircleLine.getLayoutParams();
        // The indicator gets 10dp per item plus 20dp; for 3 items that is 50dp, which is 100px at
        // density 2.
        piontPara.width = dip2px(10f * (mList.size() + 2));
        piontPara.height = dip2px(4);
        mIndicatorCircleLine.setLayoutParams(piontPara);

        mPagerAdapter = adapter;
        mViewPager.setAdapter(mPagerAdapter);
        // The indicator is given the real item count, not the adapter's getCount, so it can map
        // pager positions back onto the items.
        mIndicatorCircleLine.setViewPager(mViewPager, mList.size());

        if (scale) {
            // A negative scaleXY, including the -1 from the three-argument overload, falls through
            // to the default transformer.
            if (scaleXY >= 0) {
                zoomPageTransformer = new ZoomPageTransformer(scaleXY);
            } else {
                zoomPageTransformer = new ZoomPageTransformer();
            }
            mViewPager.setPageTransformer(true, zoomPageTransformer);
        }

        // Keeps two pages on each side of the current one attached, so neighbours stay laid out
        // while the transformer scales them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    public GalleryViewPager addDefaultImg(int default_img) {
        // Needs initBanner to have run first, since mPagerAdapter is only assigned there.
        mPagerAdapter.setDefaultImg(default_img);
        return this;
    }

    public GalleryViewPager addRoundCorners(int roundCorners) {
        mPagerAdapter.setmRoundCorners(roundCorners);
        return this;
    }

    public GalleryViewPager addScaleXY(float scaleX, float scaleY) {
        // zoomPageTransformer is only assigned when initBanner ran with scale true.
        zoomPageTransformer.setScale(scaleX, scaleY);
        return this;
    }

    public GalleryViewPager addPageMargin(int pageMargin, int margin) {
        mViewPager.setPageMargin(dip2px(pageMargin));

        // Replaces the pager's layout params with full width, wrapped height and equal left and
        // right margins converted from dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dip2px(margin), 0, dip2px(margin), 0);
        mViewPager.setLayoutParams(layoutParams);

        return this;
    }

    /**
     * 完成自定义，
     */
    public GalleryViewPager finishConfig() {
        // Until this runs, nothing built by initBanner is visible inside this view.
        this.addView(mLayout);
        return this;
    }

    /**
     * 开始自动滚动，间隔单位为秒
     */
    public GalleryViewPager addStartTimer(int rollTime) {
        // A one-item list returns without creating a Handler, so a later stopTimer has nothing to
        // cancel.
        if (mList.size() == 1) {
            return this;
        }
        // Stored in seconds; AutoRollRunnable multiplies it by 1000 for each delay.
        this.mRollTime = rollTime;
        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mAutoRollRunnable == null) {
            mAutoRollRunnable = new AutoRollRunnable();
        }

        // start does nothing if the runnable is already running, so repeated calls do not stack
        // posts.
        mAutoRollRunnable.start();
        return this;
    }

    /**
     * 关闭自动翻页
     */
    public void stopTimer() {
        if (mList.size() == 1) {
            return;
        }

        if (mAutoRollRunnable != null) {
            mAutoRollRunnable.stop();
        }
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel.
     */
    public int dip2px(float dip) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // For 4dp at density 2.75: 4 * 2.75 + 0.5 = 11.5, truncated to 11.
        return (int) (dip * scale + 0.5f);
    }

    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    private int mRollTime = 5000;

    /**
     * Advances the pager one page per interval by posting itself back onto mHandler after each
     * step.
     */
    private class AutoRollRunnable implements Runnable {
        /**
         * Guards both start and stop, and makes a run that is already queued do nothing after
         * stop.
         */
        boolean isRunning = false;

        @Override
        public void run() {

            if (isRunning) {
                // Steps forward into the adapter's virtual positions instead of wrapping; with 3
                // items at position 7 it moves to 8, and currentIndex becomes 2.
                int index = mViewPager.getCurrentItem() + 1;

                mViewPager.setCurrentItem(index);
                currentIndex = index % mList.size();
                // Rescheduling here keeps the loop going; stop breaks it by removing this post.
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void start() {
            if (!isRunning) {
                isRunning = true;
                // Clears any queued run before posting so only one delayed run is pending at a
                // time.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For position 1000 with 3 items, currentIndex becomes 1.
        currentIndex = position % mList.size();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int resId_piont_press = R.mipmap.ic_banner_point_press;
    private int resId_piont = R.mipmap.ic_banner_point;
    private boolean isPoint = false;

    /**
     * Stays null unless initBanner ran with scale true.
     */
    private ZoomPageTransformer zoomPageTransformer;


}
