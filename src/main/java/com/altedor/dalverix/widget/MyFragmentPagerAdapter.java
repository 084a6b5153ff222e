/*
 * Serves a fixed list of fragments to a ViewPager, with tab titles taken from a parallel list at
 * the same index.
 */
package com.altedor.dalverix.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments with their tab titles. */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must have at least as many entries as mFragments, since getPageTitle indexes it by page
     * position.
     */
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
