/*
 * Shows a list of followed users in a RecyclerView, each with an avatar, a nickname and a follow
 * toggle, and opens a user's homepage when the row is tapped. init sets up the RecyclerView and
 * creates the adapter, addData appends entries and resetData clears them. A toggle tap sends a
 * follow request through ShowMeModel, and on success notifyPosition copies the list, flips that
 * entry's status, diffs the old list against the new one and sends partial updates. After each
 * data change, the number of entries with followStatus 1 is written into the host
 * UserFollowedActivity, which the adapter casts its context to.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.UserFollowedActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.FollowedUsersBean;
import com.altedor.dalverix.module.show.widget.DiffCallbackFollowedUserList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FollowedUserAdapter extends RecyclerView.Adapter<FollowedUserAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private BaseUi mBaseUi;
    /**
     * Backing list that getItemCount and every bind read; it is updated in place and never
     * replaced.
     */
    private ArrayList<FollowedUsersBean> listUsers = new ArrayList<>();
    /**
     * Scratch list rebuilt before each diff so DiffUtil can compare it with listUsers.
     */
    private ArrayList<FollowedUsersBean> listUsersNew = new ArrayList<>();

    /**
     * Private, so instances come only from init, which also attaches the adapter to its
     * RecyclerView.
     */
    private FollowedUserAdapter(Context context, BaseUi baseui) {
        this.mContext = context;
        this.mBaseUi = baseui;
        inflater = LayoutInflater.from(context);
    }

    public static FollowedUserAdapter init(RecyclerView recyclerView, BaseUi baseui) {
        // Vertical scrolling is turned off here and nested scrolling is turned off below, so the
        // list never scrolls by itself inside its parent.
        FullyLinearLayoutManager followUserSelectedLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        followUserSelectedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(followUserSelectedLayoutManager);
        FollowedUserAdapter followedUserAdapter = new FollowedUserAdapter(recyclerView.getContext(), baseui);
        recyclerView.setAdapter(followedUserAdapter);
        return followedUserAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.followed_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(listUsers.get(position).nickname);
        // A null or empty head_img falls back to the bundled default circular head.
        if (!TextUtils.isEmpty(listUsers.get(position).head_img)) {
            ImageLoader.loadHeadImageCircleCrop(listUsers.get(position).head_img, holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        setFollowedStatus(holder, position);
        // The toggle is visible only when the logged-in user's id equals the activity's mUserId.
        // Otherwise it stays INVISIBLE, which keeps its space in the layout.
        holder.followed.setVisibility(UserRepository.mUser.userId.equals(((UserFollowedActivity)mContext).mUserId) ? View.VISIBLE : View.INVISIBLE);
        holder.followed.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The fifth argument is 2 only for an entry that is followed and has a server id,
                // and 1 otherwise. For example, followStatus 1 with followId 57 sends 2, and
                // followStatus 1 with followId 0 sends 1.
                ShowMeModel.follow(0, listUsers.get(position).relationship_id, listUsers.get(position).followId, listUsers.get(position).type, (listUsers.get(position).followStatus == 1 && listUsers.get(position).followId > 0) ? 2 : 1, new HttpResult() {
                    @Override
                    public void loadSuccess(int reqCode, Object data) {
                        // The loading view is hidden on success and on failure, so neither path
                        // leaves it on screen.
                        mBaseUi.getLoadingView().hide();
                        // The response data is cast to Integer and becomes the entry's new
                        // followId in notifyPosition.
                        final int o = (Integer) data;
                        ToastUtil.show(listUsersNew.get(position).followStatus != 1 ? "已经成功关注" : "已经取消关注");
                        notifyPosition(position, o);
                    }

                    @Override
                    public void loadFail(int reqCode, Throwable error) {
                        mBaseUi.getLoadingView().hide();
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
            }
        });

        holder.item.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // relationship_id is turned into a String by concatenating it with an empty
                // string.
                UserHomepageActivity.start((Activity) v.getContext(), "" + listUsers.get(position).relationship_id);
            }
        });
    }

    @Override
    public void onBindViewHolder(FollowedUserAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the whole row is bound again. With a payload, only the parts named by
        // its keys are refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Bundle. Keys other than
            // key_favor_status are ignored.
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                switch (key) {
                    case "key_favor_status":
                        setFollowedStatus(holder, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void setFollowedStatus(ViewHolder holder, int position) {
        // Background, label and text colour all depend on followStatus == 1. Any other value gets
        // the not-followed styling.
        holder.followed.setBackgroundResource(listUsers.get(position).followStatus == 1 ? R.drawable.bg_stroke_d2d2d2_r15 : R.drawable.bg_stroke_ff5679_r15);
        holder.followed.setText(listUsers.get(position).followStatus == 1 ? "已关注" : "+ 关注");
        holder.followed.setTextColor(listUsers.get(position).followStatus == 1 ? 0xFF999999 : 0xFFFF5679);
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    private void notifyPosition(int position, int followId) {
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        for (FollowedUsersBean bean : listUsers) {
            // Each bean is cloned so that editing the copy leaves the old list unchanged. Without
            // that, DiffUtil would compare identical objects and find no change.
            listUsersNew.add(bean.clone());
        }

        listUsersNew.get(position).followId = followId;
        // Status 1 becomes 2, and any other value becomes 1. For example, 2 becomes 1 and 0
        // becomes 1.
        if (listUsersNew.get(position).followStatus != 1) {
            listUsersNew.get(position).followStatus = 1;
        } else {
            listUsersNew.get(position).followStatus = 2;
        }

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFollowedUserList(listUsers, listUsersNew), true);
        // listUsers takes the new contents before dispatchUpdatesTo, so rows rebound from the
        // dispatched updates read the flipped entry.
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        diffResult.dispatchUpdatesTo(this);

        setFollowedUserCount();
    }

    /**
     * Appends a page of users to the end of the list. After the diff is dispatched, the same items
     * are added to listUsers.
     */
    public void addData(List<FollowedUsersBean> list) {
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFollowedUserList(listUsers, listUsersNew), true);
        diffResult.dispatchUpdatesTo(this);

        listUsers.addAll(list);

        setFollowedUserCount();
    }

    /**
     * Empties the list and refreshes every row without a diff. The header count falls back to the
     * bare label.
     */
    public void resetData() {
        listUsers.clear();
        setFollowedUserCount();
        notifyDataSetChanged();
    }

    /**
     * Counts entries with followStatus 1 and writes the label into the activity's unfinished view.
     * For example, 3 followed entries give "用户(3)" and 0 gives "用户".
     */
    private void setFollowedUserCount() {
        int unfinishedCount = 0;
        for (FollowedUsersBean bean : listUsers) {
            if (bean.followStatus == 1) {
                ++unfinishedCount;
            }
        }
        ((UserFollowedActivity) mContext).unfinished.setText(unfinishedCount == 0 ? "用户" : "用户(" + unfinishedCount + ")");
    }

    /**
     * item holds the root row view, which receives the click that opens the homepage.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;

        private ImageView head;
        private TextView name;
        private TextView followed;

        public ViewHolder(View v) {
            super(v);
            this.item = v;
            head = (ImageView) v.findViewById(R.id.followed_user_head);
            name = (TextView) v.findViewById(R.id.followed_user_nickname);
            followed = (TextView) v.findViewById(R.id.followed_user_btn);
        }
    }
}
