/*
 * Runs a reservation management screen with three first-level tabs, each split into unpaid and
 * paid sub-tabs, for six fragments in all. The fragments sit in one list at index option = tab * 2
 * + subTab, and selected(int) takes that index, updates the colors of both tab rows, and shows
 * only that fragment. onCreate has to call addFragment before selected, because selected walks the
 * fragment list. A bus event 130 finishes the activity.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.rxjava.RxBus2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * des 预约管理
 */
public class ReserverActivity extends BaseActivity implements View.OnClickListener, ReserverItemGymFragment.OnFragmentInteractionListener, ReserverItemTeamFragment.OnFragmentInteractionListener, ReserverItemTrianingFragment.OnFragmentInteractionListener {

    public BaseUi mUi;
    public static final String PAGE_TYPE = "PAGE_TYPE";//跳转类型

    /**
     * This is static and is read with itself as the default, so an intent without the extra reuses
     * the last page type.
     */
    public static int mPageType;//上个页面的参数

    //选中状态 1未付款 2已付款
    public static final int UNFINISHED_INT = 1;
    public static final int FINISHED_INT = 2;

    private TextView mTitleLeft, mTitleMid, mTitleRight;

    private TextView unfinished, finished;
    private View unfinishedBottom, finishedBottom;

    private FragmentManager manager;
    private FrameLayout container;
    /**
     * The order is gym unpaid, gym paid, team unpaid, team paid, training unpaid, training paid,
     * which matches the index selected() computes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * This holds the first-level tab index, 0 to 2, and is kept by selected() so the sub-tab
     * clicks stay on the current tab.
     */
    private int options = 0;//选中哪一个二级界面
    /**
     * These hold the last sub-tab picked for each first-level tab (0 unpaid, 1 paid) and are
     * written in selected().
     */
    private int optionsChild1 = 0;//选中二级界面哪一个条目
    private int optionsChild2 = 0;
    private int optionsChild3 = 0;

    /**
     * 跳转到预订管理界面
     * pageType / 2 为一级页面下标, pageType % 2 为 0 时选中未付款, 为 1 时选中已付款
     */
    public static void start(Activity activity, @IntRange(from = 0, to = 5) int pageType) {
        Intent intent = new Intent(activity, ReserverActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reserve);

        mUi = new BaseUi(this);

        // This value goes straight to selected(), so it should lie in the 0 to 5 range that
        // start() declares.
        mPageType = getIntent().getIntExtra(PAGE_TYPE, mPageType);

        container = (FrameLayout) findViewById(R.id.order_container);
        manager = getSupportFragmentManager();

        findViewById(R.id.title_back_).setOnClickListener(this);
        mTitleLeft = findViewById(R.id.title_left);
        mTitleMid = findViewById(R.id.title_mid);
        mTitleRight = findViewById(R.id.title_right);
        mTitleLeft.setOnClickListener(this);
        mTitleMid.setOnClickListener(this);
        mTitleRight.setOnClickListener(this);

        unfinished = (TextView) findViewById(R.id.order_unfinished);
        finished = (TextView) findViewById(R.id.order_finished);
        unfinishedBottom = findViewById(R.id.order_unfinished_botton_line);
        finishedBottom = findViewById(R.id.order_finished_botton_line);
        container = (FrameLayout) findViewById(R.id.order_container);

        unfinished.setOnClickListener(this);
        finished.setOnClickListener(this);

        // The fragment list must be filled before selected() runs, or its loop would show nothing.
        addFragment();
        selected(mPageType);
        appealOrderTopay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_:
                finish();
                break;
            case R.id.title_left:
                // The title tabs pass even indexes, so switching the first-level tab always lands
                // on its unpaid sub-tab.
                selected(0);
                break;
            case R.id.title_mid:
                selected(2);
                break;
            case R.id.title_right:
                selected(4);
                break;
            case R.id.order_unfinished:
                // This keeps the current first-level tab and picks its sub-tab; for example, with
                // options 1 these clicks select 2 or 3.
                selected(options * 2);
                break;
            case R.id.order_finished:
                selected(options * 2 + 1);
                break;
        }
    }

    /**
     * 选中哪一个界面
     */
    private void selected(int _option) {
        // For example, _option 5 gives options 2 and optionsChild 1, so the right title and the
        // paid sub-tab are highlighted and fragment 5 is shown.
        options = _option / 2;
        int optionsChild = _option % 2;
        setChildTitleStatus(optionsChild == 0);
        setTitleStatus(options == 0, mTitleLeft);
        setTitleStatus(options == 1, mTitleMid);
        setTitleStatus(options == 2, mTitleRight);
        if (options == 0) optionsChild1 = optionsChild == 0 ? 0 : 1;
        if (options == 1) optionsChild2 = optionsChild == 0 ? 0 : 1;
        if (options == 2) optionsChild3 = optionsChild == 0 ? 0 : 1;

        FragmentTransaction ft = manager.beginTransaction();
        // Every index other than _option is hidden, so a value outside 0 to 5 hides all six
        // fragments.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == _option) {
                // The fragment is shown only when it is not already visible; hiding the others
                // still happens on every call.
                if (!fragments.get(i).isVisible()) ft.show(fragments.get(i));
            } else ft.hide(fragments.get(i));
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加界面
     */
    private void addFragment() {
        FragmentTransaction ft = manager.beginTransaction();
        fragments.add(ReserverItemGymFragment.newInstance(UNFINISHED_INT));
        fragments.add(ReserverItemGymFragment.newInstance(FINISHED_INT));
        fragments.add(ReserverItemTeamFragment.newInstance(UNFINISHED_INT));
        fragments.add(ReserverItemTeamFragment.newInstance(FINISHED_INT));
        fragments.add(ReserverItemTrianingFragment.newInstance(UNFINISHED_INT));
        fragments.add(ReserverItemTrianingFragment.newInstance(FINISHED_INT));

        // Each slot uses the tag "reserve_" + i, so after recreation the fragment the manager
        // restored replaces the fresh instance. Only slots with nothing restored are added, which
        // keeps duplicates out of the container.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = manager.findFragmentByTag("reserve_" + i);
            if (restored != null) fragments.set(i, restored);
            else ft.add(R.id.order_container, fragments.get(i), "reserve_" + i);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置 1级界面
     */
    private void setTitleStatus(boolean isSelected, TextView titleTv) {
        // Text color and a position-specific background (left, mid or right corners) both switch
        // with the selection; an id outside the three titles changes only the color.
        titleTv.setTextColor(getResources().getColor(isSelected ? R.color.color_common_tab_line : R.color.color_text_common));

        if (titleTv.getId() == R.id.title_left) {
            titleTv.setBackgroundResource(isSelected ? R.drawable.bg_stroke_order_333333_r4_left : R.drawable.bg_stroke_order_ffffff_r4_left);
        } else if (titleTv.getId() == R.id.title_mid) {
            titleTv.setBackgroundResource(isSelected ? R.drawable.bg_stroke_order_333333_r4_mid : R.drawable.bg_stroke_order_ffffff_r4_mid);
        } else if (titleTv.getId() == R.id.title_right) {
            titleTv.setBackgroundResource(isSelected ? R.drawable.bg_stroke_order_333333_r4_right : R.drawable.bg_stroke_order_ffffff_r4_right);
        }

    }

    /**
     * 设置二级界面状态(左边是否选中)
     * 左边选中 右边不选中
     * 左边不选中 右边选中
     *
     * @param isFirst 是否是未付款
     */
    private void setChildTitleStatus(boolean isFirst) {
        // The unpaid sub-tab gets the selected color and visible underline when isFirst is true,
        // and the paid sub-tab gets them otherwise.
        int firstColor = isFirst ? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        int secondColor = isFirst ? R.color.color_common_tab_normal : R.color.color_common_tab_selected;
        unfinished.setTextColor(getResources().getColor(firstColor));
        finished.setTextColor(getResources().getColor(secondColor));
        unfinishedBottom.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        finishedBottom.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * 收到 130 事件时关闭页面
     */
    private void appealOrderTopay() {
        // The Integer payload is unused; any event 130 on the bus closes this screen.
        RxBus2.getIntanceBus().doSubscribe(this, 130, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer pageType) throws Exception {
                finish();
            }
        });
    }
}
