/*
 * Shows all comments on one show item in an expandable list, loaded ten per page through
 * ShowMeModel. A single HttpResult callback routes each reply by its request code. start passes
 * the show id, conversation id and type as extras, and onCreate binds views, reads them and
 * requests page 1. mCurrentPage decides whether a response replaces the list or is appended to it.
 * Posting a comment, deleting one, or receiving bus event 143 resets mCurrentPage to 1 and
 * reloads. Clicking a group opens a reply dialog, clicking a child opens ReplyDetailActivity, and
 * long-pressing one of your own top-level comments offers to delete it.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.adapter.CommentExpandAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.CommentExpandableListView;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AllCommentActivity extends BaseActivity {

    /**
     * The request codes are 256, 257 and 258; loadSuccess and loadFail branch on them to tell the
     * list, post and delete replies apart.
     */
    private static final int httpResult_comment_list = 1 << 8;
    private static final int httpResult_comment_commit = 1 << 8 | 1;
    private static final int httpResult_delete_comment = 1 << 8 | 2;
    private BottomSheetDialog dialog;
    private BottomSheetDialog deleteDialog;
    private CommentExpandAdapter adapter;
    /**
     * Extra keys shared by start and initView; initView reads a missing extra as -1.
     */
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_CONVERSATION_ID = "KEY_CONVERSATION_ID";
    private static final String KEY_TYPE = "KEY_TYPE";
    private int mId;
    private int mConversationId;
    private int mType;

    @BindView(R.id.lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.sv_comment)
    NestedScrollView svComment;

    private BaseUi mBaseUi;

    public static void start(Activity activity, int showId, int conversationId, int type) {
        Intent intent = new Intent(activity, AllCommentActivity.class);
        intent.putExtra(KEY_ID, showId);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int requestCode, Object result) {
            mBaseUi.getLoadingView().hide();
            if (requestCode == httpResult_comment_list) {
                BasePageList pageList = (BasePageList) result;
                if (pageList != null && pageList.list != null) {
                    //标题显示评论总数
                    mBaseUi.setTitle("全部评论(" + pageList.total + ")");

                    if (adapter != null) {
                        // Page 1 replaces the data and later pages append. After that every group,
                        // new ones included, is expanded again so that replies stay visible.
                        if (mCurrentPage == 1) {
                            adapter.resetData(pageList.list);
                        } else {
                            adapter.addCommentData(pageList.list);
                        }
                        for (int i = 0; i < adapter.getGroupList().size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    } else {
                        // The first successful list reply creates and configures the adapter;
                        // later replies reuse it.
                        initExpandableListView(pageList.list);
                    }
                }
                // Load-more is finished even when the reply or its list is null.
                finishLoadMore();
                // For example, with pages = 3, load-more is switched off after page 3 arrives.
                // smartLoadData(1) switches it back on.
                if (pageList != null && pageList.pages == mCurrentPage) {
                    //没有更多数据
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // A total of 0 replaces the list with the empty page, even after the title has
                // been set to "(0)".
                if (pageList != null && pageList.total == 0) setDataNull();
            } else if (requestCode == httpResult_comment_commit) {
                //重置页数，重新请求数据
                mCurrentPage = 1;
                smartLoadData(mCurrentPage);
            } else if (requestCode == httpResult_delete_comment) {
                //重置页数，重新请求数据
                mCurrentPage = 1;
                smartLoadData(mCurrentPage);
            }
        }


        @Override
        public void loadFail(int requestCode, Throwable exception) {
            mBaseUi.getLoadingView().hide();
            // Only a failed first-page list request shows the empty page. Failed posts and deletes
            // show a toast, and a failed post reopens the input dialog.
            if (requestCode == httpResult_comment_list) {
                finishLoadMore();
                if (mCurrentPage == 1) {
                    mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
                }
            } else {
                ToastUtil.show("操作失败，请重试");
                if (requestCode == httpResult_comment_commit && dialog != null) {
                    dialog.show();
                }
            }
            LogUtil.e(exception);

        }

        @Override
        public void disposable(Disposable d) {
            // Each request's Disposable is handed to addBaseDisposable.
            addBaseDisposable(d);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        initView();
        initData();
        initRxBusRefresh();

    }

    /**
     * 刷新评论列表
     */
    private void initRxBusRefresh() {
        // Bus event 143 carries an Integer whose value is not used. It resets mCurrentPage and
        // reloads the first 10 comments.
        RxBus2.getIntanceBus().doSubscribe(this, 143, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mCurrentPage = 1;
                smartLoadData(mCurrentPage);
            }
        });
    }

    /**
     * 设置评论列表显示无数据
     */
    private void setDataNull() {
        mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
    }

    private void initView() {
        // A BaseUi is made for this activity and shows the loading view before any request is
        // sent.
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getLoadingView().show();
        mBaseUi.setTitle("全部评论");
        //开启刷新加载并初始化
        setRefresh();
        // Pull-to-refresh is turned off right after setRefresh, so only load-more stays active;
        // reloads come from code.
        mSmartRefreshLayout.setEnableRefresh(false);
        // With no extras, all three ids stay -1 and are sent as they are in the requests.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mConversationId = getIntent().getIntExtra(KEY_CONVERSATION_ID, -1);
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView(List<CommentBean> dataSource) {

        //设置group前面指示箭头隐藏
        expandableListView.setGroupIndicator(null);
        // Nested scrolling is off on the list; svComment is the view that smartLoadData scrolls
        // back to the top.
        expandableListView.setNestedScrollingEnabled(false);

        //创建适配器
        adapter = new CommentExpandAdapter(this, dataSource);
        //设置适配器
        expandableListView.setAdapter(adapter);

        //为ExpandableListView展开所有group
        for (int i = 0; i < dataSource.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //设置父条目点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                //弹输出框回复
                showReplyDialog(groupPosition);
                // Returning true consumes the click, so tapping a group opens the reply dialog
                // instead of collapsing it.
                return true;
            }
        });

        //设置子条目点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Any child row opens the detail page of its parent comment. Returning false
                // leaves default child-click handling in place.
                CommentBean commentBean = adapter.getGroupList().get(groupPosition);
                ReplyDetailActivity.start((Activity) mContext, commentBean.id, commentBean.article_type);
                return false;
            }
        });

        //长按点击事件
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int flatPosition, long id) {

                //判断是否为父条目
                long packedPosition = expandableListView.getExpandableListPosition(flatPosition);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
                if (childPosition == -1) {//父条目
                    CommentBean commentBean = adapter.getGroupList().get(groupPosition);
                    // Only comments whose user_id equals the logged-in user's id open the delete
                    // dialog. userId must parse as an integer here.
                    if (commentBean.user_id == Integer.valueOf(UserRepository.mUser.userId)) {
                        deleteDialog(commentBean.id);
                    }
                }

                // Every long-press is consumed, whether or not a dialog was shown.
                return true;

            }
        });

        //展开
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }

    private void initData() {
        mBaseUi.getLoadingView().show();
        // The first page of 10 is requested straight away with page number 1.
        ShowMeModel.getCommentList(httpResult_comment_list, mId, mType, 1, 10, httpResult);
    }

    @Override
    protected void smartLoadData(int page) {
        mBaseUi.getLoadingView().showByNullBackground();
        // Page 1 scrolls to the top and re-enables the load-more that the last page turned off.
        if (page == 1) {
            //第一页滑到scrollview顶部
            svComment.scrollTo(0, 0);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        ShowMeModel.getCommentList(httpResult_comment_list, mId, mType, page, 10, httpResult);
    }

    /**
     * 回复主评论输入框
     */
    private void showReplyDialog(int gPosition) {
        // A new dialog replaces the stored one on every call. loadFail reopens the most recent
        // dialog, whose EditText still holds the text typed into it.
        dialog = new BottomSheetDialog(this, R.style.dialog_comment_edit);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_comment, null);
        final EditText commentText = (EditText) view.findViewById(R.id.et_comment_content);
        Button bt_comment = (Button) view.findViewById(R.id.bt_comment_commit);

        // -1 means a new top-level comment from tv_reply; any other value is the index of the
        // group being answered.
        if (gPosition != -1) {
            commentText.setHint("回复 " + adapter.getGroupList().get(gPosition).user_info.nickname);
        } else {
            commentText.setHint("说点什么呗~");
        }
        dialog.setContentView(view);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                // Text that is blank after trimming shows a toast, and the dialog stays open.
                if (!TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    mBaseUi.getLoadingView().showByNullBackground();
                    if (gPosition != -1) {
                        CommentBean commentBean = adapter.getGroupList().get(gPosition);
                        // A reply takes its comment id, article, conversation, user and type from
                        // the group comment.
                        ShowMeModel.commentCommit(httpResult_comment_commit,commentBean.id, commentBean.article_id, commentBean.conversation_id, commentBean.user_id, content, commentBean.article_type, httpResult);

                    } else {
                        // A top-level comment sends 0 as the comment id, with this screen's show
                        // id, conversation id and type and the logged-in user's id.
                        ShowMeModel.commentCommit(httpResult_comment_commit,0, mId, mConversationId, Integer.parseInt(UserRepository.mUser.userId), content, mType, httpResult);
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
                // For example, pasting 320 characters deletes positions 300–320. The deletion
                // triggers this watcher once more, but the length is then 300, so nothing further
                // is removed.
                if (editable.length() > 300) {
                    ToastUtil.show("最多可输入300个字");
                    editable.delete(300, editable.length());
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_reply)
    public void onViewClicked() {
        // Called through the generated binding when tv_reply is clicked; it opens the dialog for a
        // top-level comment.
        showReplyDialog(-1);
    }

    private void deleteDialog(int id) {
        deleteDialog = new BottomSheetDialog(this);
        View deleteView = LayoutInflater.from(this).inflate(R.layout.dialog_show_delete, null);
        TextView tvDelete = (TextView) deleteView.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) deleteView.findViewById(R.id.tv_cancel);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // Bus event 142 is posted as soon as the delete request is sent, before its reply
                // arrives. The list itself reloads only when the delete succeeds.
                ShowMeModel.deleteComment(httpResult_delete_comment, id, httpResult);
                RxBus2.getIntanceBus().post(142,1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(deleteView);
        deleteDialog.show();
    }

}
