/*
 * Hosts four data tabs in a ViewPager, with a two-digit index choosing the opening tab and the
 * report page's argument. start packs the tab number (1 to 4) into the tens digit and a 0 to 3
 * value into the units digit. onCreate stores the result in the static mIndex, and init builds the
 * fragments in a fixed order, labels the tabs and selects the tab from the tens digit. The
 * activity implements every fragment's interaction listener, since
 * SportDataAssessmentFragment.onAttach throws for a host without one.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import java.util.ArrayList;

public class SportDataActivity extends BaseActivity implements SportDataDimensionFragment.OnFragmentInteractionListener,
        SportDataComponentFragment.OnFragmentInteractionListener, SportDataAssessmentFragment.OnFragmentInteractionListener,
        SportDataReportFragment.OnFragmentInteractionListener,SportDataReportBaseFragment.OnFragmentInteractionListener{
    private BaseUi baseUi;
    private static final String Extra_index = "Extra_index";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Static packed index read by init; the default 10 means first tab with units digit 0.
     */
    public static int mIndex = 10;

    public static void start(Activity context, int index) {
        Intent intent = new Intent(context, SportDataActivity.class);
        // Clamping examples: 25 gives tab 2 and units 5, clamped to 3, so 23. Both 0 and -7 give
        // tab 0, raised to 1, and units 0 or -7, which becomes 0, so 10.
        int i = index / 10;
        int i2 = index % 10;
        if (i >= 4)
            i = 4;
        if (i <= 1)
            i = 1;
        if (i2 >= 3)
            i2 = 3;
        intent.putExtra("Extra_index", i * 10 + ((i2 <= 0) ? 0 : i2));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_data);
        // A missing extra falls back to 10, the first tab.
        mIndex = getIntent().getIntExtra(Extra_index, 10);
        baseUi = new BaseUi(this);
        baseUi.getMyToolbar().setDividerGone(true);
        baseUi.getMyToolbar().setTitle("数据中心");
        baseUi.setBackAction(true);
        baseUi.getMyToolbar().setRightImageVisible(false);
        // The search image is hidden and its click handler does nothing.
        baseUi.getMyToolbar().setRightImage(R.mipmap.talent_search, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
        baseUi.getMyToolbar().setDividerGone(true);
        init();
    }

    private void init() {
        tabLayout = (TabLayout) findViewById(R.id.sport_data_tb);
        viewPager = (ViewPager) findViewById(R.id.sport_data_vp);
        fragments.add(SportDataDimensionFragment.getInstance(0));
        fragments.add(SportDataComponentFragment.getInstance(0));
        fragments.add(SportDataAssessmentFragment.getInstance(0));
        // Only the report page receives the units digit; the other three always get 0.
        fragments.add(SportDataReportFragment.getInstance(mIndex % 10));
        FragmentVp fragmentVp = new FragmentVp(getSupportFragmentManager());
        fragmentVp.setFragments(fragments);
        viewPager.setAdapter(fragmentVp);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The labels are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter, and FragmentVp supplies no page titles.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("围度数据");
        tabLayout.getTabAt(1).setText("身体成分");
        tabLayout.getTabAt(2).setText("体态评估");
        tabLayout.getTabAt(3).setText("运动数据");

        PublicFunction.setTabViewId(tabLayout, R.id.common_tablayout_tab_id_1);
        PublicFunction.setIndicator(this, tabLayout, 15, 15);
        // The tens digit minus one picks tab 0 to 3. For example, 23 gives 1, the second tab, and
        // any out-of-range value falls back to tab 0.
        tabLayout.getTabAt((mIndex / 10) - 1 == 3 ? 3 : (mIndex / 10) - 1 == 2 ? 2 : (mIndex / 10) - 1 == 1 ? 1 : 0).select();

    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Pages come from a list given through setFragments, which must be called before the adapter
     * is attached, because getItem and getCount read that list.
     */
    class FragmentVp extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public FragmentVp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
