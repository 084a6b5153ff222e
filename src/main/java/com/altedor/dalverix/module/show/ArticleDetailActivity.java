/*
 * Shows one article by loading its H5 page into a WebView while fetching the article's detail and
 * a short comment preview through ShowMeModel, then fills the header, follow button, favor count
 * and comment list from those results. The first comment request needs both the detail response
 * (isLoadComment) and the delayed page-finished mark (mWebFinish), so whichever of the two arrives
 * second sends it. Every network reply comes back through the single httpResult callback and is
 * told apart by its request code. Follow and favor replies update mTrendDetailBean in place and
 * redraw it. Commit and delete replies, and two RxBus events, reload the first page of comments.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.StoreListActivity;
import com.altedor.dalverix.module.home.TeamListActivity;
import com.altedor.dalverix.module.home.TrainingListActivity;
import com.altedor.dalverix.module.show.adapter.CommentExpandAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.module.show.model.bean.TrendDetailBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.CardListActivity;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.WebViewLifecycleUtils;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.CommentExpandableListView;
import com.altedor.dalverix.widget.dialog.BuryBottomDialog;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    /**
     * Intent extra that start writes and initData reads; when it is absent, initData falls back to
     * -1.
     */
    private static final String KEY_ID = "KEY_ID";

    /**
     * Request codes passed to ShowMeModel and handed back to httpResult, which uses them to tell
     * the replies apart; the share count and click count calls pass 0, which matches none of the
     * branches in loadSuccess.
     */
    private static final int httpResult_article_detail = 0x100;
    private static final int httpResult_favor = 0x102; //点赞
    private static final int httpResult_comment_list = 0x103; //评论列表
    private static final int httpResult_comment_commit = 0x104; //发布评论
    private static final int httpResult_follow = 0x105; //关注
    private static final int httpResult_delete_comment = 0x106; //删除评论

    @BindView(R.id.wv_article)
    WebView mWebView;
    @BindView(R.id.iv_article_head)
    ImageView ivArticleHead;
    @BindView(R.id.tv_article_name)
    TextView tvArticleName;
    @BindView(R.id.tv_article_time)
    TextView tvArticleTime;
    @BindView(R.id.tv_article_follow)
    TextView tvArticleFollow;
    @BindView(R.id.tv_article_theme)
    TextView tvArticleTheme;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_skip_exercise)
    TextView tvSkipExercise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_all_comment)
    LinearLayout llAllComment;
    @BindView(R.id.iv_detail_favor)
    ImageView ivDetailFavor;
    @BindView(R.id.tv_detail_favor)
    TextView tvDetailFavor;
    @BindView(R.id.iv_detail_comment)
    ImageView ivDetailComment;
    @BindView(R.id.tv_detail_comment)
    TextView tvDetailComment;
    @BindView(R.id.tv_detail_comment_number)
    TextView tvDetailCommentNumber;
    @BindView(R.id.iv_detail_share)
    ImageView ivDetailShare;

    /**
     * Created on the first comment-list reply by initExpandableListView; later replies only reset
     * its data.
     */
    private CommentExpandAdapter adapter;
    private BaseUi mBaseUi;
    /**
     * Holds -1 when no id was passed; initData, the page-finished runnable and toShare check for
     * -1 before making requests.
     */
    private int mArticleId; //帖子id
    /**
     * Stays null until the detail request succeeds; the follow and favor replies change its fields
     * in place.
     */
    private TrendDetailBean mTrendDetailBean;
    /**
     * Set to 1 (follow) or 2 (unfollow) just before a follow request, because the reply carries
     * only the new follow id; loadSuccess copies it into follow_status, and showFollowStatus picks
     * its toast from it.
     */
    private int mFollowStatus;
    private BottomSheetDialog dialog;
    private BottomSheetDialog deleteDialog;
    /**
     * Set one second after the page finishes loading; together with isLoadComment it decides when
     * the first comment request goes out.
     */
    private boolean mWebFinish;
    /**
     * Set when the detail reply arrives, so the page-finished runnable knows it may request
     * comments.
     */
    private boolean isLoadComment;
    /**
     * Page size for every comment-list request, and the threshold at which the all-comments row is
     * shown.
     */
    private final int maxCount = 3;


    /**
     * Passes the article id as an int extra, so the opened screen has the id it loads the page and
     * detail from.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView uses the views, and initView must build mBaseUi
        // before initData shows its loading view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initRxBusRefresh();
    }

    /**
     * Both subscriptions react the same way, ignoring the Integer payload and re-fetching the
     * first page of comments with a loading overlay.
     */
    private void initRxBusRefresh() {
        RxBus2.getIntanceBus().doSubscribe(this, 142, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
            }
        });

        RxBus2.getIntanceBus().doSubscribe(this, 143, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
            }
        });
    }

    private void initView() {
        // BaseUi supplies the toolbar and the loading view that the rest of the activity shows and
        // hides.
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getMyToolbar().setTitle("文章");

        initWebView();
    }

    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The page comes over https; plain-http images still load, plain-http scripts don't.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically only from KitKat on; on older versions the WebView is told not
        // to load them automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The one-second delay postpones the finished mark after onPageFinished, so the
                // comment request and the hiding of the loading view wait that long too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebFinish = true;
                        // If the detail has not arrived yet, nothing is requested here; the detail
                        // branch of httpResult sends the comment request once it sees mWebFinish.
                        if (isLoadComment) {
                            mBaseUi.getLoadingView().hide();
                            if (mArticleId != -1) {
                                ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
                            }
                        }
                    }
                }, 1000);
            }
        });
    }

    private void initData() {
        // The full-screen loading view shown here is hidden in loadSuccess only after mWebFinish
        // is set, or by the page-finished runnable once the detail has arrived.
        mBaseUi.getLoadingView().show();
        mArticleId = getIntent().getIntExtra(KEY_ID, -1);
        // The H5 page gets the article id, the current user id and isApp=1 as query parameters;
        // with id -1 the page still loads but no detail is requested.
        mWebView.loadUrl("https://h5.example/v1_2/app/dist/#/articleDetail?id=" + mArticleId + "&userId=" + UserRepository.mUser.userId + "&isApp=1");
        Log.e("=========", "=======url====" + "https://h5.example/v1_2/app/dist/#/articleDetail?id=" + mArticleId + "&userId=" + UserRepository.mUser.userId + "&isApp=1");
        if (mArticleId != -1) {
            ShowMeModel.getArticleDetail(httpResult_article_detail, mArticleId, httpResult);
        }
    }

    /**
     * A null detail is ignored, leaving the earlier bean and views as they were; otherwise the
     * bean is stored first, because the follow and favor helpers read the field.
     */
    private void setData(TrendDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        mTrendDetailBean = detailBean;
        if (detailBean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(detailBean.user_info.head_img, ivArticleHead);
            tvArticleName.setText(detailBean.user_info.nickname);
        }
        // Builds text such as "<current_time> | <read count>阅", with the read count formatted by
        // NumberUtil.convertNumberToWan.
        tvArticleTime.setText(detailBean.current_time + " " + "| " + NumberUtil.convertNumberToWan(detailBean.getReadNumber()) + "阅");
        tvArticleTheme.setText(detailBean.comm_title);
        tvArticleTitle.setText(detailBean.title);

        // Value 0 hides the jump button; values 1 to 4 set labels that match the targets opened in
        // onViewClicked; any other value leaves the button as it is in the layout.
        switch (mTrendDetailBean.relation_page_id) {
            case 0:
                tvSkipExercise.setVisibility(View.GONE);
                break;
            case 1:
                tvSkipExercise.setText("查看健身房");
                break;
            case 2:
                tvSkipExercise.setText("查看团体课");
                break;
            case 3:
                tvSkipExercise.setText("查看训练营");
                break;
            case 4:
                tvSkipExercise.setText("查看月卡");
                break;
            default:
                break;
        }

        showFollowStatus(detailBean);
        showFavorStatus();
    }

    /**
     * The button is hidden when the viewer is the author, found by parsing the stored user id
     * string as an int. It shows as followed only when follow_status is 1 and follow_id is
     * non-zero, the same test onViewClicked uses to choose between unfollow and follow. On the
     * first call from setData mFollowStatus is still 0, so no toast appears.
     */
    private void showFollowStatus(TrendDetailBean detailBean) {
        //id != 0已关注
        if (Integer.valueOf(UserRepository.mUser.userId) == detailBean.create_user_id) {
            tvArticleFollow.setVisibility(View.GONE);
        } else {
            tvArticleFollow.setVisibility(View.VISIBLE);
        }
        if (detailBean.follow_status == 1 && detailBean.follow_id != 0) {
            tvArticleFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_d2d2d2_r50));
            tvArticleFollow.setText("已关注");
            tvArticleFollow.setTextColor(getResources().getColor(R.color.color_text_common_gray));
        } else {
            tvArticleFollow.setBackground(getResources().getDrawable(R.drawable.bg_stroke_ff5679_r50));
            tvArticleFollow.setText("+ 关注");
            tvArticleFollow.setTextColor(getResources().getColor(R.color.pink_date));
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
     * The count comes from getFavorNumber. The filled icon needs both a non-zero favor_id and
     * favor_status 1, the same pair of checks the favor click uses to decide between removing and
     * adding.
     */
    private void showFavorStatus() {
        tvDetailFavor.setText(NumberUtil.convertNumberToWan(mTrendDetailBean.getFavorNumber()));
        if (mTrendDetailBean.favor_id != 0 && mTrendDetailBean.favor_status == 1) {
            GlideApp.with(mContext).load(R.mipmap.ic_bottom_favor).into(ivDetailFavor);
        } else {
            GlideApp.with(mContext).load(R.mipmap.ic_bottom_unfavor).into(ivDetailFavor);
        }
    }

    //设置展开收缩属性
    private void initExpandableListView(List<CommentBean> list) {
        // Called once, with the first comment-list reply. Every group is expanded so replies show
        // under each comment.
        expandableListView.setGroupIndicator(null); //去掉自带箭头
        adapter = new CommentExpandAdapter(this, list);
        expandableListView.setAdapter(adapter);
        //设置全部展开
        for (int i = 0; i < list.size(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a comment opens the reply dialog
                // instead of collapsing its group.
                showReplyDialog(groupPosition);
                return true;
            }
        });

        //长按删除
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The flat list position is turned into a packed group/child position; for a group
                // row getPackedPositionChild gives -1, so only top-level comments can be
                // long-pressed for deletion.
                long packedPosition = expandableListView.getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

                if (childPosition == -1) { //点击分组
                    CommentBean commentBean = (CommentBean) adapter.getGroupList().get(groupPosition);
                    // The delete dialog is offered only when the comment's user_id equals the
                    // current user's parsed id; on other rows the long press is consumed and does
                    // nothing.
                    if (commentBean.user_id == Integer.valueOf(UserRepository.mUser.userId)) {
                        deleteDialog(commentBean.id);
                    }
                }
                return true;
            }
        });

        //点击回复，跳转评论详情页
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CommentBean commentBean = (CommentBean) adapter.getGroupList().get(groupPosition);
                // Any child row opens the reply detail for its parent comment, using that group's
                // id and article_type; the child index is not used.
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

    //显示回复评论的dialog,如果position == -1,则为评论文章
    private void showReplyDialog(int position) {
        // A new dialog is built on each call and kept in the field, so the click listener below
        // dismisses the instance it belongs to.
        dialog = new BuryBottomDialog(this, R.style.dialog_comment_edit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_comment, null);
        EditText commentText = commentView.findViewById(R.id.et_comment_content);
        Button buttonSubmit = commentView.findViewById(R.id.bt_comment_commit);
        if (position != -1) {
            commentText.setHint("回复 " + ((CommentBean) adapter.getGroupList().get(position)).user_info.nickname);
        } else {
            commentText.setHint("说点什么呗~");
        }
        dialog.setContentView(commentView);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After trimming, an empty or all-space input shows a toast and keeps the dialog
                // open; only non-empty text dismisses it and sends a request.
                PublicFunction.hideSoftKeyboard(commentText, dialog);
                String comment = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    if (position != -1) { //回复评论
                        mBaseUi.getLoadingView().showByNullBackground();
                        CommentBean bean = (CommentBean) adapter.getGroupList().get(position);
                        // A reply sends the parent comment's id, its article id, its conversation
                        // id and its author as the recipient; a top-level comment instead sends
                        // parent id 0 and takes the rest from mTrendDetailBean, with the article
                        // author as recipient. On success, the commit branch of httpResult reloads
                        // the comments.
                        ShowMeModel.commentCommit(httpResult_comment_commit, bean.id, bean.article_id, bean.conversation_id, bean.user_id, comment, bean.article_type, httpResult);
                    } else { //添加评论
                        ShowMeModel.commentCommit(httpResult_comment_commit, 0, mTrendDetailBean.id, mTrendDetailBean.conversation_id, mTrendDetailBean.create_user_id, comment, mTrendDetailBean.article_type, httpResult);
                    }
                } else {
                    ToastUtil.show("内容不能为空");
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, pasting 350 characters shows the toast and cuts the text to 300.
                // Deleting from the Editable calls this method again, but the length is then 300,
                // so it does not repeat.
                if (s.length() > 300) {
                    ToastUtil.show("最多可输入300个字");
                    s.delete(300, s.length());
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation in a bottom sheet; only the delete button sends the request, and a
     * successful delete reloads the comment preview.
     */
    private void deleteDialog(int commentId) {
        deleteDialog = new BottomSheetDialog(this);
        View deleteView = LayoutInflater.from(this).inflate(R.layout.dialog_show_delete, null);
        TextView deleteText = deleteView.findViewById(R.id.tv_delete);
        TextView cancelText = deleteView.findViewById(R.id.tv_cancel);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                ShowMeModel.deleteComment(httpResult_delete_comment, commentId, httpResult);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(deleteView);
        deleteDialog.show();
    }

    private void toShare() {
        if (mArticleId == -1 || mTrendDetailBean.user_info == null) {
            return;
        }
        // Only the first cover is shared: "a.jpg;b.jpg" gives "a.jpg", and a cover with no
        // semicolon is used whole.
        final String[] covers = mTrendDetailBean.cover.split(";");

        ShareUtilCommon.getBuilder()
                .setTitle(mTrendDetailBean.title)
                .setContent(mTrendDetailBean.h5_content)
                .setWeichatContent(mTrendDetailBean.title)
                .setWeiBoContent(mTrendDetailBean.title + " 来自 乐动智能健身房")
                .setIamgePath(covers[0])
                .showCopyUrl(true)
                .setListner(new ShareUtilCommon.SharedResultListner() {
                    @Override
                    public void shareSuccess(String msg) {
                        // A successful share is reported with request code 0, so loadSuccess takes
                        // none of its branches for this reply.
                        ShowMeModel.shareCount(0, mArticleId, httpResult);
                    }

                    @Override
                    public void shareFailuer(String msg) {
                    }
                })
                .showShare("http://h5.example/v1_2/app/dist/#/articleDetail?id=" + mTrendDetailBean.id + "&userId=" + UserRepository.mUser.userId);
    }

    /**
     * One handler serves every clickable header and bottom-bar view; the head image and the name
     * both open the author's homepage.
     */
    @OnClick({R.id.iv_article_head, R.id.tv_article_name, R.id.tv_detail_comment, R.id.tv_skip_exercise,
            R.id.tv_all_comment, R.id.tv_article_follow, R.id.iv_detail_share,
            R.id.iv_detail_favor, R.id.iv_detail_comment, R.id.tv_article_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_article_head:
            case R.id.tv_article_name:
                UserHomepageActivity.start(this, String.valueOf(mTrendDetailBean.create_user_id));
                break;
            // Passing -1 opens the dialog as a new top-level comment on the article rather than a
            // reply.
            case R.id.tv_detail_comment:
                showReplyDialog(-1);
                break;
            case R.id.iv_detail_comment:
                if (mTrendDetailBean != null && mTrendDetailBean.user_info != null) {
                    AllCommentActivity.start(this, mTrendDetailBean.id, mTrendDetailBean.conversation_id, mTrendDetailBean.article_type);
                }
                break;
            case R.id.tv_all_comment:
            if (mTrendDetailBean != null && mTrendDetailBean.user_info != null) {
                AllCommentActivity.start(this, mTrendDetailBean.id, mTrendDetailBean.conversation_id, mTrendDetailBean.article_type);
            }
                break;
            case R.id.tv_skip_exercise:
                // The click is counted first with request code 0, then the screen matching
                // relation_page_id is opened; the cases mirror the labels set in setData.
                ShowMeModel.addClickCount(0, mArticleId, httpResult);
                switch (mTrendDetailBean.relation_page_id) {
                    case 1: //健身房
                        StoreListActivity.start(this);
                        break;
                    case 2: //团体课
                        TeamListActivity.start(this);
                        break;
                    case 3: //训练营
                        TrainingListActivity.start(this);
                        break;
                    case 4: //月卡
                        CardListActivity.start(this, 1, true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_article_follow:
                mBaseUi.getLoadingView().showByNullBackground();
                // When already following, it sends action 2 (unfollow); otherwise action 1
                // (follow). mFollowStatus records which one was sent so the reply can be applied.
                if (mTrendDetailBean.follow_status == 1 && mTrendDetailBean.follow_id != 0) {
                    mFollowStatus = 2; //取消关注
                    ShowMeModel.follow(httpResult_follow, mTrendDetailBean.create_user_id, mTrendDetailBean.follow_id, 2, 2, httpResult);
                } else {
                    mFollowStatus = 1; //关注
                    ShowMeModel.follow(httpResult_follow, mTrendDetailBean.create_user_id, mTrendDetailBean.follow_id, 2, 1, httpResult);
                }
                break;
            case R.id.iv_detail_favor:
                mBaseUi.getLoadingView().showByNullBackground();
                // Sends action 2 to remove an existing favor, or 1 to add one; the favor branch of
                // httpResult flips the local state when the reply comes back.
                if (mTrendDetailBean.favor_status == 1 && mTrendDetailBean.favor_id != 0) {
                    ShowMeModel.favor(httpResult_favor, mTrendDetailBean.id, mTrendDetailBean.favor_id, mTrendDetailBean.article_type, 2, mTrendDetailBean.conversation_id, httpResult);
                } else {
                    ShowMeModel.favor(httpResult_favor, mTrendDetailBean.id, mTrendDetailBean.favor_id, mTrendDetailBean.article_type, 1, mTrendDetailBean.conversation_id, httpResult);
                }
                break;
            case R.id.iv_detail_share:
                toShare();
                break;
            case R.id.tv_article_theme:
                ThemeDetailActivity.start(this, mTrendDetailBean.conversation_id);
                break;
            default:
                break;
        }
    }

    /**
     * Shared callback for every ShowMeModel request made here. It hides the loading view on
     * success only after the page has finished, so the overlay stays up while the page is still
     * loading.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object result) {
            if (mWebFinish) {
                mBaseUi.getLoadingView().hide();
            }
            if (requestCode == httpResult_article_detail) {
                // The comment request goes out here only if the page already finished; otherwise
                // the page-finished runnable sends it.
                isLoadComment = true;
                if (mWebFinish) {
                    ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
                }
                TrendDetailBean detailBean = (TrendDetailBean) result;
                setData(detailBean);
            } else if (requestCode == httpResult_favor) {
                // The reply is the new favor id. The local state flips without re-fetching: for
                // example, status 2 with favor_real 10 becomes status 1 with favor_real 11, and
                // status 1 goes back to 2 with one less.
                int favorId = (int) result;
                if (mTrendDetailBean != null) {
                    mTrendDetailBean.favor_id = favorId;
                    if (mTrendDetailBean.favor_status != 1) {
                        mTrendDetailBean.favor_status = 1;
                        mTrendDetailBean.favor_real++;
                    } else {
                        mTrendDetailBean.favor_status = 2;
                        mTrendDetailBean.favor_real--;
                    }
                    showFavorStatus();
                }
            } else if (requestCode == httpResult_comment_list) {
                BasePageList pageList = (BasePageList) result;
                // The comment section is hidden when the page is empty, and the total comes from
                // comment_count, shown as "(N条)" above the list and in short form on the bottom
                // bar.
                if(pageList.list.size() >0){
                    llComment.setVisibility(View.VISIBLE);
                }else{
                    llComment.setVisibility(View.GONE);
                }
                tvCommentNumber.setText("(" + pageList.comment_count + "条)");
                tvDetailCommentNumber.setText(NumberUtil.convertNumberToWan(pageList.comment_count));
                if (adapter != null) {
                    // Groups have to be expanded again after resetData, because the new data
                    // brings new groups.
                    adapter.resetData(pageList.list); //重置列表
                    for (int i = 0; i < pageList.list.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                } else {
                    initExpandableListView(pageList.list);
                }

                // The all-comments row appears only when the page came back full (three or more
                // comments); with two comments it stays hidden.
                if(pageList.list.size()>= maxCount){
                    llAllComment.setVisibility(View.VISIBLE);
                }else{
                    llAllComment.setVisibility(View.GONE);
                }

            } else if (requestCode == httpResult_comment_commit) {
                // A successful commit reloads the first page, so the new comment and the updated
                // count appear.
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
            } else if (requestCode == httpResult_follow) {
                //关注/取消关注
                mBaseUi.getLoadingView().hide();
                // The reply carries the new follow id; follow_status takes the value chosen at
                // click time, and showFollowStatus redraws the button and shows the matching
                // toast.
                int follow_id = (int) result;
                mTrendDetailBean.follow_id = follow_id;
                mTrendDetailBean.follow_status = mFollowStatus;
                showFollowStatus(mTrendDetailBean);
            } else if (requestCode == httpResult_delete_comment) {
                // After a delete the preview is reloaded, so the removed comment disappears and
                // the count goes down.
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getCommentList(httpResult_comment_list, mArticleId, 1, 1, maxCount, httpResult);
            }

        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            // Any failure hides the overlay. A failed detail request also shows the "暂无数据" empty
            // page, and every failure then calls loadError and logs the throwable.
            mBaseUi.getLoadingView().hide();
            if (requestCode == httpResult_article_detail) {
                mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
            }
            loadError();
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's Disposable is handed to the base activity through addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };

    @Override
    protected void onResume() {
        // WebView pause, resume and destroy go through WebViewLifecycleUtils, each called before
        // the matching super method.
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    protected void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    @Override
    public BuryData postBuryCall(int buryType, RecyclerData<ArrayList<View>> viewList, BuryData buryData) {
        // Before the base class sends tracking data, its context id is set to the article id as a
        // string, which is "-1" when no id was passed.
        buryData.contextId = String.valueOf(mArticleId);
        return super.postBuryCall(buryType, viewList, buryData);
    }
}
