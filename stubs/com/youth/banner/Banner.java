// Stand-in for Banner 1.x (com.youth.banner): a ViewPager of images made by the given image loader, with optional
// auto-play, a dot (style 1) or "n/m" (style 2) indicator placed left (5), centre (6) or right (7), and a click
// listener.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    private final List<View> mViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mLoader;
    private OnBannerListener mListener;
    private int mStyle = 1, mGravity = 6, mDelay = 2000;
    private boolean mAutoPlay = true;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // From the last page this scrolls back to page 0, and a swipe stops at either end,
            // unlike Banner 1.x, which adds a copy of a page at each end of the pager so that it
            // keeps moving forward in a loop.
            if (mViews.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mDots = new LinearLayout(context);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mNumber = new TextView(context);
        mNumber.setTextColor(0xFFFFFFFF);
        mNumber.setPadding(pad, pad, pad, pad);
        addView(mNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception ignored) {
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delay) {
        mDelay = delay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        mViews.clear();
        mDots.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View view = mLoader != null ? mLoader.createImageView(getContext()) : new ImageView(getContext());
            if (view instanceof ImageView) ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mLoader != null) mLoader.displayImage(getContext(), mImages.get(i), view);
            final int position = i;
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(position);
            });
            mViews.add(view);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        int gravity = Gravity.BOTTOM | (mGravity == 5 ? Gravity.LEFT : mGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        ((LayoutParams) mDots.getLayoutParams()).gravity = gravity;
        ((LayoutParams) mNumber.getLayoutParams()).gravity = gravity;
        // Styles 3 and 4 show no indicator here, unlike Banner 1.x, where they add a title line
        // with the number or the dots.
        mDots.setVisibility(mStyle == 1 && mViews.size() > 1 ? VISIBLE : GONE);
        mNumber.setVisibility(mStyle == 2 && !mViews.isEmpty() ? VISIBLE : GONE);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        startAutoPlay();
        return this;
    }

    private void showIndicator(int position) {
        mNumber.setText((position + 1) + "/" + mViews.size());
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    /**
     * Touching the banner does not pause auto-play in this stub, unlike Banner 1.x, which stops it
     * when a touch starts and starts it again when the touch ends.
     */
    public void startAutoPlay() {
        removeCallbacks(mNext);
        if (mAutoPlay) postDelayed(mNext, mDelay);
    }

    public void stopAutoPlay() {
        removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
