/*
 * Builds a two-page tabbed screen. It reads tab labels from a string array, adds one tab per
 * label, and hands the labels and a recommend page and a follow page, in that order, to a pager
 * adapter before linking the tabs to the pager. The bound fields are filled by
 * ShowMeFragment_ViewBinding, and onViewCreated reads them, so binding must happen first. Rx bus
 * subscriptions are keyed to this fragment, and event 140 moves the pager to the second tab.
 * Reselecting a tab bolds both tab labels, and the camera icon opens PublicDynaicActivity.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.show.ui.ShowMeUi;
import com.altedor.dalverix.widget.MyFragmentPagerAdapter;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowMeFragment extends BaseFragment {

    private ShowMeUi mUserMainUi;
    @BindArray(R.array.array_show)
    String[] showArray;
    @BindView(R.id.show_tab)
    XTabLayout showTab;
    @BindView(R.id.iv_show_camera)
    ImageView ivShowCamera;
    @BindView(R.id.vp_show)
    ViewPager vpShow;
    /**
     * Pages are matched to showArray labels by index, so index 0 is the recommend page and index 1
     * is the follow page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private RecommendFragment recommendFragment;
    private FollowFragment followFragment;

    @Override
    public int setContentView() {
        return R.layout.show_me_fragment;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        mUserMainUi = new ShowMeUi(this);

        mUserMainUi.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDoubleClick(v);
            }
        });
        //添加Tab
        for (String s : showArray) {
            showTab.addTab(showTab.newTab().setText(s));
        }
        PublicFunction.setXTabViewId(showTab, R.id.common_tablayout_tab_id_1);

        // Both subscriptions pass this fragment as their owner and take an Integer payload.
        initRxBusUserSuccess();
        initRxBusSelect();
        recommendFragment = RecommendFragment.newInstance();
        followFragment = FollowFragment.newInstance();
        mFragmentList.add(recommendFragment);
        mFragmentList.add(followFragment);

        // The child fragment manager keeps the pages nested under this fragment rather than its
        // activity.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(showArray), mFragmentList);

        vpShow.setAdapter(adapter);
        showTab.setupWithViewPager(vpShow);

        showTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                //対象LinearLayout取得
                LinearLayout layout_1 = (LinearLayout) showTab.getChildAt(0);
                // The casts assume the tab strip's first child is a LinearLayout with one
                // LinearLayout per tab, each holding its TextView at index 1; any other layout
                // throws here. Only the first two tabs are touched.
                LinearLayout layout_2 = (LinearLayout) layout_1.getChildAt(0);
                LinearLayout layout_3 = (LinearLayout) layout_1.getChildAt(1);

                //TextView取得
                TextView mTabTextView_1 = (TextView) layout_2.getChildAt(1);
                TextView mTabTextView_2 = (TextView) layout_3.getChildAt(1);

                mTabTextView_1.setTypeface(Typeface.DEFAULT_BOLD);
                mTabTextView_2.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
        //初始标签为0
        showTab.getTabAt(0).select();
    }

    public void onDoubleClick(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRxBusUserSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 109, Integer.class, integer -> {

        });
    }

    @OnClick(R.id.iv_show_camera)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_camera:
                // The cast throws if the view's context is not itself an Activity.
                PublicDynaicActivity.start((Activity) view.getContext());
                break;
        }
    }

    private void initRxBusSelect() {
        RxBus2.getIntanceBus().doSubscribe(this, 140, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Event 140 selects index 1, the follow page, and needs at least two tabs.
                showTab.getTabAt(1).select();
            }
        });
    }
}
