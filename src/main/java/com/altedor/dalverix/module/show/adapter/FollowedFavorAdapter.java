/*
 * Shows a vertical list of followed users, each with an avatar, a nickname and a follow/unfollow
 * button, and opens that user's homepage when a row is tapped. init wires a layout manager that
 * does not scroll into the RecyclerView and attaches the adapter. addData appends a page and
 * resetData empties the list. A button click sends the follow request through ShowMeModel. On
 * success, notifyPosition clones the rows, toggles the tapped one, diffs old against new with
 * DiffUtil and dispatches only the changed rows, and the payload overload of onBindViewHolder can
 * then restyle just the button.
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
import com.altedor.dalverix.module.show.UserFavorActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.FollowedFavorBean;
import com.altedor.dalverix.module.show.widget.DiffCallbackFavorList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 关注
 */
public class FollowedFavorAdapter extends RecyclerView.Adapter<FollowedFavorAdapter.ViewHolder> {

    /**
     * Must be a UserFavorActivity, because binding casts it to read the profile owner's id.
     */
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Rows drawn right now; every bind and getItemCount read from here.
     */
    private ArrayList<FollowedFavorBean> listUsers = new ArrayList<>();
    /**
     * Target list for the latest diff, rebuilt by notifyPosition and addData and also read by the
     * follow toast.
     */
    private ArrayList<FollowedFavorBean> listUsersNew = new ArrayList<>();

    /**
     * Supplies the loading view that both request callbacks hide.
     */
    private BaseUi mBaseUi;

    /**
     * 初始化
     */
    public static FollowedFavorAdapter init(RecyclerView rv, BaseUi baseUi) {
        // Vertical scrolling is turned off here and nested scrolling below, so the list itself
        // never scrolls vertically.
        FullyLinearLayoutManager ftl = new FullyLinearLayoutManager(rv.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ftl.setOrientation(RecyclerView.VERTICAL);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(ftl);

        FollowedFavorAdapter adapter = new FollowedFavorAdapter(rv.getContext(), baseUi);
        rv.setAdapter(adapter);
        return adapter;
    }

    private FollowedFavorAdapter(Context context, BaseUi baseUi) {
        mContext = context;
        this.mBaseUi = baseUi;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.followed_user_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //用户名、头像
        holder.name.setText(listUsers.get(position).nickname);
        // An empty or null avatar URL falls back to the default round head image.
        if (!TextUtils.isEmpty(listUsers.get(position).head_img)) {
            ImageLoader.loadHeadImageCircleCrop(listUsers.get(position).head_img, holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        //关注按钮
        setFollowedStatus(holder, position);

        //自己的主页才显示关注按钮
        holder.followed.setVisibility(UserRepository.mUser.userId.equals(((UserFavorActivity) mContext).mUserId) ? View.VISIBLE : View.INVISIBLE);
        // The action code is 2 only when the row is followed (status 1) and has a positive
        // followId, otherwise 1. For example, status 1 with followId 37 sends 2, while status 1
        // with followId 0 sends 1.
        holder.followed.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //关注or取关用户
                ShowMeModel.follow(0,
                        listUsers.get(position).user_id, listUsers.get(position).followId, 2,
                        (listUsers.get(position).followStatus == 1 && listUsers.get(position).followId > 0) ? 2 : 1, new HttpResult() {
                            @Override
                            public void loadSuccess(int reqId, Object o) {
                                mBaseUi.getLoadingView().hide();
                                // The result is taken as the new follow record id for
                                // notifyPosition; the toast wording reads listUsersNew at this
                                // position before notifyPosition rebuilds it.
                                int id = (int) o;
                                ToastUtil.show((listUsersNew.get(position).followStatus != 1 ? "已经成功关注" : "已经取消关注"));
                                notifyPosition(position, id);
                            }

                            @Override
                            public void disposable(Disposable disposable) {

                            }

                            @Override
                            public void loadFail(int reqId, Throwable throwable) {
                                // On failure only the loading view is hidden, and the row keeps
                                // its old status.
                                mBaseUi.getLoadingView().hide();
                            }
                        });
            }
        });

        //点击item效果
        holder.item.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The user id is passed as a string, and the clicked view's context must be an
                // Activity.
                UserHomepageActivity.start((Activity) v.getContext(), listUsers.get(position).user_id + "");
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
            // With no payload, the name, avatar, button and both listeners are all rebound.
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, as a Bundle; a bundle without key_favor_status
            // leaves the row untouched.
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
        // Status 1 means followed and gets the grey outline, the "已关注" label and grey text; any
        // other value gets the pink "+ 关注" style.
        holder.followed.setBackgroundResource(listUsers.get(position).followStatus == 1 ? R.drawable.bg_stroke_d2d2d2_r15 : R.drawable.bg_stroke_ff5679_r15);
        holder.followed.setText(listUsers.get(position).followStatus == 1 ? "已关注" : "+ 关注");
        holder.followed.setTextColor(listUsers.get(position).followStatus == 1 ? 0xff999999 : 0xffff5679);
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
        // Each bean is cloned so the edits below land on the new list, while listUsers still holds
        // the old values for the diff.
        listUsersNew = null;
        listUsersNew = new ArrayList<FollowedFavorBean>();
        for (FollowedFavorBean bean : listUsers) {
            listUsersNew.add(bean.clone());
        }
        // Toggle: a status other than 1 becomes 1, and 1 becomes 2. For example, a row at status 2
        // ends at 1 with followId set to the id returned by the server.
        listUsersNew.get(postion).followId = followId;
        if (listUsersNew.get(postion).followStatus != 1) {
            listUsersNew.get(postion).followStatus = 1;
        } else {
            listUsersNew.get(postion).followStatus = 2;
        }

        // The diff is computed while listUsers still holds the old rows; listUsers is then
        // replaced before dispatching, so the rebinds read the toggled data.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFavorList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * 更新数据
     */
    public void addData(List<FollowedFavorBean> moreList) {
        // The diff target is the current rows followed by moreList; for example, 10 rows plus 5
        // new ones gives a 15-row target.
        listUsersNew = null;
        listUsersNew = new ArrayList<FollowedFavorBean>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(moreList);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackFavorList(listUsers, listUsersNew), true);
        diffResult.dispatchUpdatesTo(this);
        listUsers.addAll(moreList);
    }

    /**
     * Empties the list and redraws everything without a diff.
     */
    public void resetData() {
        listUsers.clear();
        notifyDataSetChanged();
    }


    /**
     * Looks up the row root, avatar, nickname and follow button once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;
        private ImageView head;
        private TextView name, followed;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            head = itemView.findViewById(R.id.followed_user_head);
            name = itemView.findViewById(R.id.followed_user_nickname);
            followed = itemView.findViewById(R.id.followed_user_btn);
        }
    }

}
