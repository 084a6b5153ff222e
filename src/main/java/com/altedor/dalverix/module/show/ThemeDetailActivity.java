/*
 * Shows the detail page for one theme, picked by the id passed through start(). onCreate binds the
 * views, styles the header, then asks the model for the theme details. The reply reaches the
 * shared httpResult callback, which fills the header through setData and only then builds the two
 * tab fragments. Follow and unfollow requests go through the same callback under another request
 * code, using mFollowStatus to remember which way the toggle went. Pull-to-refresh and load-more
 * are passed to whichever fragment's tab is selected.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.MyFragmentPagerAdapter;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeDetailActivity extends BaseActivity {

    @BindView(R.id.detail_back_iv)
    ImageView detailBackIv;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_share_iv)
    ImageView detailShareIv;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.detail_top_bg)
    ImageView detailTopBg;
    @BindView(R.id.topic_detail_title)
    TextView topicDetailTitle;
    @BindView(R.id.topic_detail_read_count)
    TextView topicDetailReadCount;
    @BindView(R.id.topic_detail_count_divider)
    TextView topicDetailCountDivider;
    @BindView(R.id.topic_detail_follow_count)
    TextView topicDetailFollowCount;
    @BindView(R.id.topic_detail_follow)
    TextView topicDetailFollow;
    @BindView(R.id.topic_detail_content)
    TextView topicDetailContent;
    @BindView(R.id.topic_detail_content_arrow)
    ImageView topicDetailContentArrow;
    @BindView(R.id.topic_detail_title_ll)
    ConstraintLayout topicDetailTitleLl;
    @BindView(R.id.tab_theme_detail)
    XTabLayout tabThemeDetail;
    @BindView(R.id.vp_theme_detail)
    NoScrollViewPager vpThemeDetail;
    @BindView(R.id.layout_top_theme_detail)
    ConstraintLayout layoutTopThemeDetail;
    @BindView(R.id.appbar_theme_detail)
    AppBarLayout appbarThemeDetail;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    @BindView(R.id.topic_detail_content_arrow_top)
    ImageView topicDetailContentArrowTop;
    @BindView(R.id.tv_join)
    TextView tvJoin;

    /**
     * Built in initView and used afterwards for the toolbar and the loading, empty and success
     * states, so it must exist before initData runs.
     */
    public BaseUi mBaseUi;

    /**
     * Intent extra key that carries the theme id from start() to initView.
     */
    private static final String KEY_ID = "KEY_TEAM_ID";
    /**
     * Stays -1 when the extra is missing; toShare checks for that value.
     */
    public int mThemeId;
    private TopicDetailBean topicDetailBean;
    /**
     * Tab titles in the same order as the fragments added in initFragment: index 0 is the article
     * list and index 1 the trend list.
     */
    private String[] mStrTabs = new String[]{"文章", "动态"};
    private List<String> mStrTabList = Arrays.asList(mStrTabs);
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ArticleFragment articleFragment;
    private TrendFragment trendFragment;
    /**
     * Request codes let the single httpResult callback tell the detail load apart from a follow
     * toggle.
     */
    private static final int httpResult_theme_detail = 0X100;
    private static final int httpResult_follow = 0X101;
    /**
     * Direction of the last follow request: 1 means follow, 2 means unfollow, and 0, the start
     * value, means no request yet. showFollowStatus reads it to choose a toast, so the first
     * render from setData shows none.
     */
    private int mFollowStatus;

    /**
     * Starts this screen for the given theme id; initView reads the id back through KEY_ID.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, ThemeDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        ButterKnife.bind(this);
        // initView must run first, because it sets mBaseUi and mThemeId, and initData uses both.
        initView();
        initData();

    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getMyToolbar().setRightImageVisible(true);
        mBaseUi.getMyToolbar().setRightImage(R.mipmap.share_sport_data, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toShare();
            }
        });
        mBaseUi.getMyToolbar().setDividerGone(true);
        // Pushes the toolbar down by 71dp so the header image can show behind it.
        setToolBarMarginTop(DisplayUtil.dip2px(this, 71));
        StatusBarUtil.setTranslucentForImageView(this, null);
        detailBackIv.setImageResource(R.mipmap.ic_back_bg_gray);
        detailShareIv.setImageResource(R.mipmap.ic_show_share_round);
        // The back and share icons inside the header layout are hidden; the rlTop overlay icons
        // (ivTopBack and ivTopShare) handle those actions.
        detailShareIv.setVisibility(View.INVISIBLE);
        detailBackIv.setVisibility(View.INVISIBLE);
        detailBack.setVisibility(View.GONE);
        detailShare.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams bl = (ConstraintLayout.LayoutParams) detailBackIv.getLayoutParams();
        bl.width = DisplayUtil.dip2px(24);
        bl.height = DisplayUtil.dip2px(24);
        detailBackIv.setLayoutParams(bl);
        ConstraintLayout.LayoutParams sl = (ConstraintLayout.LayoutParams) detailShareIv.getLayoutParams();
        sl.width = DisplayUtil.dip2px(24);
        sl.height = DisplayUtil.dip2px(24);
        detailShareIv.setLayoutParams(sl);
        // The overlay bar starts fully transparent so the header image shows through, and its
        // icons start fully opaque; the offset listener added in initFragment changes both while
        // scrolling.
        rlTop.getBackground().setAlpha(0);
        ivTopBack.setAlpha(255);
        ivTopShare.setAlpha(255);
        ivTopBack.setImageResource(R.mipmap.ic_back_with_bg);
        ivTopShare.setImageResource(R.mipmap.ic_share_with_bg);
        mThemeId = getIntent().getIntExtra(KEY_ID, -1);
        // With no id there is nothing to load, so it shows a retry toast and returns before the
        // refresh layout is set up.
        if (mThemeId == -1) {
            ToastUtil.show("请稍后重试");
            return;
        }
        setRefresh();
    }

    /**
     * Makes the shared refresh layout's load-more switch match the fragment for the given tab, so
     * one tab's "no more data" state does not block paging on the other. A fragment that does not
     * exist yet leaves the setting unchanged.
     */
    private void setIsCanLoad(int position) {
        switch (position) {
            case 0:
                if (articleFragment != null) {
                    mSmartRefreshLayout.setEnableLoadMore(articleFragment.isCanLoadMore);
                }
                break;
            case 1:
                if (trendFragment != null) {
                    mSmartRefreshLayout.setEnableLoadMore(trendFragment.isCanLoadMore);
                }
            default:
                break;
        }
    }

    /**
     * Shows the loading view and asks for the theme details; the reply arrives in httpResult under
     * httpResult_theme_detail.
     */
    private void initData() {
        mBaseUi.getLoadingView().show();
        ShowMeModel.topicDetail(httpResult_theme_detail, mThemeId + "", httpResult);
    }

    /**
     * Fills the header from the loaded detail. Shown counts add the start offset and the real
     * count, for example read_start 500 plus read_real 20 gives 520, formatted with a threshold of
     * 10000 and the "w" unit. Fragments are only built here, so the tabs exist only after a
     * successful detail load.
     */
    private void setData(TopicDetailBean topicDetailBean) {
        ImageLoader.load(topicDetailBean.top_graph, detailTopBg);
        mBaseUi.getMyToolbar().setTitle(topicDetailBean.title);
        topicDetailTitle.setText(topicDetailBean.title);
        tvTopTitle.setText(topicDetailBean.title);
        topicDetailReadCount.setText(PublicFunction.NumberReverseUtil.formats(topicDetailBean.read_start + topicDetailBean.read_real,
                10000, 1, "w", true) + "阅");
        topicDetailFollowCount.setText(PublicFunction.NumberReverseUtil.formats(topicDetailBean.follow_start + topicDetailBean.follow_real,
                10000, 1, "w", true) + "关注");
        topicDetailContent.setText(topicDetailBean.introduce);
        showContentStatus();
        showFollowStatus(topicDetailBean);
        initFragment();
    }

    /**
     * Adds one tab per title and attaches the article and trend fragments through a pager adapter.
     * Because it also adds listeners and list entries, calling it a second time would duplicate
     * tabs and fragments.
     */
    private void initFragment() {
        for (String s : mStrTabList) {
            tabThemeDetail.addTab(tabThemeDetail.newTab().setText(s));
        }
        PublicFunction.setXTabViewId(tabThemeDetail, R.id.common_tablayout_tab_id_1);
        articleFragment = ArticleFragment.newInstance(mThemeId);
        trendFragment = TrendFragment.newInstance();
        mFragmentList.add(articleFragment);
        mFragmentList.add(trendFragment);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager()
                , mStrTabList, mFragmentList);
        vpThemeDetail.setAdapter(adapter);
        tabThemeDetail.setupWithViewPager(vpThemeDetail);
        appbarThemeDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded: transparent bar, hidden
                // title, opaque icons.
                if (i == 0) {
                    rlTop.getBackground().setAlpha(0);
                    tvTopTitle.setVisibility(View.GONE);
                    ivTopBack.setAlpha(255);
                    ivTopShare.setAlpha(255);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) { //折叠时
                    tvTopTitle.setVisibility(View.VISIBLE);
                    rlTop.getBackground().setAlpha(255);
                    ivTopBack.setAlpha(255);
                    ivTopShare.setAlpha(255);
                } else { //折叠中
                    // Partway through collapsing, the bar's opacity follows the scroll fraction.
                    // With a total range of 300 and an offset of -150, alpha is 150*255/300 = 127;
                    // that is at least 122, so the gray icons are shown at (127-122)*2 = 10 and
                    // fade in as the bar becomes more opaque.
                    int alpha = Math.abs(i) * 255 / appBarLayout.getTotalScrollRange();
                    tvTopTitle.setVisibility(View.VISIBLE);
                    rlTop.getBackground().setAlpha(Math.abs(i) * 255 / appBarLayout.getTotalScrollRange());
                    // Below 122 the icons with their own backgrounds are used and fade as alpha
                    // rises. Crossing 122 swaps to the gray set, so the icon change falls near the
                    // middle of the collapse.
                    if (alpha < 122) {
                        ivTopBack.setImageResource(R.mipmap.ic_back_with_bg);
                        ivTopShare.setImageResource(R.mipmap.ic_share_with_bg);
                        ivTopBack.setAlpha((255 - alpha) * 2);
                        ivTopShare.setAlpha((255 - alpha) * 2);
                    } else {
                        ivTopBack.setImageResource(R.mipmap.ic_back_gray);
                        ivTopShare.setImageResource(R.mipmap.ic_share_gray);
                        ivTopBack.setAlpha((alpha - 122) * 2);
                        ivTopShare.setAlpha((alpha - 122) * 2);
                    }

                }
            }
        });
        tabThemeDetail.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Reaches the selected tab's label by walking the tab layout's views: first child
                // strip, then the tab at the selected index, then its second child. This assumes
                // the library's view order; if that order changes, the cast fails.
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) tabThemeDetail.getChildAt(0)).getChildAt(tabThemeDetail.getSelectedTabPosition())).getChildAt(1);///tab位置
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Each tab switch updates load-more to match the fragment now shown.
                setIsCanLoad(tabThemeDetail.getSelectedTabPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) tabThemeDetail.getChildAt(0)).getChildAt(tabThemeDetail.getSelectedTabPosition())).getChildAt(1);////tab位置
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // On reselect, both tab labels at indexes 0 and 1 are bolded, the same two tabs
                // built from mStrTabList.
                TextView textView1 = (TextView) ((LinearLayout) ((LinearLayout) tabThemeDetail.getChildAt(0)).getChildAt(0)).getChildAt(1);//这里是tab位置和下标位置
                TextView textView2 = (TextView) ((LinearLayout) ((LinearLayout) tabThemeDetail.getChildAt(0)).getChildAt(1)).getChildAt(1);//这里是 tab 位置和下标位置
                textView1.setTypeface(Typeface.DEFAULT_BOLD);
                textView2.setTypeface(Typeface.DEFAULT_BOLD);

            }
        });
        // Selects tab 1 and then tab 0 so that onTabSelected runs for the first tab, bolding it
        // and setting load-more, even if it was already current, since selecting the current tab
        // only triggers a reselect.
        tabThemeDetail.getTabAt(1).select();
        tabThemeDetail.getTabAt(0).select();//默认选中第一个,
    }

    /**
     * One callback serves both request types, told apart by requestCode. It also registers each
     * request's Disposable with the base activity through disposable().
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            if (requestCode == httpResult_theme_detail) {
                topicDetailBean = (TopicDetailBean) object;
                setData(topicDetailBean);
            } else if (requestCode == httpResult_follow) {
                mBaseUi.getLoadingView().hide();
                // The follow reply carries the follow id, which the next toggle sends back. The
                // local follow_real count moves by one in the direction of mFollowStatus, so the
                // shown total updates without reloading the detail.
                int followId = (int) object;
                topicDetailBean.follow_id = followId;
                topicDetailBean.follow_status = mFollowStatus;
                if (mFollowStatus == 1) {
                    topicDetailBean.follow_real = topicDetailBean.follow_real + 1;
                } else {
                    topicDetailBean.follow_real = topicDetailBean.follow_real - 1;
                }
                showFollowStatus(topicDetailBean);

            }

        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            LogUtil.e(e);
            mBaseUi.getLoadingView().hide();
            // Only a failed detail load shows the empty page. A failed follow only hides the
            // loading view and leaves the button as it was.
            if (requestCode == httpResult_theme_detail) {
                setDataNull();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    private void showContentStatus() {
        // Reads the line count from the text's current layout. When the intro is longer than three
        // lines, it is cut to three and the expand arrows are shown.
        int lines = topicDetailContent.getLayout().getLineCount();
        if (lines > 3) {
            topicDetailContent.setLines(3);
            topicDetailContent.setText(topicDetailBean.introduce);
            topicDetailContentArrow.setVisibility(View.VISIBLE);
            topicDetailContentArrowTop.setVisibility(View.VISIBLE);
            topicDetailContentArrowTop.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // lines holds the full count measured before cutting, so a tap restores the
                    // whole intro and hides both arrows for good.
                    topicDetailContent.setLines(lines);
                    topicDetailContentArrow.setVisibility(View.GONE);
                    topicDetailContentArrowTop.setVisibility(View.GONE);
                }
            });

        } else {
            topicDetailContentArrow.setVisibility(View.GONE);
            topicDetailContentArrowTop.setVisibility(View.GONE);
            // Removes any earlier expand listener so short text cannot be expanded.
            topicDetailContentArrowTop.setOnClickListener(null);
        }
    }

    private void showFollowStatus(TopicDetailBean bean) {
        topicDetailFollowCount.setText(PublicFunction.NumberReverseUtil.formats(bean.follow_start + bean.follow_real,
                10000, 1, "w", true) + "关注");
        // The theme counts as followed only when the status is 1 and a follow id exists, the same
        // test onViewClicked uses to choose between follow and unfollow.
        if (bean.follow_status == 1 && bean.follow_id != 0) {
            topicDetailFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_d2d2d2_r50));
            topicDetailFollow.setText("已关注");
            topicDetailFollow.setTextColor(getResources().getColor(R.color.color_text_common_gray));
        } else {
            topicDetailFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_ff5679_r50));
            topicDetailFollow.setText("+ 关注");
            topicDetailFollow.setTextColor(getResources().getColor(R.color.pink_date));
        }
        switch (mFollowStatus) {
            case 1:
                ToastUtil.show("已经成功关注");
                break;
            case 2:
                ToastUtil.show("已经取消关注");
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for the overlay icons, the follow button and the join button, dispatched by
     * view id.
     */
    @OnClick({2131297305, 2131297306, 2131298552, 2131298549, 2131298702})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_top_share:
                toShare();
                break;
            case R.id.topic_detail_follow:
                // Toggles the follow state: an existing follow sends action 2 with the current
                // follow id, otherwise it sends action 1. mFollowStatus is set before the request
                // so the success callback knows which way to adjust the count.
                if (topicDetailBean.follow_status == 1 && topicDetailBean.follow_id != 0) {
                    mFollowStatus = 2;
                    ShowMeModel.follow(httpResult_follow, topicDetailBean.id, topicDetailBean.follow_id, 1, 2, httpResult);
                } else {
                    mFollowStatus = 1;
                    ShowMeModel.follow(httpResult_follow, topicDetailBean.id, topicDetailBean.follow_id, 1, 1, httpResult);
                }
                break;
            case R.id.tv_join:
                // Opens the post screen for this theme, passing the id as a string and the loaded
                // title.
                PublicDynaicActivity.start((Activity) view.getContext(), mThemeId + "", topicDetailBean.title);
                break;
            default:
                break;
        }
    }

    private void toShare() {
        // Does nothing until a valid id and the loaded detail are both present, because the share
        // text, image and link all come from them.
        if (mThemeId == -1 || topicDetailBean == null) {
            return;
        }
        ShareUtilCommon.getBuilder().setTitle(topicDetailBean.title)
                .setContent(topicDetailBean.introduce)
                .setIamgePath(topicDetailBean.top_graph)
                .showCopyUrl(true)
                .showShare("http://share.example/v1_2/app/dist/#/topicDetail?id=" + mThemeId + "&userId=" + UserRepository.mUser.userId);
    }

    /**
     * Triggered by pull-to-refresh or load-more. It shows a loading view without a background,
     * then sends the refresh type to the fragment of the selected tab.
     */
    @Override
    protected void smartLoadData(int type) {
        super.smartLoadData(type);
        mBaseUi.getLoadingView().showByNullBackground();
        switch (tabThemeDetail.getSelectedTabPosition()) {
            case 0:
                articleFragment.refresh(type);
                break;
            case 1:
                trendFragment.refresh(type);
            default:
                break;
        }
    }


    public SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * Ends both the refresh and load-more animations on the shared layout and hides the loading
     * view.
     */
    public void refreshFinish() {
        finishRefresh();
        finishLoadMore();
        mBaseUi.getLoadingView().hide();
    }

    private void setDataNull() {
        mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
    }

    /**
     * Tags every tracking record from this screen with the theme id as its context before passing
     * it to the base class.
     */
    @Override
    public BuryData postBuryCall(int buryType, RecyclerData<ArrayList<View>> recyclerViewData, BuryData buryData) {
        buryData.contextId = String.valueOf(mThemeId);
        return super.postBuryCall(buryType, recyclerViewData, buryData);
    }
}
