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
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.MessageFollow;
import com.altedor.dalverix.module.user.MessageActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "followed you" messages, each with a follow/unfollow button. It uses the
 * message_topic_item layout shared with the favor list.
 */
public class MessageFollowAdapter extends RecyclerView.Adapter<MessageFollowAdapter.ViewHolder> {

    private Context mContext;

    private BaseUi mBaseUi;

    private LayoutInflater inflater;

    private ArrayList<MessageFollow> listUsers = new ArrayList<>();

    private ArrayList<MessageFollow> listUsersNew = new ArrayList<>();

    private boolean isReaded = false;

    private MessageFollowAdapter(Context context, BaseUi baseUi) {
        mContext = context;
        mBaseUi = baseUi;
        inflater = LayoutInflater.from(context);
        initRxBusMessageRead();
    }

    public static MessageFollowAdapter init(RecyclerView rlv, BaseUi pBaseUi) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(rlv.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv.setNestedScrollingEnabled(false);
        rlv.setLayoutManager(layoutManager);
        rlv.addItemDecoration(new DividerItemDecoration(rlv.getContext(), 1, R.drawable.rlv_item_decoration_linear_1));
        MessageFollowAdapter adapter = new MessageFollowAdapter(rlv.getContext(), pBaseUi);
        rlv.setAdapter(adapter);
        return adapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.message_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Follow messages have no target content, so the topic image, topic texts and reply are
        // hidden. Each is set explicitly on every bind because holders are reused.
        holder.followed.setVisibility(View.VISIBLE);

        holder.topicIv.setVisibility(View.GONE);
        holder.topicName.setVisibility(View.GONE);
        holder.topicTopicLL.setVisibility(View.GONE);
        holder.reply.setVisibility(View.GONE);

        setFollowedStatus(holder, position);  //设置关注状态

        setReadStatus(holder, position);  //设置消息阅读状态

        if (!TextUtils.isEmpty(listUsers.get(position).head_img)) {
            ImageLoader.loadHeadImageCircleCrop(listUsers.get(position).head_img, holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        holder.name.setText(listUsers.get(position).nickname);
        holder.time.setText(listUsers.get(position).current_time);
        holder.content.setText("关注了你");

        holder.headLL.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                notifyReadPosition(position);                           //通知消息已阅读
                UserHomepageActivity.start((Activity) view.getContext(), listUsers.get(position).user_id + "");
            }
        });

        // Sends action 2 only when the user is already followed (follow_status 1) and follow_id is
        // above 0; otherwise it sends 1.
        holder.followed.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //请求添加删除关注
                ShowMeModel.follow(0, listUsers.get(position).user_id, listUsers.get(position).follow_id, 2, listUsers.get(position).follow_status == 1 && listUsers.get(position).follow_id > 0 ? 2 : 1, new HttpResult() {
                    @Override
                    public void loadSuccess(int code, Object data) {
                        // Reads the status before notifyFollowPosition flips it. A non-1 status
                        // means the request has just followed the user.
                        ToastUtil.show(listUsersNew.get(position).follow_status != 1 ? "已经成功关注" : "已经取消关注");
                        mBaseUi.getLoadingView().hide();
                        // The success data must be an Integer follow id, or this cast throws.
                        int follow_id = (int) data;
                        notifyFollowPosition(position, follow_id);

                    }

                    @Override
                    public void loadFail(int code, Throwable e) {
                        mBaseUi.getLoadingView().hide();
                    }

                    @Override
                    public void disposable(Disposable d) {
                    }
                });
            }
        });
    }

    /**
     * "key_favor_status" refreshes only the follow button, and "key_read_status" refreshes only
     * the unread dot.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (String item : (((Bundle) payloads.get(0)).keySet())) {
                switch (item) {
                    case "key_favor_status":
                        setFollowedStatus(holder, position);
                        break;
                    case "key_read_status":
                        setReadStatus(holder, position);
                        break;
                }
            }
        }
    }

    //设置关注状态
    private void setFollowedStatus(ViewHolder holder, int position) {
        // follow_status 1 shows the grey "已关注" style. Any other value shows the pink "+ 关注" style.
        // Colors are ARGB.
        holder.followed.setBackgroundResource(listUsers.get(position).follow_status == 1 ? R.drawable.bg_stroke_d2d2d2_r15 : R.drawable.bg_stroke_ff5679_r15);
        holder.followed.setText(listUsers.get(position).follow_status == 1 ? "已关注" : "+ 关注");
        holder.followed.setTextColor(listUsers.get(position).follow_status == 1 ? 0xFF999999 : 0xFFFF5679);
    }

    //设置消息阅读状态
    private void setReadStatus(ViewHolder holder, int position) {
        holder.tips.setVisibility(listUsers.get(position).read_status == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View item;

        private ImageView tips;

        private ImageView head;
        private TextView name;
        private TextView headLL;
        private TextView time;
        private TextView followed;

        private TextView content;       //内容

        private TextView reply;       //回复内容

        private ImageView topicIv;      //话题或签名

        private TextView topicName;     //话题或签名

        private TextView topicTopicLL;  //话题或签名


        public ViewHolder(View view) {
            super(view);
            this.item = view;

            tips = (ImageView) view.findViewById(R.id.message_topic_tips);

            head = (ImageView) view.findViewById(R.id.message_topic_head);
            name = (TextView) view.findViewById(R.id.message_topic_nickname);
            headLL = (TextView) view.findViewById(R.id.message_topic_head_ll);
            time = (TextView) view.findViewById(R.id.message_topic_time);
            followed = (TextView) view.findViewById(R.id.message_topic_btn);

            content = (TextView) view.findViewById(R.id.message_topic_content);

            reply = (TextView) view.findViewById(R.id.message_topic_reply);

            topicIv = (ImageView) view.findViewById(R.id.message_topic_topic_iv);
            topicName = (TextView) view.findViewById(R.id.message_topic_topic_name);
            topicTopicLL = (TextView) view.findViewById(R.id.message_topic_topic_ll);
        }
    }

    //更新关注状态
    private void notifyFollowPosition(int position, int follow_id) {
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        for (MessageFollow item : listUsers) {
            listUsersNew.add(item.clone());
        }
        listUsersNew.get(position).follow_id = follow_id;
        if (listUsersNew.get(position).follow_status != 1) {
            listUsersNew.get(position).follow_status = 1;
        } else {
            listUsersNew.get(position).follow_status = 2;
        }
        // The diff compares the untouched listUsers against the edited clones, and only then are
        // the contents swapped.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackMessageFollowList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Bus code 139 selector 3 is the follow list. Every item is marked read.
     */
    private void initRxBusMessageRead() {
        RxBus2.getIntanceBus().doSubscribe(this, 139, Integer.class, integer -> {
            if(integer == 3) { //关注表
                notifyReadPosition(0);
            }
        });
    }

    //通知消息阅读状态更新
    private void notifyReadPosition(int position){
        // Once set, later pages from addData are no longer flagged unread.
        isReaded = true;
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        for (MessageFollow item : listUsers) {
            listUsersNew.add(item.clone());
            listUsersNew.get(listUsersNew.size() - 1).read_status = 2;
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackMessageFollowList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        result.dispatchUpdatesTo(this);
    }

    //加载更多数据
    public void addData(List<MessageFollow> news) {
        // Until something is read, the first follow_read_count items of each incoming page are
        // flagged unread. For example, a count of 2 and a page of 5 flag items 0 and 1. mContext
        // must be a MessageActivity.
        if (!isReaded) {
            if (((MessageActivity) mContext).unReadMsgCount != null) {
                for (int i = 0; i < news.size() && i < ((MessageActivity) mContext).unReadMsgCount.follow_read_count; i++) {
                    news.get(i).read_status = 1;
                }
            }
        }
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(news);
        DiffUtil.calculateDiff(new DiffCallbackMessageFollowList(listUsers, listUsersNew), true).dispatchUpdatesTo(this);
        listUsers.addAll(news);
    }

    //刷新数据
    public void resetData() {
        // isReaded is not reset here.
        listUsers.clear();
        this.notifyDataSetChanged();
    }
}
