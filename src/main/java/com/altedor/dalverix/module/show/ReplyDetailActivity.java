/*
 * Shows one comment and its replies, using the id and type passed in the start Intent, and lets
 * the user reply to the comment or to a single reply in a bottom-sheet input. All requests go
 * through ShowMeModel with one HttpResult that routes by request code. A successful submission
 * reloads the detail, and setData rebuilds the header and the reply list. setData must have run
 * before a reply can be sent, because the dialog reads the comment ids from mReplyDetailBean and
 * the reply rows from the adapter that setData creates.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.adapter.ShowCommentReplyAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.ReplyBean;
import com.altedor.dalverix.module.show.model.bean.ReplyDetailBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReplyDetailActivity extends BaseActivity {
    /**
     * Request codes echoed back to httpResult: 0x100 loads the detail and 0x101 submits a reply.
     */
    private static final int httpResult_reply_detail = 0x100;
    private static final int httpResult_comment_commit = httpResult_reply_detail + 1;
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    private BaseUi mBaseUi;
    private ShowCommentReplyAdapter adapter;
    private ReplyDetailBean mReplyDetailBean;
    /**
     * The comment author's id. It stays 0 until a detail with user info arrives, and while it is 0
     * a tap on the header does not open a profile.
     */
    private int mUserId;
    private int mConversationId;
    private BottomSheetDialog dialog;
    /**
     * -1 when the Intent has no such extra; if either this or mType is -1, no request is sent and
     * the loading view stays up.
     */
    private int mId;
    private int mType;

    /**
     * 评论详情
     */
    public static void start(Activity context, int id, int type) {
        Intent intent = new Intent(context, ReplyDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getLoadingView().show();
        mBaseUi.setTitle("回复");
    }

    private void initData() {
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        if (mId != -1 && mType != -1) {
            // Fetches page 1 with up to 100 replies; no further pages are requested anywhere here.
            ShowMeModel.getReplyDetail(httpResult_reply_detail, mId, mType, 1, 100, httpResult);
        }
    }

    /**
     * Same request as initData, but it shows the background-less loading view instead of the full
     * one.
     */
    public void refreshData() {
        mBaseUi.getLoadingView().showByNullBackground();
        if (mId != -1 && mType != -1) {
            ShowMeModel.getReplyDetail(httpResult_reply_detail, mId, mType, 1, 100, httpResult);
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object basePojo) {
            mBaseUi.getLoadingView().hide();
            if (what == httpResult_reply_detail) {
                ReplyDetailBean bean = (ReplyDetailBean) basePojo;
                setData(bean);
            } else if (what == httpResult_comment_commit) {/*评论 回复 成功后 刷新当前页面*/
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.getReplyDetail(httpResult_reply_detail, mId, mType, 1, 100, httpResult);
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            // Any failure, including a failed submission, replaces the screen with the empty-data
            // page.
            mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    private void setData(ReplyDetailBean replyDetailBean) {
        mReplyDetailBean = replyDetailBean;
        // When the comment or its user info is missing, nothing is shown and
        // mUserId/mConversationId keep their earlier values, though mReplyDetailBean is still
        // stored.
        if (replyDetailBean.comment_info != null && replyDetailBean.comment_info.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(replyDetailBean.comment_info.user_info.head_img, ivHead);
            tvUserName.setText(replyDetailBean.comment_info.user_info.nickname);
            tvTime.setText(replyDetailBean.comment_info.current_time);
            tvCommentContent.setText(replyDetailBean.comment_info.content);
            mUserId = mReplyDetailBean.comment_info.user_id;
            mConversationId = mReplyDetailBean.comment_info.conversation_id;

            List<ReplyBean> list = replyDetailBean.list;
            if (replyDetailBean.list != null) {
                mBaseUi.setTitle("回复(" + mReplyDetailBean.total + ")");
                // A new adapter is built on every load, so after each reload the click listener is
                // set again on the new one.
                adapter = ShowCommentReplyAdapter.init(rvReply, mBaseUi, replyDetailBean.list);
                adapter.setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void setOnViewClick(View view, int position) {
                        // Passes the tapped reply's position; -1 is kept for replying to the
                        // comment itself.
                        showReplyDialog(position);
                    }
                });
            }
        }
    }

    @OnClick({R.id.rl_user, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                if (mUserId != 0) {
                    UserHomepageActivity.start((Activity) mContext, String.valueOf(mUserId));
                }
                break;
            case R.id.tv_reply:
                showReplyDialog(-1);
                break;
            default:
                break;
        }
    }

    /**
     * position -1 targets the comment; any other value targets that row in the current adapter
     * list, and the hint then shows the reply author's nickname.
     */
    private void showReplyDialog(final int position) {
        dialog = new BottomSheetDialog(this, R.style.dialog_comment_edit);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_layout_comment, null);
        final EditText commentText = viewDialog.findViewById(R.id.et_comment_content);
        Button button = viewDialog.findViewById(R.id.bt_comment_commit);
        if (position != -1) {
            commentText.setHint("回复 " + adapter.getList().get(position).user_info.nickname);
        } else {
            commentText.setHint("添加回复…");
        }
        dialog.setContentView(viewDialog);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Stops a submission before the detail has loaded, e.g. tapping the reply text
                    // while the first request is still running.
                    if (mReplyDetailBean == null || mReplyDetailBean.comment_info == null) {
                        ToastUtil.show("暂无数据");
                        return;
                    }
                    dialog.dismiss();
                    mBaseUi.getLoadingView().showByNullBackground();
                    // Comment id, article id and conversation id always come from comment_info. A
                    // reply to a reply sends that reply's user_id and article_type; a reply to the
                    // comment sends the comment author's id and mType.
                    if (position != -1) {
                        ReplyBean replyBean = adapter.getList().get(position);
                        ShowMeModel.commentCommit(httpResult_comment_commit, mReplyDetailBean.comment_info.id, mReplyDetailBean.comment_info.article_id, mReplyDetailBean.comment_info.conversation_id, replyBean.user_id, content, replyBean.article_type, httpResult);
                    } else {
                        ShowMeModel.commentCommit(httpResult_comment_commit, mReplyDetailBean.comment_info.id, mReplyDetailBean.comment_info.article_id, mReplyDetailBean.comment_info.conversation_id, mReplyDetailBean.comment_info.user_id, content, mType, httpResult);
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
                // Limits the input to 300 characters by deleting the excess after each edit;
                // pasting 350 keeps the first 300 and shows a toast. The delete fires the watcher
                // again, and that second pass sees 300 and does nothing.
                if (s.length() > 300) {
                    ToastUtil.show("最多可输入300个字");
                    s.delete(300, s.length());
                }
            }
        });
        dialog.show();
    }
}
