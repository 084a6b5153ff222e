/*
 * Shows one post fetched by id: a picture pager whose height follows each picture's aspect ratio,
 * author info with a follow toggle, a like toggle, a short comment list and a two-column grid of
 * other posts from the same topic. onCreate binds views and builds the screen, then initData asks
 * for the post detail. Every network reply comes back through the single httpResult callback,
 * which branches on the request code passed with each call. A good detail reply goes to setData,
 * which stores mTrendDetailBean and only then starts the topic-list and comment-list requests.
 * Follow, like, comment and delete actions record what they asked for before the call, so the
 * reply can be applied to the right target.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.adapter.CommentExpandAdapter;
import com.altedor.dalverix.module.show.adapter.ShowTrendAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.module.show.model.bean.TrendBean;
import com.altedor.dalverix.module.show.model.bean.TrendDetailBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.CommentExpandableListView;
import com.altedor.dalverix.widget.MyDecoration;
import com.altedor.dalverix.widget.dialog.BuryBottomDialog;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.OScrollViewChanged;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mSmartRefreshLayout, mCurrentPage and mContext are not declared here, so they are inherited from
 * BaseActivity, which also calls smartLoadData when the user asks for more rows.
 */
public class TrendDetailActivity extends BaseActivity {

    /**
     * Intent extra holding the post id; start writes it and initData reads it back with -1 as the
     * default.
     */
    private static final String KEY_TREND_ID = "KEY_TREND_ID";
    @BindView(R.id.tv_trend_name)
    TextView tvTrendName;
    @BindView(R.id.iv_trend_head)
    ImageView ivTrendHead;
    @BindView(R.id.tv_trend_time)
    TextView tvTrendTime;
    @BindView(R.id.tv_trend_content)
    TextView tvTrendContent;
    @BindView(R.id.tv_trend_theme)
    TextView tvTrendTheme;
    @BindView(R.id.rv_trend)
    RecyclerView rvTrend;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.iv_null_back)
    ImageView ivNullBack;
    @BindView(R.id.vp_trend_detail)
    ViewPager vpTrendDetail;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_trend_follow)
    TextView tvTrendFollow;
    @BindView(R.id.sv_trend_detail)
    OScrollViewChanged svTrendDetail;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_image_number)
    TextView tvImageNumber;
    @BindView(R.id.iv_detail_comment)
    ImageView ivDetailComment;
    @BindView(R.id.iv_detail_share)
    ImageView ivDetailShare;
    @BindView(R.id.tv_detail_comment_number)
    TextView tvDetailCommentNumber;
    /**
     * Top-level comments are the groups and their replies are the children; groups are kept
     * expanded so replies show under each comment.
     */
    @BindView(R.id.lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.tv_detail_comment)
    TextView tvDetailComment;
    @BindView(R.id.ll_all_comment)
    LinearLayout llAllComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_detail_favor)
    ImageView ivDetailFavor;
    @BindView(R.id.tv_detail_favor)
    TextView tvDetailFavor;
    /**
     * Owns the toolbar and the loading view; the loading view is shown before each request and
     * hidden at the top of both httpResult callbacks.
     */
    private BaseUi mBaseUi;
    /**
     * Share title, cut to at most 30 characters by toShare.
     */
    private String mShareContent;
    /**
     * Screen width in pixels, used to turn a picture's height-to-width ratio into a pager height.
     */
    private int screenWidth;
    /**
     * Stays null until a detail reply succeeds; the like and follow replies then change its fields
     * in place rather than fetching it again.
     */
    private TrendDetailBean mTrendDetailBean;

    /**
     * Each request passes one of these codes as "what" and httpResult picks its branch by it, so
     * the values must stay distinct.
     */
    private static final int httpResult_trend_detail = 256;// 获取详情页
    private static final int httpResult_show_trend = 257;// 获取同话题动态列表
    private static final int httpResult_comment_list = 259;// 评论列表
    private static final int httpResult_comment_commit = 260;// 评论
    private static final int httpResult_follow = 261;// 关注
    private static final int httpResult_favor = 258;// 点赞
    private static final int httpResult_delete_comment = 262;// 删除评论
    /**
     * Stays -1 when the extra is missing, and then no detail request is sent.
     */
    private int mTrendId;
    private ShowTrendAdapter showTrendAdapter;
    private BottomSheetDialog dialog;
    /**
     * Starts at 0, is set to 1 just before a follow request and to 2 just before an unfollow; the
     * follow reply copies it into follow_status, and showFollowStatus picks its toast from it.
     */
    private int mFollowStatus;
    /**
     * -1 means a like targets this page's post; any other value is the grid row whose like button
     * was tapped, and it decides how the like reply is applied.
     */
    private int mSelectPosition;
    /**
     * Stays null until the first comment-list reply creates it; later replies reuse it through
     * resetData.
     */
    private CommentExpandAdapter adapter;
    private BottomSheetDialog deleteDialog;

    /**
     * Opens the screen for one post; the grid uses it too, so this screen can stack copies of
     * itself.
     */
    public static void start(Activity activity, int trendId) {
        Intent intent = new Intent(activity, TrendDetailActivity.class);
        intent.putExtra(KEY_TREND_ID, trendId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and initData comes after initView
        // because it uses the loading view created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initRxBusRefresh();
    }

    /**
     * Events 142 and 143 on the bus both trigger the same reload of the first comment page as
     * setData; doSubscribe receives this activity along with each event code.
     */
    private void initRxBusRefresh() {
        RxBus2.getIntanceBus().doSubscribe(this, 142, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mTrendId, 2, 1, 3, httpResult);
            }
        });
        RxBus2.getIntanceBus().doSubscribe(this, 143, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mTrendId, 2, 1, 3, httpResult);
            }
        });
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getMyToolbar().setTitle("动态");
        mBaseUi.getMyToolbar().setDividerGone(true);
        // Toolbar offset of 120dp, converted to pixels for the current screen density.
        setToolBarMarginTop(DisplayUtil.dip2px(this, 120));
        tvImageNumber.setVisibility(View.INVISIBLE);
        setRefresh();
        // Pull-to-refresh is off; only load-more is used, and it comes back through smartLoadData.
        mSmartRefreshLayout.setEnableRefresh(false);
        screenWidth = DisplayUtil.getScreenWidth(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // 初始化RecyclerView
        initRecyclerView();
        llComment.setVisibility(View.GONE);
        // 根据滑动距离渐变标题栏
        svTrendDetail.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView mscrollView, int x, int y, int oldx, int oldy) {
                if (mscrollView == null) return;
                int scrolly = mscrollView.getScrollY();// 获取实时的 滑动的距离
                if (scrolly > 0 && scrolly <= 255) {
                    // 1-255的明显过渡滑动
                    rlToolbar.setVisibility(View.VISIBLE);
                    ivBackTop.setAlpha(255 - scrolly);
                    tvImageNumber.getBackground().setAlpha(255 - scrolly);
                    rlToolbar.getBackground().setAlpha(scrolly);
                } else if (scrolly > 255) {
                    rlToolbar.setVisibility(View.VISIBLE);
                    ivBackTop.setAlpha(0);
                    tvImageNumber.getBackground().setAlpha(0);
                    rlToolbar.getBackground().setAlpha(255);
                } else {
                    rlToolbar.setVisibility(View.GONE);
                    ivBackTop.setAlpha(255);
                    tvImageNumber.getBackground().setAlpha(255);
                    rlToolbar.getBackground().setAlpha(0);
                }
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
    }

    private void initRecyclerView() {
        // Two-column grid of the other posts in the same topic.
        rvTrend.setLayoutManager(new GridLayoutManager(this, 2));
        showTrendAdapter = new ShowTrendAdapter(this, new ArrayList<>());
        MyDecoration decoration = new MyDecoration(5, 5, 5, 5);
        rvTrend.addItemDecoration(decoration);
        rvTrend.setAdapter(showTrendAdapter);
        showTrendAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void setOnViewClick(View v, int position) {
                int id = v.getId();
                // A post counts as liked when favor_status is 1 and favor_id is not 0; a liked
                // post sends 2, which undoes the like, and any other post sends 1. The tapped row
                // is saved so the reply can update only that row.
                if (id == R.id.iv_trend_like) {
                    mBaseUi.getLoadingView().showByNullBackground();
                    // 点赞收藏
                    mSelectPosition = position;
                    TrendBean trendBean = showTrendAdapter.getList().get(position);
                    if (trendBean.favor_status == 1 && trendBean.favor_id != 0) {
                        ShowMeModel.favor(httpResult_favor, trendBean.id, trendBean.favor_id, 2, 2, trendBean.conversation_id, httpResult);
                    } else {
                        ShowMeModel.favor(httpResult_favor, trendBean.id, trendBean.favor_id, 2, 1, trendBean.conversation_id, httpResult);
                    }
                } else if (id == R.id.ll_trend_root) {
                    // 列表点击
                    mSelectPosition = position;
                    // Also stores the row, which moves mSelectPosition off -1, then opens the
                    // tapped post in a new copy of this screen.
                    TrendDetailActivity.start(TrendDetailActivity.this, showTrendAdapter.getList().get(position).id);
                }
            }
        });
    }

    private void initData() {
        // Loading view is shown before the id check, so with no id it stays visible.
        mBaseUi.getLoadingView().show();
        mTrendId = getIntent().getIntExtra(KEY_TREND_ID, -1);// 获取传递过来的动态Id
        if (mTrendId != -1) {
            ShowMeModel.getTrendDetail(httpResult_trend_detail, mTrendId, httpResult);
        }
    }

    @Override
    protected void smartLoadData(int page) {
        mBaseUi.getLoadingView().showByNullBackground();
        if (page == 1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        ShowMeModel.topicTrendList(httpResult_show_trend, String.valueOf(mTrendDetailBean.conversation_id), 1, mTrendId, page, httpResult);
    }

    /**
     * Called only once, on the first comment reply. Every group is expanded at once so replies
     * show without a tap.
     */
    private void initExpandableListView(List<CommentBean> groupStringList) {
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, groupStringList);//实例化适配器
        expandableListView.setAdapter(adapter);
        for (int i = 0; i < groupStringList.size(); i++) {//遍历一级列表
            expandableListView.expandGroup(i);//展开一级列表
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//监听一级列表的点击事件

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                showReplyDialog(groupPosition);
                // Returning true consumes the tap, so a group row opens the reply box instead of
                // collapsing.
                return true;
            }

        });
        // 长按列表删除
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                // position is a flat row index across groups and children, so it is packed into a
                // group and child pair first; a child index of -1 means a top-level comment row.
                // Only comments whose user_id matches the signed-in user's id open the delete
                // sheet, and the long press is consumed either way.
                long pos = expandableListView.getExpandableListPosition(position);//转换
                //得到组的位置
                int groupPos = ExpandableListView.getPackedPositionGroup(pos);
                //得到子的位置
                int childPos = ExpandableListView.getPackedPositionChild(pos);
                //一级条目
                if (childPos == -1) {
                    CommentBean bean = adapter.getGroupList().get(groupPos);
                    if (bean.user_id == Integer.valueOf(UserRepository.mUser.userId)) {
                        deleteDialog(bean.id);
                    }
                }
                return true;
            }
        });
        // 二级列表点击跳转
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap on any reply opens the detail of its parent comment, picked by group
                // position, not the reply itself.
                CommentBean commentBean = adapter.getGroupList().get(groupPosition);
                ReplyDetailActivity.start((Activity) mContext, commentBean.id, commentBean.article_type);
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }


    private void setData(TrendDetailBean trendDetailBean) {
        if (trendDetailBean == null) {
            return;
        }
        // Stored before anything else because smartLoadData and the show methods below all read
        // the field.
        mTrendDetailBean = trendDetailBean;
        // 1.获取同话题动态列表
        // 2.获取评论列表
        smartLoadData(1);
        ShowMeModel.getCommentList(httpResult_comment_list, mTrendId, 2, 1, 3, httpResult);

        tvImageNumber.setVisibility(View.VISIBLE);
        // 3.显示图片
        showImage(trendDetailBean);
        // 4.显示信息
        if (trendDetailBean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(trendDetailBean.user_info.head_img, ivTrendHead);
            tvTrendName.setText(trendDetailBean.user_info.nickname);
        }
        tvTrendTime.setText(trendDetailBean.current_time);
        tvTrendContent.setText(trendDetailBean.content);
        tvTrendTheme.setText(trendDetailBean.comm_title);
        // 关注状态
        showFollowStatus(trendDetailBean);
        // 点赞状态
        showFavorStatus();
    }

    private void showFollowStatus(TrendDetailBean trendDetailBean) {
        // The follow button is hidden on the user's own post.
        if (Integer.valueOf(UserRepository.mUser.userId) == trendDetailBean.create_user_id) {
            tvTrendFollow.setVisibility(View.GONE);
        } else {
            tvTrendFollow.setVisibility(View.VISIBLE);
        }
        // Followed means follow_status is 1 and follow_id is not 0, the same rule the follow click
        // uses to choose between following and unfollowing.
        if (trendDetailBean.follow_status == 1 && trendDetailBean.follow_id != 0) {
            tvTrendFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_d2d2d2_r50));
            tvTrendFollow.setText("已关注");
            tvTrendFollow.setTextColor(getResources().getColor(R.color.color_text_common_gray));
        } else {
            tvTrendFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_ff5679_r50));
            tvTrendFollow.setText("+ 关注");
            tvTrendFollow.setTextColor(getResources().getColor(R.color.pink_date));
        }
        // No toast on the first call from setData, since mFollowStatus is still 0 then; after a
        // follow reply it is 1 or 2, and the matching toast shows.
        switch (mFollowStatus) {
            case 1:
                ToastUtil.show("已经成功关注");
                break;
            case 2:
                ToastUtil.show("已经取消关注");
                break;
        }
    }

    private void showFavorStatus() {
        // Count text comes from NumberUtil.convertNumberToWan, and the icon follows the same liked
        // rule as the grid: favor_id not 0 and favor_status 1.
        tvDetailFavor.setText(NumberUtil.convertNumberToWan(mTrendDetailBean.getFavorNumber()));
        if (mTrendDetailBean.favor_id != 0 && mTrendDetailBean.favor_status == 1) {
            GlideApp.with(mContext).load(R.mipmap.ic_bottom_favor).into(ivDetailFavor);
        } else {
            GlideApp.with(mContext).load(R.mipmap.ic_bottom_unfavor).into(ivDetailFavor);
        }
    }

    /**
     * Picture URLs for the pager, refilled by showImage.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Per-page pager heights in pixels; 0 means that page's picture has not loaded yet.
     */
    private int[] imgheights;
    private final int maxCount = 3;

    private void showImage(TrendDetailBean trendDetailBean) {
        // cover holds URLs separated by ";", so "a.jpg;b.jpg" gives two pages and the counter
        // starts at "1/2". The pager is only built after the first picture loads at full size,
        // because its ratio sets the starting height.
        String[] split = trendDetailBean.cover.split(";");
        urls.clear();
        urls.addAll(Arrays.asList(split));
        tvImageNumber.setText("1" + "/" + urls.size());
        // 获取第一张图片的高度
        GlideApp.with(this).asBitmap().load(urls.get(0)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Height scaled to screen width: a 800x600 picture on a 1080-pixel screen gives
                // 600 / 800 * 1080 = 810.
                int defaultheight = (int) ((float) resource.getHeight() / resource.getWidth() * screenWidth);
                initViewPager(defaultheight);
            }
        });
    }

    private void initViewPager(int defaultheight) {
        // The pager starts at the first picture's scaled height.
        ViewGroup.LayoutParams layoutParams = vpTrendDetail.getLayoutParams();
        layoutParams.height = defaultheight;
        vpTrendDetail.setLayoutParams(layoutParams);
        vpTrendDetail.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 设置高度的数组给初始化
                if (imgheights == null || imgheights.length != urls.size()) {
                    imgheights = null;
                    imgheights = new int[urls.size()];
                    imgheights[0] = defaultheight;
                }
                return urls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(TrendDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page loads its own bitmap and records its scaled height, which
                // onPageScrolled reads while pages slide.
                Glide.with(getApplicationContext()).asBitmap().load(urls.get(position)).into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            float imageproportion = (float) resource.getHeight() / resource.getWidth();
                            imgheights[position] = (int) (imageproportion * screenWidth);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // 监听Viewpager的滑动页面
        vpTrendDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no next page to blend toward, so the height is left as it is.
                if (position == imgheights.length - 1) {
                    return;
                }
                int currentImageHeight;
                int nextImageHeight;
                if (imgheights[position] == 0) {
                    currentImageHeight = defaultheight;
                } else {
                    currentImageHeight = imgheights[position];
                }
                if (imgheights[position + 1] == 0) {
                    nextImageHeight = defaultheight;
                } else {
                    nextImageHeight = imgheights[position + 1];
                }
                // 获取图片的高度
                int viewpageheight = (int) (currentImageHeight * (1 - positionOffset) + nextImageHeight * positionOffset);
                ViewGroup.LayoutParams layoutParams = vpTrendDetail.getLayoutParams();
                layoutParams.height = viewpageheight;
                vpTrendDetail.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions start at 0, so the counter adds 1.
                tvImageNumber.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpTrendDetail.setCurrentItem(0);
    }

    /**
     * position -1 means a new comment on the post itself; any other value is the index of the
     * top-level comment being answered, and the hint names that comment's author.
     */
    private void showReplyDialog(final int position) {
        dialog = new BuryBottomDialog(this, R.style.dialog_comment_edit);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_comment, null);
        final EditText commentText = inflate.findViewById(R.id.et_comment_content);
        Button commentCommit = inflate.findViewById(R.id.bt_comment_commit);
        if (position != -1) {
            // 点击列表
            commentText.setHint("回复 " + adapter.getGroupList().get(position).user_info.nickname);
        } else {
            // 点击下面弹窗
            commentText.setHint("说点什么呗~");
        }
        dialog.setContentView(inflate);
        commentCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicFunction.hideSoftKeyboard(commentText, dialog);
                String commentContent = commentText.getText().toString().trim();
                // Input is trimmed, so text of only spaces counts as empty and the box stays open
                // with a toast.
                if (!TextUtils.isEmpty(commentContent)) {
                    dialog.dismiss();
                    if (position != -1) {
                        // 点击的列表
                        mBaseUi.getLoadingView().showByNullBackground();
                        CommentBean bean = adapter.getGroupList().get(position);
                        // A reply sends the parent comment's own id together with its post, topic,
                        // author and type.
                        ShowMeModel.commentCommit(httpResult_comment_commit, bean.id, bean.article_id, bean.conversation_id,
                                bean.user_id, commentContent, bean.article_type, httpResult);
                    } else {
                        // 点击的弹窗
                        ShowMeModel.commentCommit(httpResult_comment_commit, 0, mTrendDetailBean.id,
                                mTrendDetailBean.conversation_id, mTrendDetailBean.create_user_id, commentContent,
                                mTrendDetailBean.article_type, httpResult);
                    }
                } else {
                    ToastUtil.show("内容不能为空");
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps input at 300 characters by cutting the tail; the cut fires this callback
                // once more, but the length is then 300 and nothing happens.
                if (editable.length() > 300) {
                    ToastUtil.show("最多可输入300个字");
                    editable.delete(300, editable.length());
                }
            }
        });
        dialog.show();

    }


    /**
     * Receives every request's reply; the request code decides how the object is cast.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object object) {
            mBaseUi.getLoadingView().hide();
            if (what == httpResult_trend_detail) {
                APIResponse<TrendDetailBean> apiResponse = (APIResponse<TrendDetailBean>) object;
                // A "400" code shows the empty layout with its own back button; other failed codes
                // show the loading view's empty state.
                if ("400".equals(apiResponse.code)) {
                    rlNull.setVisibility(View.VISIBLE);
                } else if (apiResponse.isSuccess()) {
                    setData(apiResponse.data);
                } else {
                    mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
                }
            } else if (what == httpResult_show_trend) {
                BasePageList<TrendBean> basePageList = (BasePageList<TrendBean>) object;
                showTrendAdapter.setData(basePageList.list, mCurrentPage);
                finishLoadMore();
                // Load-more stops once the page just shown equals the total page count.
                if (basePageList.pages == mCurrentPage) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            } else if (what == httpResult_favor) {
                // The like reply carries the new favor_id. For this page's post the status flips
                // between 1 and 2 and favor_real moves by one; the updated bean is then posted on
                // the bus as event 144 before the icon and count refresh. For a grid row the
                // adapter updates that row.
                int favor_id = (int) object;
                if (mSelectPosition == -1) {
                    if (mTrendDetailBean != null) {
                        // 变化的话后面数字也要变化
                        mTrendDetailBean.favor_id = favor_id;
                        if (mTrendDetailBean.favor_status != 1) {
                            mTrendDetailBean.favor_status = 1;
                            mTrendDetailBean.favor_real = mTrendDetailBean.favor_real + 1;
                        } else {
                            mTrendDetailBean.favor_status = 2;
                            mTrendDetailBean.favor_real = mTrendDetailBean.favor_real - 1;
                        }
                        // 当前页面状态改变后修改上一页面状态
                        RxBus2.getIntanceBus().post(144, mTrendDetailBean);
                        showFavorStatus();
                    }
                } else {
                    showTrendAdapter.notifyPosition(mSelectPosition, favor_id);
                }
            } else if (what == httpResult_comment_list) {
                BasePageList<CommentBean> basePageList = (BasePageList<CommentBean>) object;
                // The comment section hides when the list is empty; the total count shows both in
                // the section header and next to the bottom comment icon.
                if (basePageList.list.size() > 0) {
                    llComment.setVisibility(View.VISIBLE);
                } else {
                    llComment.setVisibility(View.GONE);
                }
                tvCommentNumber.setText("(" + basePageList.comment_count + "条)");
                tvDetailCommentNumber.setText(NumberUtil.convertNumberToWan(basePageList.comment_count));
                if (adapter != null) {
                    // New data comes in with its groups collapsed, so every group is expanded
                    // again.
                    adapter.resetData(basePageList.list);
                    for (int i = 0; i < adapter.getGroupCount(); i++) {//遍历一级列表
                        expandableListView.expandGroup(i);//展开一级列表
                    }
                } else {
                    initExpandableListView(basePageList.list);
                }
                // "View all" shows only when at least 3 comments came back.
                if (basePageList.list.size() >= 3) {
                    llAllComment.setVisibility(View.VISIBLE);
                } else {
                    llAllComment.setVisibility(View.GONE);
                }
            } else if (what == httpResult_comment_commit) {
                // 评论成功后重新获取评论列表
                mBaseUi.getLoadingView().showByNullBackground();
                // Reloads the first page so the new comment shows.
                ShowMeModel.getCommentList(httpResult_comment_list, mTrendId, 2, 1, 3, httpResult);
            } else if (what == httpResult_follow) {
                mBaseUi.getLoadingView().hide();
                // Writes back the new follow_id and the status saved before the request, then
                // redraws the button and shows the toast.
                int follow_id = (int) object;
                mTrendDetailBean.follow_id = follow_id;
                mTrendDetailBean.follow_status = mFollowStatus;
                showFollowStatus(mTrendDetailBean);

            } else if (what == httpResult_delete_comment) {
                mBaseUi.getLoadingView().showByNullBackground();
                // 重新请求评论数据
                ShowMeModel.getCommentList(httpResult_comment_list, mTrendId, 2, 1, 3, httpResult);
            }
        }

        @Override
        public void loadFail(int what, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            // A failed topic-list page stops load-more so it is not retried in a loop; a failed
            // detail shows the empty state. Every failure then goes to loadError and the log.
            if (what == httpResult_show_trend) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                finishLoadMore();
            } else if (what == httpResult_trend_detail) {
                mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
            }
            loadError();
            LogUtil.e(throwable);
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's Disposable is handed to BaseActivity.
            addBaseDisposable(disposable);
        }
    };

    @OnClick({R.id.iv_null_back, R.id.iv_back_top, R.id.iv_detail_comment, R.id.iv_detail_share, R.id.iv_trend_head, R.id.tv_trend_name,
            R.id.tv_all_comment, R.id.tv_detail_comment, R.id.tv_trend_follow, R.id.iv_detail_favor, R.id.tv_trend_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_null_back:
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.iv_trend_head:
            case R.id.tv_trend_name:
                // 跳转到个人详情页面
                UserHomepageActivity.start(this, String.valueOf(mTrendDetailBean.create_user_id));
                break;
            case R.id.iv_detail_comment:// 查看所有评论
            case R.id.tv_all_comment:
                if (mTrendDetailBean != null && mTrendDetailBean.user_info != null) {
                    AllCommentActivity.start(this, mTrendDetailBean.id, mTrendDetailBean.conversation_id, mTrendDetailBean.article_type);
                }
                break;
            case R.id.iv_detail_share:// 分享
                toShare();
                break;
            case R.id.tv_detail_comment:// 弹出评论框
                showReplyDialog(-1);
                break;
            case R.id.tv_trend_follow:// 关注
                mBaseUi.getLoadingView().showByNullBackground();
                // Uses the same followed rule as showFollowStatus: followed sends 2 to unfollow,
                // anything else sends 1. mFollowStatus is set first so the reply knows which way
                // it went.
                if (mTrendDetailBean.follow_status == 1 && mTrendDetailBean.follow_id != 0) {
                    mFollowStatus = 2;
                    ShowMeModel.follow(httpResult_follow, mTrendDetailBean.create_user_id, mTrendDetailBean.follow_id, 2, 2, httpResult);
                } else {
                    mFollowStatus = 1;
                    ShowMeModel.follow(httpResult_follow, mTrendDetailBean.create_user_id, mTrendDetailBean.follow_id, 2, 1, httpResult);
                }
                break;
            case R.id.iv_detail_favor:
                // -1 sends the like reply to this page's post instead of a grid row.
                mSelectPosition = -1;
                mBaseUi.getLoadingView().showByNullBackground();
                // 点赞
                if (mTrendDetailBean.favor_status == 1 && mTrendDetailBean.favor_id != 0) {
                    // 已经点赞取消点赞
                    ShowMeModel.favor(httpResult_favor, mTrendDetailBean.id, mTrendDetailBean.favor_id, 2, 2, mTrendDetailBean.conversation_id, httpResult);
                } else {
                    ShowMeModel.favor(httpResult_favor, mTrendDetailBean.id, mTrendDetailBean.favor_id, 2, 1, mTrendDetailBean.conversation_id, httpResult);
                }
                break;
            case R.id.tv_trend_theme:
                // 跳转主题页面
                ThemeDetailActivity.start(this, mTrendDetailBean.conversation_id);
                break;
        }
    }

    private void toShare() {
        // Needs an id, a first picture URL, the detail and its author info; if any is missing the
        // user is asked to retry. Content longer than 30 characters is cut to its first 30, so a
        // 45-character text keeps characters 0 to 29.
        if (mTrendId != -1 && !urls.isEmpty() && !TextUtils.isEmpty(urls.get(0)) && mTrendDetailBean != null && mTrendDetailBean.user_info != null) {
            if (!TextUtils.isEmpty(mTrendDetailBean.content) && mTrendDetailBean.content.length() > 30) {
                mShareContent = mTrendDetailBean.content.substring(0, 30);
            } else {
                mShareContent = mTrendDetailBean.content;
            }
            ShareUtilCommon
                    .getBuilder()
                    .setTitle(mShareContent)
                    .setContent(mTrendDetailBean.comm_title + " " + mTrendDetailBean.user_info.nickname + "的动态")
                    .setWeichatContent(mTrendDetailBean.user_info.nickname + " 来自健身房的分享")
                    .setWeiBoContent(mTrendDetailBean.user_info.nickname + "发表的动态'" + mShareContent + "' 来自 悦动智能健身房")
                    .setIamgePath(urls.get(0))
                    .showCopyUrl(true)
                    .setListner(new ShareUtilCommon.SharedResultListner() {
                        @Override
                        public void shareSuccess(String platform) {
                            // A successful share reports a share count with request code 0;
                            // httpResult has no branch for 0, so that reply only hides the loading
                            // view.
                            ShowMeModel.shareCount(0, mTrendId, httpResult);
                        }

                        @Override
                        public void shareFailuer(String errorMsg) {

                        }
                    }).showShare("http://share.example/v1_2/app/dist/#/dynamicDetails?id=" + mTrendDetailBean.id + "&userId="
                    + UserRepository.mUser.userId + "&conversationId=" + mTrendDetailBean.conversation_id + "&type=" + 1);
        } else {
            ToastUtil.show("请稍后重试");
        }
    }

    /**
     * Confirmation sheet for deleting one's own comment; confirming closes it and sends the
     * delete, and the reply reloads the list.
     */
    private void deleteDialog(final int commentId) {
        deleteDialog = new BottomSheetDialog(this);
        View deleteinflate = LayoutInflater.from(this).inflate(R.layout.dialog_show_delete, null);
        TextView tvDelete = deleteinflate.findViewById(R.id.tv_delete);
        TextView tvCancel = deleteinflate.findViewById(R.id.tv_cancel);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // 删除
                ShowMeModel.deleteComment(httpResult_delete_comment, commentId, httpResult);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(deleteinflate);
        deleteDialog.show();
    }

    @Override
    public BuryData postBuryCall(int type, RecyclerData<ArrayList<View>> expData, BuryData buryData) {
        // Tags the tracking data with this post's id before the base class handles it.
        buryData.contextId = String.valueOf(mTrendId);
        return super.postBuryCall(type, expData, buryData);
    }
}
