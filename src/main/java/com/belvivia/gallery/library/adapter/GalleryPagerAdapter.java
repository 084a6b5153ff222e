package com.belvivia.gallery.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belvivia.gallery.library.R;

import java.util.List;

/**
 * Subclasses supply the page views. The adapter only maps virtual positions onto list indexes and
 * attaches the views.
 */
public abstract class GalleryPagerAdapter<T> extends PagerAdapter {

    private List<T> mList;
    private Context mContext;
    private int defaultImg = R.mipmap.ic_banner_error;
    private int mRoundCorners = -1;

    public GalleryPagerAdapter(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setmRoundCorners(int mRoundCorners) {
        this.mRoundCorners = mRoundCorners;
    }

    @Override
    public int getCount() {
        // An empty list reports no pages. A one-item list reports a single page, so it cannot be
        // swiped. Any larger size reports 500000 virtual pages, which instantiateItem maps back by
        // modulo.
        return mList.size() > 1 ? 500000 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int i) {

        // Wraps the virtual position onto the list. With 3 items, page 2000 maps to index 2 (2000
        // % 3 = 2).
        final int index = i % mList.size();

        T data = mList.get(index);
        View view = instantiateView(container, index, data);

        // The click reports the list index, not the virtual pager position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImagesClick(index);
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * 填充 view 内容
     *
     * @param container
     * @param pagerIndex
     * @param data
     * @return
     */
    public abstract View instantiateView(ViewGroup container, int pagerIndex, T data);

    /**
     * 点击事件
     *
     * @param index
     */
    public abstract void onImagesClick(int index);


    public interface OnClickImagesListener {

        /**
         * 点击事件
         *
         * @param index
         */
        void onImagesClick(int index);
    }

}
