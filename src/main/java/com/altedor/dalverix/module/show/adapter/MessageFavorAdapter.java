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
import com.altedor.dalverix.module.show.ArticleDetailActivity;
import com.altedor.dalverix.module.show.TrendDetailActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.bean.MessageFavor;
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
 * Lists "liked your post" messages, using the message_topic_item layout it shares with the follow
 * list. Clicking a row marks every loaded message as read, not only that row.
 */
public class MessageFavorAdapter extends RecyclerView.Adapter<MessageFavorAdapter.ViewHolder> {

    private Context mContext;

    private BaseUi mBaseUi;

    private LayoutInflater inflater;

    private ArrayList<MessageFavor> listUsers = new ArrayList<>();

    private ArrayList<MessageFavor> listUsersNew = new ArrayList<>();

    private boolean isReaded = false;

    /**
     * Private, so instances come from init(). Creating an instance also subscribes it to the
     * read-state bus event.
     */
    private MessageFavorAdapter(Context context, BaseUi baseUi) {
        mContext = context;
        mBaseUi = baseUi;
        inflater = LayoutInflater.from(context);
        initRxBusMessageRead();
    }

    /**
     * The layout manager never scrolls vertically and nested scrolling is off, so any scrolling
     * must come from outside this RecyclerView.
     */
    public static MessageFavorAdapter init(RecyclerView rlv, BaseUi pBaseUi) {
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
        MessageFavorAdapter adapter = new MessageFavorAdapter(rlv.getContext(), pBaseUi);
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

        // INVISIBLE, not GONE: the shared layout's follow button stays hidden but still takes up
        // its space.
        holder.followed.setVisibility(View.INVISIBLE);

        setReadStatus(holder, position);  //设置消息阅读状态

        if (!TextUtils.isEmpty(listUsers.get(position).head_img)) {
            ImageLoader.loadHeadImageCircleCrop(listUsers.get(position).head_img, holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        holder.name.setText(listUsers.get(position).nickname);
        holder.time.setText(listUsers.get(position).current_time);
        holder.reply.setVisibility(View.GONE);
        if(listUsers.get(position).article_type == 1){
            holder.content.setText("赞了你的文章");
        }else {
            holder.content.setText("赞了你的动态");
        }

        // cover can hold several URLs joined by ';', and only the first is shown. For example,
        // "a.jpg;b.jpg" loads "a.jpg".
        if (!TextUtils.isEmpty(listUsers.get(position).cover)) {
            String[] data = listUsers.get(position).cover.split(";");
            String imgUrl = data[0];
            ImageLoader.loadListCorners(imgUrl, holder.topicIv, 5);
        }
        if(listUsers.get(position).article_type == 1){
            holder.topicName.setText(listUsers.get(position).comm_title);
        }else {
            holder.topicName.setText(listUsers.get(position).content);
        }

        // The click handlers read listUsers at the position captured when the row was bound.
        holder.headLL.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Sets read_status 2 on every item, not only this one.
                notifyReadPosition(position);                           //通知消息已阅读
                UserHomepageActivity.start((Activity) view.getContext(), listUsers.get(position).user_id + "");
            }
        });

        holder.topicTopicLL.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // A deleted target only shows the toast. It neither marks anything read nor opens
                // a page.
                if (listUsers.get(position).del_status == 2) {     //原内容已删除
                    ToastUtil.show("抱歉，原内容已被用户删除");
                    return;
                }
                notifyReadPosition(position);                           //通知消息已阅读
                // article_type 1 opens the article page; any other value opens the trend page.
                if(listUsers.get(position).article_type == 1) {
                    ArticleDetailActivity.start((Activity) view.getContext(), listUsers.get(position).cid);
                }else{
                    TrendDetailActivity.start((Activity) view.getContext(), listUsers.get(position).cid);
                }
            }
        });
    }

    /**
     * An empty payload list means a full bind. Otherwise only the keys of the first payload are
     * applied, and that payload is expected to be a Bundle.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (String item : (((Bundle) payloads.get(0)).keySet())) {
                switch (item) {
                    case "key_favor_status":
                        setReadStatus(holder, position);
                        break;
                }
            }
        }
    }

    //设置消息阅读状态
    private void setReadStatus(ViewHolder holder, int position) {
        // Only read_status 2 hides the unread dot; 1, 0 or any other value shows it.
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

    /**
     * Bus code 139 carries an Integer list selector, where 2 is the favor list. Every item is
     * marked read, whatever position is passed.
     */
    private void initRxBusMessageRead() {
        RxBus2.getIntanceBus().doSubscribe(this, 139, Integer.class, integer -> {
            if (integer == 2) { //赞表
                notifyReadPosition(0);
            }
        });
    }

    //通知消息阅读状态更新
    private void notifyReadPosition(int position) {
        // Once set, later pages from addData are no longer flagged unread.
        isReaded = true;
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        // The read flag is set on the clone() results. This keeps listUsers' items at their old
        // read_status while DiffUtil compares the two lists.
        for (MessageFavor item : listUsers) {
            listUsersNew.add(item.clone());
            listUsersNew.get(listUsersNew.size() - 1).read_status = 2;
        }
        // The diff is computed before listUsers is overwritten, because the callback needs the old
        // and new states side by side.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackMessageFavorList(listUsers, listUsersNew), true);
        listUsers.clear();
        listUsers.addAll(listUsersNew);
        result.dispatchUpdatesTo(this);
    }

    //加载更多数据
    public void addData(List<MessageFavor> news) {
        // Until something is read, the first favor_read_count items of each incoming page are
        // flagged unread. For example, a count of 3 and a page of 10 flag items 0 to 2. mContext
        // must be a MessageActivity, or the cast throws.
        if (!isReaded) {
            if (((MessageActivity) mContext).unReadMsgCount != null) {
                for (int i = 0; i < news.size() && i < ((MessageActivity) mContext).unReadMsgCount.favor_read_count; i++) {
                    news.get(i).read_status = 1;
                }
            }
        }
        // The new list is the current items plus the page appended at the end, so the diff reports
        // insertions after the existing rows.
        listUsersNew = null;
        listUsersNew = new ArrayList<>();
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(news);
        DiffUtil.calculateDiff(new DiffCallbackMessageFavorList(listUsers, listUsersNew), true).dispatchUpdatesTo(this);
        listUsers.addAll(news);
    }

    //刷新数据
    public void resetData() {
        // isReaded is not reset here.
        listUsers.clear();
        this.notifyDataSetChanged();
    }
}
