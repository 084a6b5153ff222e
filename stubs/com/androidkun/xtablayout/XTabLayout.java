// Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable row of text tabs. Child 0 is the tab strip (a
// LinearLayout); each tab view is a LinearLayout holding an icon ImageView (child 0) and the title TextView
// (child 1). setupWithViewPager makes one tab per page and keeps tab and page selection in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class XTabLayout extends HorizontalScrollView {
    private static final ColorStateList TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF333333, 0xFF999999});
    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private Tab mSelected;
    private ViewPager mPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches HorizontalScrollView: the tab text colours, the text size and
     * the indicator's colour and height are fixed in code here, whereas XTabLayout reads them from
     * its xTab layout attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mIndicator.setColor(0xFFFF5679);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        if (mSelected == null) selectTab(tab);
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelected == null ? -1 : mSelected.mPosition;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setupWithViewPager(ViewPager pager) {
        mPager = pager;
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        // Only a finished page change moves the selection here, so the indicator jumps to the new
        // tab; XTabLayout also slides its indicator along while a page is being dragged.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelected) selectTab(tab);
            }
        });
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) selectTab(current);
    }

    void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelected) {
            for (OnTabSelectedListener l : listeners) l.onTabReselected(tab);
            return;
        }
        Tab old = mSelected;
        if (old != null) old.mView.setSelected(false);
        tab.mView.setSelected(true);
        if (old != null) for (OnTabSelectedListener l : listeners) l.onTabUnselected(old);
        mSelected = tab;
        for (OnTabSelectedListener l : listeners) l.onTabSelected(tab);
        // Selecting a tab here never scrolls the strip, whereas XTabLayout scrolls a scrollable
        // row so that the chosen tab comes into view.
        if (mPager != null && mPager.getCurrentItem() != tab.mPosition) mPager.setCurrentItem(tab.mPosition);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected != null) {
            View v = mSelected.mView;
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft() + v.getWidth() / 4f, getHeight() - h, v.getRight() - v.getWidth() / 4f, getHeight(), mIndicator);
        }
    }

    public final class Tab {
        final LinearLayout mView;
        final TextView mText;
        int mPosition = -1;

        Tab() {
            Context context = getContext();
            mView = new LinearLayout(context);
            mView.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setVisibility(GONE);
            mView.addView(icon);
            mText = new TextView(context);
            mText.setTextColor(TEXT_COLORS);
            mText.setTextSize(15);
            mText.setSingleLine();
            mView.addView(mText);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mText.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText.getText();
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
