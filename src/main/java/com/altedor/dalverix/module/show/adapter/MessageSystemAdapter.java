/*
 * Shows a list of system messages that does not scroll by itself, each row with a title, a date,
 * content, an unread marker and a read button that swipes into view. The static init sets up the
 * RecyclerView and is the only way to create the adapter. Callers then add rows through addData
 * and clear them with resetData. A row is marked read either by tapping it or by the read button
 * once the server call succeeds; both go through notifyReadPosition, which rebuilds listUsers from
 * clones and lets DiffUtil dispatch the changes. A bind that carries a Bundle payload with
 * key_favor_status redraws only the read-state styling, while a full bind also sets the texts and
 * click handlers.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.MessageListBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemAdapter extends RecyclerView.Adapter<MessageSystemAdapter.ViewHolder> {

    private Context mContext;


    private LayoutInflater inflater;
    /**
     * Rows currently shown; every position handed to the bind methods indexes into this list.
     */
    private ArrayList<MessageListBean> listUsers = new ArrayList<MessageListBean>();
    /**
     * Scratch list that notifyReadPosition and addData rebuild as the new side of each diff.
     */
    private ArrayList<MessageListBean> listUsersNew = new ArrayList<MessageListBean>();
    private BaseUi mBaseUi;


    private MessageSystemAdapter(Context context, BaseUi baseUi) {
        mContext = context;
        mBaseUi = baseUi;

        inflater = LayoutInflater.from(context);
    }

    public static MessageSystemAdapter init(RecyclerView recycler, BaseUi baseUi) {

        // Vertical scrolling is switched off here and nested scrolling just below, so the
        // RecyclerView does not scroll on its own.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(recycler.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(fullyLinearLayoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), 1, R.drawable.rlv_item_decoration_linear_1));


        MessageSystemAdapter adapter = new MessageSystemAdapter(recycler.getContext(), baseUi);
        recycler.setAdapter(adapter);
        return adapter;
    }


    @Override
    public MessageSystemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.message_system_item, parent, false);

        MessageSystemAdapter.ViewHolder holder = new MessageSystemAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageSystemAdapter.ViewHolder holder, int position) {

        // Read-state styling runs first and is the same method the payload bind uses, so both
        // paths style a row the same way.
        setReadStatus(holder, position);

        holder.title.setText(listUsers.get(position).title);
        // createTime is shown formatted as a year-month-day date.
        holder.time.setText(DateUtil.getCurrentTimeCommon(listUsers.get(position).createTime, "yyyy-MM-dd"));
        holder.content.setText(listUsers.get(position).content);

        holder.message_item_msg_ll.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Tapping the row marks it read only in the local list, with no server call here,
                // then opens a detail web page built from the message's id.
                notifyReadPosition(position);
                WebActivity.gotoWeb((Activity) v.getContext(), "http://h5-gym.example/v1_2/app/dist/#/messagedetail/" + listUsers.get(position).id);
            }
        });


        holder.read.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The read button closes the swipe menu, shows a loading view and asks the server
                // to mark this message read. Only on success is the row redrawn as read; a failure
                // just hides the loading view and leaves the row unread.
                holder.swipeMenuLayout.quickClose();
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.setMessageReadedOne(0, listUsers.get(position).id, new HttpResult() {
                    @Override
                    public void loadSuccess(int pageCount, Object o) {
                        mBaseUi.getLoadingView().hide();
                        notifyReadPosition(position);
                    }

                    @Override
                    public void loadFail(int errorCode, Throwable e) {
                        mBaseUi.getLoadingView().hide();
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });

            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Bundle; keys other than
            // key_favor_status are ignored.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "key_favor_status":
                        setReadStatus(holder, position);
                        break;

                }
            }
        }
    }

    /**
     * 设置 已阅读 和  未阅读的     ui
     *
     * @param holder p
     * @param i      p
     */
    private void setReadStatus(ViewHolder holder, int i) {
        // status 1 counts as read: the unread tip is hidden, title and content take the first
        // color, and swiping is disabled so the read button can't be reached. Any other status,
        // e.g. 0, shows the tip and keeps swiping on.
        holder.tips.setVisibility(listUsers.get(i).status == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.title.setTextColor(listUsers.get(i).status == 1 ? 0xff999999 : 0xff333333);
        holder.content.setTextColor(listUsers.get(i).status == 1 ? 0xff999999 : 0xff333333);
        holder.swipeMenuLayout.setSwipeEnable(listUsers.get(i).status == 1 ? false : true);
    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }


    /**
     * 通过 颜色 改变刷新  未阅读
     */
    private void notifyReadPosition(int position) {
        listUsersNew = null;
        listUsersNew = new ArrayList<MessageListBean>();

        // Every bean is cloned so the old and new lists hold separate objects; setting status in
        // place would change listUsers too and leave the diff nothing to find. Example: position 2
        // of 5 gives five clones with only the third set to status 1.
        for (int i = 0; i < listUsers.size(); i++) {
            listUsersNew.add(listUsers.get(i).clone());
            if (i == position) {
                listUsersNew.get(listUsersNew.size() - 1).status = 1;
            }
        }

        // The diff is computed before listUsers is replaced; listUsers then takes the new
        // contents, and the updates are dispatched to this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackMessageSystemList(listUsers, listUsersNew), true);


        listUsers.clear();
        listUsers.addAll(listUsersNew);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * @param users
     */
    public void addData(List<MessageListBean> users) {

        listUsersNew = null;
        listUsersNew = new ArrayList<MessageListBean>();

        // New rows go after the current ones, so with 3 rows and 2 added the new side holds 5, the
        // first 3 being the same objects as before.
        listUsersNew.addAll(listUsers);
        listUsersNew.addAll(users);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackMessageSystemList(listUsers, listUsersNew), true);

        diffResult.dispatchUpdatesTo(this);
        listUsers.addAll(users);
    }

    public void resetData() {
        // Empties the list and redraws everything without a diff.
        listUsers.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds a row's views, looked up once by id when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View item;
        private ImageView tips;

        private TextView title;
        private TextView time;
        private TextView content;
        private TextView read;
        private SwipeMenuLayout swipeMenuLayout;
        private ConstraintLayout message_item_msg_ll;


        public ViewHolder(View arg0) {
            super(arg0);
            item = arg0;
            tips = item.findViewById(R.id.message_item_tips);
            title = item.findViewById(R.id.message_item_title);
            time = item.findViewById(R.id.message_item_time);
            content = item.findViewById(R.id.message_item_content);
            swipeMenuLayout = item.findViewById(R.id.message_item_rootview);
            message_item_msg_ll = item.findViewById(R.id.message_item_msg_ll);
            read = item.findViewById(R.id.message_item_read);

        }
    }

    private int mPageCount;

    public void setUnredCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

}
