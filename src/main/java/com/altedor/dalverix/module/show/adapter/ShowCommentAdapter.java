/*
 * Shows comments with an avatar, a nickname, a time and text in a list that does not scroll on its
 * own, built through the static init. A limit flag chosen at creation caps the rows at two and
 * turns off row clicks. Without the limit, every row is shown and a tap is passed to the
 * registered OnViewClickListener with its position. setData replaces the whole list and redraws
 * all rows.
 */
package com.altedor.dalverix.module.show.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShowCommentAdapter extends RecyclerView.Adapter<ShowCommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list; setData copies items into it rather than keeping the caller's
     * list.
     */
    private List<CommentBean> mList = new ArrayList<>();
    private BaseUi mBaseUi;
    /**
     * Fixed at construction, so switching between limited and full display needs a new adapter.
     */
    private boolean mIsLimit;
    private OnViewClickListener onViewClickListener;

    public ShowCommentAdapter(Context context, BaseUi baseUi, boolean isLimit) {
        mContext = context;
        mBaseUi = baseUi;
        mIsLimit = isLimit;
    }

    public static ShowCommentAdapter init(RecyclerView recycler, BaseUi baseUi, boolean isLimit) {
        // Vertical scrolling and nested scrolling are both disabled, so the RecyclerView does not
        // scroll on its own.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(recycler.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(fullyLinearLayoutManager);
        ShowCommentAdapter adapter = new ShowCommentAdapter(recycler.getContext(), baseUi, isLimit);
        recycler.setAdapter(adapter);
        return adapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_show_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentBean commentBean = mList.get(position);
        // The avatar and name are set only when the comment has user_info; otherwise they are cleared.
        if (commentBean != null && commentBean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(commentBean.user_info.head_img, holder.ivHead);
            holder.tvUserName.setText(commentBean.user_info.nickname);
        } else {
            ImageLoader.loadHeadImageCircleCrop(null, holder.ivHead);
            holder.tvUserName.setText("");
        }
        holder.tvTime.setText(commentBean.current_time);
        holder.tvCommentContent.setText(commentBean.content);
        holder.llCommentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In unlimited mode the listener must already be set through
                // setOnViewClickListener when a row is tapped, since it is called without a null
                // check.
                if (!mIsLimit) {
                    onViewClickListener.setOnViewClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // limited mode shows at most two comments
        return mIsLimit ? Math.min(mList.size(), 2) : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_user)
        RelativeLayout rlUser;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.ll_comment_root)
        LinearLayout llCommentRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears first, so an empty list leaves no comments; the full redraw covers any change in size
     * or content.
     */
    public void setData(List<CommentBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list, which can hold more than the two rows shown in limited mode;
     * changing it needs a notify call before it shows.
     */
    public List<CommentBean> getList() {
        return mList;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
