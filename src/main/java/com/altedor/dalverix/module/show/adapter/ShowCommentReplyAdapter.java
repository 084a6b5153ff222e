/*
 * Shows a list of ReplyBean replies in a RecyclerView. Each row has the author's avatar and
 * nickname, a time, and the reply text, which for a reply to another user begins with a clickable
 * link to that user's homepage. init wires a vertical layout manager and a new adapter onto a
 * RecyclerView, and onBindViewHolder fills each row and attaches its handlers. A long press by the
 * reply's own author opens deleteDialog, which asks ShowMeModel to delete the comment. On success
 * it refreshes the hosting ReplyDetailActivity and posts an event on RxBus2. Plain row clicks go
 * to the listener given to setOnViewClickListener.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.ReplyDetailActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.ReplyBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.SpannableStringUtils;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @des Show评论列表
 */
public class ShowCommentReplyAdapter extends RecyclerView.Adapter<ShowCommentReplyAdapter.ViewHolder> {
    /**
     * Cast to Activity when opening a homepage and to ReplyDetailActivity after a delete, so those
     * paths throw ClassCastException for any other context.
     */
    private Context mContext;
    private BaseUi mBaseUi;
    /**
     * The constructor replaces this empty list with the caller's list. setData therefore refills
     * the caller's own list object, and getList returns that same object.
     */
    private List<ReplyBean> mList = new ArrayList<>();
    /**
     * Stays null until setOnViewClickListener is called; a row click before then throws
     * NullPointerException.
     */
    private OnViewClickListener onViewClickListener;

    public ShowCommentReplyAdapter(Context context, BaseUi baseUi, List<ReplyBean> list) {
        this.mContext = context;
        this.mBaseUi = baseUi;
        this.mList = list;
    }

    /**
     * Turns off nested scrolling and gives recyclerView a vertical FullyLinearLayoutManager. It
     * then creates an adapter over list, using the view's own context, attaches it and returns it.
     */
    public static ShowCommentReplyAdapter init(RecyclerView recyclerView, BaseUi mBaseUi, List<ReplyBean> list) {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Reports vertical scrolling as always possible.
                return true;
            }
        };
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        ShowCommentReplyAdapter showListAdapter = new ShowCommentReplyAdapter(recyclerView.getContext(), mBaseUi, list);
        recyclerView.setAdapter(showListAdapter);
        return showListAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.adapter_show_reply_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReplyBean dataBean = mList.get(position);
        // Without user_info, the loader gets a null image and the name is cleared, so a recycled
        // row shows no previous user.
        if (dataBean != null && dataBean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(dataBean.user_info.head_img, holder.ivHead);
            holder.tvUserName.setText(dataBean.user_info.nickname);
        } else {
            ImageLoader.loadHeadImageCircleCrop(null, holder.ivHead);
            holder.tvUserName.setText("");
        }

        // current_time is shown as given, with no formatting.
        holder.tvTime.setText(dataBean.current_time);

        if (dataBean != null && dataBean.user_info != null && dataBean.target_user_info != null) {
            // Built as gray "回复 ", then the target user's nickname as a blue clickable span that
            // opens that user's homepage, then ": content" in gray. A null nickname is shown as
            // the text "null". Without both user_info and target_user_info, tvReply shows the plain
            // content.
            holder.tvReply.setText(SpannableStringUtils.getBuilder("回复 ").setForegroundColor(mContext.getResources().getColor(R.color.gray_2a))
                    .append(dataBean.target_user_info.nickname == null ? "null" : dataBean.target_user_info.nickname).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            //跳转另一个用户的主页
                            UserHomepageActivity.start((Activity) mContext, String.valueOf(dataBean.target_user_id));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(mContext.getResources().getColor(R.color.blue_show));
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    }, holder.tvReply)
                    .setForegroundColor(mContext.getResources().getColor(R.color.blue_show)).append(": " + dataBean.content).setForegroundColor(mContext.getResources()
                            .getColor(R.color.gray_2a)).create());
        } else {
            holder.tvReply.setText(dataBean.content);
        }

        // Tapping the author area opens the reply author's own homepage, passing user_id as a
        // string.
        holder.rlUser.setOnClickListener((v) -> {
            //此时跳转用户自己的主页
            UserHomepageActivity.start((Activity) mContext, String.valueOf(dataBean.user_id));
        });

        holder.tvReply.setOnLongClickListener((v -> {
            // Only the reply's own author gets the delete dialog. userId is parsed with
            // Integer.valueOf, so a non-numeric userId throws NumberFormatException. The delete
            // dialog consumes the long press, so the nickname link does not open too.
            if (mList.get(position).user_id == Integer.valueOf(UserRepository.mUser.userId)) {
                deleteDialog(dataBean.id);
                return true;
            }

            return false;
        }));

        // Same author check as on tvReply, so the author gets the dialog from a long press
        // anywhere on the row. Both handlers use the position captured at bind time, which setData
        // keeps current through notifyDataSetChanged.
        holder.llReplyRoot.setOnLongClickListener((v -> {
            if (mList.get(position).user_id == Integer.valueOf(UserRepository.mUser.userId)) {
                deleteDialog(dataBean.id);
                return true;
            }

            return false;
        }));

        // Passes the row view and its bind-time position to the listener.
        holder.llReplyRoot.setOnClickListener(v -> onViewClickListener.setOnViewClick(v, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills mList in place, then redraws every row. If list is the same object as
     * mList, the clear empties it before addAll, and the adapter ends up empty.
     */
    public void setData(List<ReplyBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ReplyBean> getList() {
        return mList;
    }

    /**
     * Holds the six row views; ButterKnife.bind fills the annotated fields from itemView when the
     * holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_user)
        RelativeLayout rlUser;
        @BindView(R.id.ll_reply_root)
        LinearLayout llReplyRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //删除评论弹框
    public void deleteDialog(int reply_id) {
        // Builds a bottom sheet from dialog_show_delete with a delete button and a cancel button.
        BottomSheetDialog deleteDialog = new BottomSheetDialog(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_delete, null);
        TextView tvDelete = dialogView.findViewById(R.id.tv_delete);

        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is sent, so it is gone whatever the result.
                deleteDialog.dismiss();
                // reply_id is the ReplyBean id passed from the long press. Failures and the
                // disposable are ignored, so a failed delete leaves the list unchanged and shows
                // no message.
                ShowMeModel.deleteComment(0, reply_id, new HttpResult() {
                    // On success the host activity's refreshData reloads the replies; the list is
                    // not edited locally.
                    @Override
                    public void loadSuccess(int id, Object object) {
                        ((ReplyDetailActivity) mContext).refreshData();
                        // Posts 1 under code 143 on the shared RxBus2 bus, for any subscribers
                        // registered for that code.
                        RxBus2.getIntanceBus().post(143, 1);
                    }

                    @Override
                    public void loadFail(int id, Throwable error) {

                    }

                    @Override
                    public void disposable(Disposable d) {

                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        //设置内容区域
        deleteDialog.setContentView(dialogView);
        // Shown without a cancel callback; only the two buttons dismiss it in code.
        deleteDialog.show();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
