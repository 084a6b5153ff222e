/*
 * Builds, once per helper, a black full-screen layer added to the activity's content view. It
 * holds a ViewPager of pictures, a back icon, an index label, a right text button and a caption.
 * Setters configure the buttons and the listener before show, which rebinds the URI and caption
 * lists, picks the starting page and raises the layer; page changes refresh the index and caption.
 * close only hides the layer, so later show calls reuse it, and handleBackPressed lets the host
 * consume the back key while the layer is visible.
 */
package com.altedor.dalverix.widget;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen picture viewer over an activity (BaseActivity.iwHelper()): swipes through the
 * pictures, shows "n/N" and the picture's text; the back button, a tap and the right button go to
 * the OnPictureClickListener as actions 1, 3 and 2 (without a listener 1 and 3 close it).
 */
public class ImageWatcherHelper {

    public interface OnPictureClickListener {
        void onPictureClick(View view, int action, int index);
    }

    private final Activity mActivity;
    private FrameLayout mLayer;
    private ViewPager mPager;
    private ImageView mLeft;
    private TextView mRight, mIndex, mContent;
    /**
     * The back icon shows by default and the right button stays hidden until setRightVisible; both
     * flags are read only when show runs.
     */
    private boolean mLeftVisible = true, mRightVisible;
    private String mRightText;
    private OnPictureClickListener mListener;
    private List<Uri> mUris;
    private List<String> mContents;

    public ImageWatcherHelper(Activity activity) {
        mActivity = activity;
    }

    public ImageWatcherHelper setOnPictureClickListener(OnPictureClickListener listener) {
        mListener = listener;
        return this;
    }

    public ImageWatcherHelper setLeftVisble(boolean visible) {
        mLeftVisible = visible;
        return this;
    }

    public ImageWatcherHelper setRightVisible(boolean visible, String text) {
        mRightVisible = visible;
        mRightText = text;
        return this;
    }

    /**
     * imageGroup maps page positions to thumbnails, so the clicked thumbnail's key becomes the
     * starting page, and an unknown thumbnail starts at page 0. uris sets the page count; contents
     * may be null or shorter, which leaves the missing captions empty.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> uris, List<String> contents) {
        mUris = uris;
        mContents = contents;
        // The layer is built lazily on the first show, which needs the activity's content view to
        // exist.
        if (mLayer == null) build();
        int index = imageGroup.indexOfValue(clicked);
        mLeft.setVisibility(mLeftVisible ? View.VISIBLE : View.GONE);
        mRight.setVisibility(mRightVisible ? View.VISIBLE : View.GONE);
        mRight.setText(mRightText);
        // A fresh adapter is set each time so the pager picks up the new URI list.
        mPager.setAdapter(new Adapter());
        mPager.setCurrentItem(index < 0 ? 0 : imageGroup.keyAt(index));
        // Called directly so the labels are set even when the start page is 0, where the pager
        // reports no page change.
        showPage(mPager.getCurrentItem());
        mLayer.setVisibility(View.VISIBLE);
        // Brings the layer above views added to the content view after it.
        mLayer.bringToFront();
    }

    public void close() {
        if (mLayer != null) mLayer.setVisibility(View.GONE);
    }

    public boolean handleBackPressed() {
        if (mLayer != null && mLayer.getVisibility() == View.VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    private void build() {
        mLayer = new FrameLayout(mActivity);
        mLayer.setBackgroundColor(Color.BLACK);
        // Clickable so touches on the black background don't fall through to the activity beneath.
        mLayer.setClickable(true);
        mPager = new ViewPager(mActivity);
        mLayer.addView(mPager, new FrameLayout.LayoutParams(-1, -1));
        mLeft = new ImageView(mActivity);
        mLeft.setImageResource(R.drawable.ic_toolbar_back);
        mLeft.setBackgroundColor(Color.WHITE);
        mLeft.setOnClickListener(v -> action(v, 1));
        mLayer.addView(mLeft, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.LEFT));
        mIndex = text(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mRight = text(Gravity.TOP | Gravity.RIGHT);
        mRight.setOnClickListener(v -> action(v, 2));
        mContent = text(Gravity.BOTTOM);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mLayer, new FrameLayout.LayoutParams(-1, -1));
    }

    private TextView text(int gravity) {
        TextView view = new TextView(mActivity);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        mLayer.addView(view, new FrameLayout.LayoutParams(-2, -2, gravity));
        return view;
    }

    private void showPage(int position) {
        // For the third of five pictures, position 2 shows 3/5.
        mIndex.setText((position + 1) + "/" + mUris.size());
        mContent.setText(mContents != null && position < mContents.size() ? mContents.get(position) : "");
    }

    private void action(View view, int action) {
        if (mListener != null) {
            // With a listener set, nothing is closed here; the listener decides, and it gets the
            // pager's current page.
            mListener.onPictureClick(view, action, mPager.getCurrentItem());
        } else if (action != 2) {
            close();
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating: 44 dp at density 2.75 is 121 px.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(mActivity);
            image.setOnClickListener(v -> action(v, 3));
            Glide.with(mActivity).load(mUris.get(position)).into(image);
            container.addView(image, -1, -1);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
