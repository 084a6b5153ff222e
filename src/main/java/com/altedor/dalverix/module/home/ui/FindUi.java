/*
 * Hosts the find screen: a ViewPager with a sport tab and a shopping tab, plus a search bar that
 * shrinks into, or grows out of, a search icon. Two RxBus2 subscriptions drive the bar: code 148
 * carries "y==oldy" scroll strings from the sport page, and code 149 carries an Integer for which
 * find_search_show opens the bar and any other value closes it. Both end in searchView, which
 * animates the bar's scale, translation and the icon's alpha, and ignores requests while an
 * animation or its 200 ms settle delay is still running. The static isShowSearch keeps the final
 * state for getSearchIsShow, and the tab listener records which page is selected for getPageType.
 */
package com.altedor.dalverix.module.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.FindShoppingFragment;
import com.altedor.dalverix.module.home.FindSportFragment;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FindUi extends BaseUi {


    /**
     * getItem and getCount read the list given to setFragments, so that has to be called before
     * the adapter is attached to a ViewPager.
     */
    class FragmentVp extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public FragmentVp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    private List<Fragment> fragments = new ArrayList<>();
    private XTabLayout findTab;
    private ViewPager viewPager;
    private FragmentManager manager;
    /**
     * Runs right after super(mFragment) and before the constructor body, so the base class must
     * have its view ready by then.
     */
    private final TextView citySelectText = (TextView) findViewById(R.id.city_item_select);
    private final View city_select;
    private ImageView city_item_search_Top;


    /**
     * 正 在 运 动 界
     */
    public static final int find_sport_INT = 0;
    /**
     * 商     城
     */
    public static final int find_shopping_INT = 1;
    /**
     * 搜索框
     */
    public static final int find_search_show = 2;

    /**
     * Updated by the tab listener: tab 0 maps to find_sport_INT and any other tab to
     * find_shopping_INT.
     */
    public int find_INT = find_sport_INT;
    /**
     * Static, so its value is shared by every FindUi instance and outlives any one of them; it
     * starts true, which matches a bar that is visible at first.
     */
    private static boolean isShowSearch = true;

    private ConstraintLayout search_view_ll;
    private TextView city_item_search_tv;

    public BaseUi mUi;

    public FindUi(BaseFragment mFragment) {
        super(mFragment);
        findViewByIdAndSetClick(R.id.left_title_search);

        city_select = findViewById(R.id.left_title_search);


        city_item_search_Top = (ImageView) findViewById(R.id.city_item_search);

        city_item_search_tv = (TextView) findViewById(R.id.city_item_search_tv);
        search_view_ll = (ConstraintLayout) findViewById(R.id.search_view_ll);
        // The child fragment manager ties the pager's fragments to the hosting fragment; it must
        // be set before initTabLayout uses it.
        manager = mFragment.getChildFragmentManager();
        initTabLayout();


        initRx();
        initRxRefresh();

    }

    /**
     * 接受刷新状态
     */
    private void initRxRefresh() {

        RxBus2.getIntanceBus().doSubscribe(this, 149, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {


                // Measured on the first bus event rather than in the constructor, when layout
                // positions are more likely to be set; translateY is the vertical distance from
                // the bar to the icon, for example an icon at y=120 and a bar at y=40 give 80.
                if (translateY == 0 && !isTranslateYInit) {
                    translateY = (int) (city_item_search_Top.getY() - search_view_ll.getY());
                    isTranslateYInit = true;
                }


                // find_search_show (2) opens the bar and any other value closes it.
                searchView(type == find_search_show);


            }
        });
    }

    public static boolean getSearchIsShow() {
        return isShowSearch;
    }

    private int translateY;
    private static final int changHeightConstant = 30;

    private void initRx() {

        RxBus2.getIntanceBus().doSubscribe(this, 148, String.class, new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {


                if (translateY == 0 && !isTranslateYInit) {
                    translateY = (int) (city_item_search_Top.getY() - search_view_ll.getY());
                    isTranslateYInit = true;
                }

                logger("=accept==" + str);
                // "40==25" splits into ["40", "25"], so slit[0] is the new offset and slit[1] the
                // old one.
                String[] slit = str.split("==");

                // 新滚动位置大于旧滚动位置
                int isDown = Integer.parseInt(slit[0]) > Integer.parseInt(slit[1]) ? 1 : 0;


                // The only outcome is whether the bar should end up shown; the logger calls just
                // trace the branch. When the bar is shown, scrolling down (new offset greater than
                // old) hides it and anything else keeps it. When it is hidden, it is shown again
                // only when scrolling up or holding still at an offset of 30 or less; for example,
                // 20 after 35 opens it, while 50 after 60 leaves it hidden.
                boolean isRefresh = false;
                if (isShowSearch) {
                    if (isDown != 0) {
                        if (Integer.parseInt(slit[0]) >= changHeightConstant) {
                            logger("111");
                        } else {
                            logger("222");
                        }

                    } else {
                        if (Integer.parseInt(slit[0]) <= changHeightConstant) {
                            logger("333");
                        } else {
                            logger("444");
                        }
                        // Any non-downward scroll while the bar is shown keeps it shown, whatever
                        // the offset.
                        isRefresh = true;
                    }
                } else {

                    if (isDown != 0) {
                        if (Integer.parseInt(slit[0]) >= changHeightConstant) {
                            logger("555");
                        } else {
                            logger("666");
                        }

                    } else {
                        if (Integer.parseInt(slit[0]) > changHeightConstant) {

                            logger("888");
                        } else {
                            logger("777");
                            isRefresh = true;
                        }
                    }
                }
                // A false result on an already hidden bar stops at the GONE check in searchView,
                // so repeated downward scrolling does nothing more.
                searchView(isRefresh);

            }
        });
    }

    private void logger(String str) {
        LogUtil.d("===========scroll_process=" + str + "=");
    }

    private boolean isTranslateYInit = false;

    private boolean isAnimator = false;
    private int duration = 200;//动画时长
    private int animatorConstant = 200;//动画进度最大值


    /**
     * 设置动画轨迹，根据 toShow 判断 进(返回) 还是 出(首页)
     */
    public void searchView(final boolean toShow) {
        // These returns make the call a no-op when the bar is already in the target state; a
        // request that arrives while isAnimator is set is dropped, not queued.
        if (toShow && search_view_ll.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!toShow && search_view_ll.getVisibility() == View.GONE) {
            return;
        }

        if (isAnimator) {
            return;
        }

        isAnimator = true;
        if (toShow) {
            // The bar becomes visible before growing so the animation can be seen; when hiding, it
            // is set to GONE only after the animation ends.
            search_view_ll.setVisibility(View.VISIBLE);
        }
        // Counts from 0 up to animatorConstant over 200 ms with acceleration; the update listener
        // turns each value into a 0 to 1 fraction.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(animatorConstant);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isAnimator stays set for another 200 ms after the animation ends, so no new
                // animation can start in that window; the visibility check in the next call
                // depends on this delayed GONE.
                search_view_ll.postDelayed(() -> {

                    isAnimator = false;
                    if (toShow) {
                        //进入
                        isShowSearch = true;
                        // While the bar is shown the icon has no listener; once the bar is hidden
                        // the icon gets the listener last passed to setOnclick, which is null if
                        // none was set.
                        city_item_search_Top.setOnClickListener(null);
                    } else {
                        //退出
                        isShowSearch = false;
                        search_view_ll.setVisibility(View.GONE);
                        city_item_search_Top.setOnClickListener(mOnclick);
                    }

                }, 200);

            }
        });
        valueAnimator.addUpdateListener(animation -> {
            int scale_process = (int) animation.getAnimatedValue();
            if (toShow) {
                //处理 孔放

                float scale = scale_process * 1.0f / animatorConstant;
                // Growing: at an animated value of 100 the scale is 0.5, so the bar is half size,
                // offset by half of translateY toward the icon, and the icon is at alpha 0.5; at
                // 200 the bar is back in place and the icon is transparent.
                search_view_ll.setScaleX(scale);
                search_view_ll.setScaleY(scale);
                search_view_ll.setTranslationY((translateY * (1 - scale)));
                search_view_ll.setTranslationX((city_item_search_Top.getX() - search_view_ll.getLeft()) * (1 - scale) / 2);
                city_item_search_Top.setAlpha(1 - scale);
            } else {
                //处理 孔放

                float scale = scale_process * 1.0f / animatorConstant;
                // Shrinking mirrors the growing case: the scale falls from 1 to 0 while the bar
                // moves by up to translateY and half the icon's horizontal offset, and the icon
                // fades in.
                search_view_ll.setScaleX(1 - scale);
                search_view_ll.setScaleY(1 - scale);
                search_view_ll.setTranslationX((city_item_search_Top.getX() - search_view_ll.getLeft()) * (scale) / 2);

                search_view_ll.setTranslationY((translateY * (scale)));
                city_item_search_Top.setAlpha(scale);
            }

        });
        valueAnimator.start();
    }

    /**
     * 初始化viewpager tabLayout
     */
    private void initTabLayout() {
        // Both pages get this FindUi; the list order sets the tab order, and the tab listener
        // relies on it.
        fragments.add(new FindSportFragment(this));//正在运动
        fragments.add(new FindShoppingFragment(this));//商城

        findTab = (XTabLayout) findViewById(R.id.find_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.find_view_vp);
        FragmentVp mAdapter = new FragmentVp(manager);
        mAdapter.setFragments(fragments);
        findTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Also switches the search hint between gyms and goods to match the selected page.
                find_INT = tab.getPosition() == 0 ? find_sport_INT : find_shopping_INT;
                city_item_search_tv.setText(tab.getPosition() == 0 ? "搜索健身房" : "搜索商品");

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Relies on the tab strip being the first child of findTab and each tab being a
                // LinearLayout with its label at index 1; exactly two tabs are assumed, and both
                // labels are set to bold.
                LinearLayout child = (LinearLayout) findTab.getChildAt(0);

                TextView tab1 = (TextView) ((LinearLayout) child.getChildAt(0)).getChildAt(1);
                TextView tab2 = (TextView) ((LinearLayout) child.getChildAt(1)).getChildAt(1);
                tab1.setTypeface(Typeface.DEFAULT_BOLD);
                tab2.setTypeface(Typeface.DEFAULT_BOLD);


            }
        });
        viewPager.setAdapter(mAdapter);
        findTab.addTab(findTab.newTab());
        findTab.addTab(findTab.newTab());
        findTab.setupWithViewPager(viewPager);

        // Labels and the custom tab id are applied after linking to the pager, then tab 0 is
        // selected as the starting page.
        findTab.getTabAt(0).setText("运动界");
        findTab.getTabAt(1).setText("商城");
        PublicFunction.setXTabViewId(findTab, R.id.common_tablayout_tab_id_3);

        findTab.getTabAt(0).select();

    }

    private View.OnClickListener mOnclick;


    /**
     * The listener is kept in mOnclick because searchView gives it to the search icon each time
     * the bar is hidden.
     */
    public void setOnclick(View.OnClickListener onclick) {
        mOnclick = onclick;
        city_select.setOnClickListener(onclick);
        search_view_ll.setOnClickListener(onclick);
    }

    public void setCityName(String str) {
        citySelectText.setText(str);
    }

    /**
     * Returns find_sport_INT or find_shopping_INT, as last set by the tab listener.
     */
    public int getPageType() {
        return find_INT;
    }
}
