/*
 * Shows a vertical list of followed topics with a cover, title, read count, follower count and a
 * follow/unfollow button, and opens a topic's detail page when a row is tapped. Appending and
 * toggling both build a new list in listUsersNew, diff it against listUsers with DiffUtil, update
 * listUsers and dispatch the changes. After every append, toggle or reset, the followed rows are
 * counted again and the total is written into the hosting UserFollowedActivity's finished
 * TextView. A follow toggle also moves the cloned row's conversationInfo.follow_real up or down by
 * one.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.ThemeDetailActivity;
import com.altedor.dalverix.module.show.UserFollowedActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.FollowedTopicBean;
import com.altedor.dalverix.module.show.widget.DiffCallbackFollowedTopicList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 关注话题
 */
public class FollowedTopicAdapter extends RecyclerView.Adapter<FollowedTopicAdapter.ViewHolder> {

    /**
     * Must be a UserFollowedActivity: binding reads its mUserId, and the header count writes to
     * its finished view.
     */
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Topic rows drawn right now; binds, counts and getItemCount all read from here.
     */
    private ArrayList<FollowedTopicBean> listUsers = new ArrayList<>();
    /**
     * Target list for each diff, also read by the follow toast.
     */
    private ArrayList<FollowedTopicBean> listUsersNew = new ArrayList<>();

    private BaseUi mBaseUi;

    /**
     * 初始化
     */
    public static FollowedTopicAdapter init(RecyclerView rv, BaseUi baseUi) {
        // Vertical scrolling is turned off here and nested scrolling below, so the list never
        // scrolls vertically by itself.
        FullyLinearLayoutManager ftl = new FullyLinearLayoutManager(rv.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ftl.setOrientation(RecyclerView.VERTICAL);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(ftl);

        FollowedTopicAdapter adapter = new FollowedTopicAdapter(rv.getContext(), baseUi);
        rv.setAdapter(adapter);
        return adapter;
    }

    private FollowedTopicAdapter(Context context, BaseUi baseUi) {
        mContext = context;
        this.mBaseUi = baseUi;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.followed_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //话题名、图片
        holder.name.setText(listUsers.get(position).conversationInfo.title);
        // A missing cover shows the default rectangle image; otherwise the cover is loaded with a
        // corner value of 5.
        if (!TextUtils.isEmpty(listUsers.get(position).conversationInfo.cover)) {
            ImageLoader.loadListCorners(listUsers.get(position).conversationInfo.cover, holder.followed_topic_bg, 5);
        } else {
            holder.followed_topic_bg.setImageResource(R.mipmap.default_bg_rectangle);
        }
        //阅读数、关注数、关注按钮（加减1）
        holder.readCount.setText(PublicFunction.NumberReverseUtil.formats(listUsers.get(position).conversationInfo.getRead(), 10000, 1, "w", true) + "阅");
        // The read count above goes through the shared number helper and gets the 阅 suffix; the
        // follower count is set inside setFollowedStatus, so a payload rebind refreshes it too.
        setFollowedStatus(holder, position);

        //自己的主页才显示关注按钮
        holder.followed.setVisibility(UserRepository.mUser.userId.equals(((UserFollowedActivity) mContext).mUserId) ? View.VISIBLE : View.INVISIBLE);
        // Here the type comes from the bean, not a fixed value. The action is 2 only when the
        // status is 1 and followId is positive, otherwise 1; for example, status 2 with followId
        // 12 sends 1.
        holder.followed.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //关注or取关topic
                ShowMeModel.follow(0,
                        listUsers.get(position).relationship_id, listUsers.get(position).followId, listUsers.get(position).type,
                        (listUsers.get(position).followStatus == 1 && listUsers.get(position).followId > 0) ? 2 : 1, new HttpResult() {
                            @Override
                            public void loadSuccess(int reqId, Object o) {
                                mBaseUi.getLoadingView().hide();
                                // The result is the follow record id passed to notifyPosition; the
                                // toast text reads listUsersNew at this position before it is
                                // rebuilt.
                                int id = (int) o;
                                ToastUtil.show((listUsersNew.get(position).followStatus != 1 ? "已经成功关注" : "已经取消关注"));
                                notifyPosition(position, id);
                            }

                            @Override
                            public void disposable(Disposable disposable) {

                            }

                            @Override
                            public void loadFail(int reqId, Throwable throwable) {
                                // Failure only hides the loading view, and the status and counts
                                // stay as they were.
                                mBaseUi.getLoadingView().hide();
                            }
                        });
            }
        });

        //点击item效果
        holder.item.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the topic by its conversationInfo id; the clicked view's context must be
                // an Activity.
                ThemeDetailActivity.start((Activity) v.getContext(), listUsers.get(position).conversationInfo.id);
            }
        });
    }

    /**
     * 提供局部刷新
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        //判断payloads是否为空 如果为空则直接绑定ViewHolder
        if (payloads.isEmpty()) {
            // Without payloads, every field and listener is rebound.
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; any key other than key_favor_status is ignored.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                if (key.equals("key_favor_status")) {
                    setFollowedStatus(holder, position);//关注状态
                    break;
                }
            }
        }
    }

    private void setFollowedStatus(ViewHolder holder, int position) {
        // Status 1 shows the grey "已关注" label; any other status shows the pink "+ 关注" label, and
        // the background is left as it is.
        holder.followed.setText(listUsers.get(position).followStatus == 1 ? "已关注" : "+ 关注");
        holder.followed.setTextColor(listUsers.get(position).followStatus == 1 ? 0xff999999 : 0xffff5679);
        // A key_favor_status payload calls only this method, so setting the follower count here
        // keeps it in step with the button after a toggle.
        holder.folowedCount.setText(PublicFunction.NumberReverseUtil.formats(listUsers.get(position).conversationInfo.getFollow(), 10000, 1, "w", true) + "关注");
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    /**
     * 关注、取关刷新item
     *
     * @param followId 记录关注数据库Id（取关用）
     */
    private void notifyPosition(int postion, int followId) {
        // Rows are cloned so the toggle below changes only the new list, while listUsers keeps the
        // old values for the diff.
        listUsersNew = null;
        listUsersNew = new ArrayList<FollowedTopicBean>();
        for (FollowedTopicBean bean : listUsers) {
            listUsersNew.add(bean.clone());
        }
        listUsersNew.get(postion).followId = followId;
        // A status other than 1 becomes 1 and follow_real goes up by one; status 1 becomes 2 and
        // follow_real goes down by one. For example, status 1 with follow_real 8 ends at status 2
        // with 7.
        if (listUsersNew.get(postion).followStatus != 1) {
            listUsersNew.get(postion).followStatus = 1;
            listUsersNew.get(postion).conversationInfo.follow_real++;
        } else {
            listUsersNew.get(postion).followStatus = 2;
            listUsersNew.get(postion).conversationInfo.follow_real--;
        }
        // The diff compares old rows with new ones first, then listUsers is replaced before
        // dispatching, so the rebinds read the toggled row.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFollowedTopicList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        diffResult.dispatchUpdatesTo(this);

        // The header count is worked out after the swap, so it counts the new status.
        setFollowedUserCount();
    }

    /**
     * 更新数据
     */
    public void addData(List<FollowedTopicBean> moreList) {
        // The target is the current rows plus moreList; for example, 4 plus 6 gives a 10-row
        // target.
        listUsersNew = null;
        listUsersNew = new ArrayList<FollowedTopicBean>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(moreList);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFollowedTopicList(listUsers, listUsersNew), true);
        diffResult.dispatchUpdatesTo(this);
        listUsers.addAll(moreList);

        // The count is taken after listUsers has grown to include the new page.
        setFollowedUserCount();
    }

    public void resetData() {
        listUsers.clear();
        // With no rows left, the header reads plain 话题.
        setFollowedUserCount();
        notifyDataSetChanged();
    }

    private void setFollowedUserCount() {
        // Counts rows whose status is 1; for example, 3 followed out of 5 sets "话题(3)", and zero
        // sets "话题".
        int c = 0;
        for (FollowedTopicBean bean : listUsers) {
            if (bean.followStatus == 1) {
                c++;
            }
        }
        ((UserFollowedActivity) mContext).finished.setText(c == 0 ? "话题" : ("话题(" + c + ")"));
    }

    /**
     * Looks up the root, cover, title, read count, follower count and button views once for each
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;
        private ImageView followed_topic_bg;
        private TextView name, readCount, folowedCount, followed;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            followed_topic_bg = itemView.findViewById(R.id.followed_topic_bg);
            name = itemView.findViewById(R.id.followed_topic_name);
            readCount = itemView.findViewById(R.id.followed_topic_read);
            folowedCount = itemView.findViewById(R.id.followed_topic_followed);
            followed = itemView.findViewById(R.id.followed_topic_btn);
        }
    }

}
