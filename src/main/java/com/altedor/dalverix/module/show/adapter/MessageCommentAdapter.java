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
import com.altedor.dalverix.module.show.ArticleDetailActivity;
import com.altedor.dalverix.module.show.TrendDetailActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.bean.MessageComment;
import com.altedor.dalverix.module.user.MessageActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for comment and reply notifications. The context must be a MessageActivity, because
 * addData casts it to one.
 */
public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private BaseUi mBaseUi;
    private ArrayList<MessageComment> listUsers = new ArrayList<>();
    private ArrayList<MessageComment> listUsersNew = new ArrayList<>();
    /**
     * Set once anything has been marked read. After that, addData stops marking new rows as
     * unread.
     */
    private boolean isReaded = false;

    private MessageCommentAdapter(Context context, BaseUi baseui) {
        this.mContext = context;
        this.mBaseUi = baseui;
        inflater = LayoutInflater.from(context);
        // Subscribes to the bus with this adapter as the owner, so read events reach any list
        // built through init().
        initRxBusMessageRead();
    }

    public static MessageCommentAdapter init(RecyclerView recyclerView, BaseUi baseui) {
        FullyLinearLayoutManager msgTopicLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        msgTopicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(msgTopicLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1, R.drawable.rlv_item_decoration_linear_1));
        MessageCommentAdapter msgTopicAdapter = new MessageCommentAdapter(recyclerView.getContext(), baseui);
        recyclerView.setAdapter(msgTopicAdapter);
        return msgTopicAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.message_topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This row layout has a follow button, but it is always hidden in this list.
        holder.followed.setVisibility(View.INVISIBLE);
        setReadStatus(holder, position);

        if (!TextUtils.isEmpty(listUsers.get(position).head_img)) {
            ImageLoader.loadHeadImageCircleCrop(listUsers.get(position).head_img, holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        holder.name.setText(listUsers.get(position).nickname);
        holder.time.setText(listUsers.get(position).current_time);
        // A pid of 0 is a direct comment, so the reply line is hidden. The reply line is cleared
        // here because recycled views would otherwise keep old text.
        if(listUsers.get(position).pid == 0) {
            holder.reply.setVisibility(View.GONE);
            holder.content.setText("评论了你："+listUsers.get(position).content);
            holder.reply.setText("");
        } else {
            holder.reply.setVisibility(View.VISIBLE);
            holder.content.setText("回复了你："+listUsers.get(position).content);
            holder.reply.setText(listUsers.get(position).content_user_name+"："+listUsers.get(position).user_content);
        }
        if(!TextUtils.isEmpty(listUsers.get(position).comm_pic)) {
            // Only the first picture of a ';'-separated list is shown. For "a.jpg;b.jpg", only
            // a.jpg loads.
            ImageLoader.loadListCorners((listUsers.get(position).comm_pic).split(";")[0], holder.topicIv, 5);
        }
        // The same article_type check picks both the label and the screen opened: type 1 shows the
        // title and opens ArticleDetailActivity, and other types open TrendDetailActivity.
        if(listUsers.get(position).article_type == 1) {
            holder.topicName.setText(listUsers.get(position).comm_title);
        } else {
            holder.topicName.setText(listUsers.get(position).article_content);
        }

        holder.headLL.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clicking any row marks every row as read, not only this one.
                notifyReadPosition(position);
                UserHomepageActivity.start((Activity) v.getContext(), "" + listUsers.get(position).user_id);
            }
        });
        holder.topicTopicLL.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A del_status of 2 means the source was deleted. The click then leaves the read
                // state alone and opens nothing.
                if (listUsers.get(position).del_status == 2) {
                    ToastUtil.show("抱歉，原内容已被用户删除");
                    return;
                }
                notifyReadPosition(position);
                if (listUsers.get(position).article_type == 1) {
                    ArticleDetailActivity.start((Activity) v.getContext(), listUsers.get(position).cid);
                } else {
                    TrendDetailActivity.start((Activity) v.getContext(), listUsers.get(position).cid);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(MessageCommentAdapter.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                switch (key) {
                    case "key_favor_status":
                        setReadStatus(holder, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void setReadStatus(ViewHolder holder, int position) {
        // A read_status of 2 hides the unread dot. Every other value shows it.
        holder.tips.setVisibility(listUsers.get(position).read_status == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    private void initRxBusMessageRead() {
        // 139: message-read event code
        RxBus2.getIntanceBus().doSubscribe(MessageCommentAdapter.this, 139, Integer.class, o -> {
            // Only the value 1 clears the dots. Any other value is ignored.
            if (o.intValue() == 1) {
                notifyReadPosition(0);
            }
        });
    }

    /**
     * The position argument is not used; every row gets read_status 2. Rows are cloned so DiffUtil
     * sees the change and sends the "key_favor_status" payload bind.
     */
    private void notifyReadPosition(int position) {
        isReaded = true;
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        for (MessageComment bean : listUsers) {
            listUsersNew.add(bean.clone());
            listUsersNew.get(listUsersNew.size()-1).read_status = 2;
        }

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackMessageCommentList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        diffResult.dispatchUpdatesTo(this);
    }

    public void addData(List<MessageComment> list) {
        // Until something is marked read, the first comment_read_count rows of each incoming page
        // are flagged unread. For example, a count of 3 and a page of 10 flags rows 0 to 2. This
        // changes the caller's objects.
        if (!isReaded && ((MessageActivity)mContext).unReadMsgCount != null) {
            // Stops at the shorter of the page size and the unread count, so a short page cannot
            // go out of bounds.
            for (int i=0; i<list.size() && i<((MessageActivity)mContext).unReadMsgCount.comment_read_count; ++i) {
                list.get(i).read_status = 1;
            }
        }

        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackMessageCommentList(listUsers, listUsersNew), true);
        diffResult.dispatchUpdatesTo(this);

        listUsers.addAll(list);
    }

    /**
     * isReaded is left as it is, so later pages are not marked unread again after a reset.
     */
    public void resetData() {
        listUsers.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View item;

        private ImageView tips;
        private ImageView head;
        private TextView name;
        private TextView headLL;
        private TextView time;
        private TextView followed;
        private TextView content;
        private TextView reply;
        private ImageView topicIv;
        private TextView topicName;
        private TextView topicTopicLL;

        public ViewHolder(View v) {
            super(v);
            this.item = v;
            tips = (ImageView) v.findViewById(R.id.message_topic_tips);
            head = (ImageView) v.findViewById(R.id.message_topic_head);
            name = (TextView) v.findViewById(R.id.message_topic_nickname);
            headLL = (TextView) v.findViewById(R.id.message_topic_head_ll);
            time = (TextView) v.findViewById(R.id.message_topic_time);
            followed = (TextView) v.findViewById(R.id.message_topic_btn);
            content = (TextView) v.findViewById(R.id.message_topic_content);
            reply = (TextView) v.findViewById(R.id.message_topic_reply);
            topicIv = (ImageView) v.findViewById(R.id.message_topic_topic_iv);
            topicName = (TextView) v.findViewById(R.id.message_topic_topic_name);
            topicTopicLL = (TextView) v.findViewById(R.id.message_topic_topic_ll);
        }
    }
}
