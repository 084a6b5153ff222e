/*
 * Lists TopicDetailBean topics in a vertical RecyclerView that does not scroll, so the user can
 * pick one. Tapping a row puts that topic into a result Intent, sets RESULT_OK on the hosting
 * Activity and finishes it. Instances come only from init, which sets up the given RecyclerView
 * with its layout manager, disabled nested scrolling and a divider, then attaches the adapter.
 * addData appends topics to the adapter's own list.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicSelectedAdapter extends RecyclerView.Adapter<TopicSelectedAdapter.ViewHolder> {
    /**
     * This is the Intent extra key under which the chosen topic is returned as a Serializable.
     */
    public static final String SELECTED_TOPIC_EXTRA = "selectedTopicExtra";
    private ArrayList<TopicDetailBean> listUsers = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The constructor is private, so init is the only way to build the adapter, and it also wires
     * the RecyclerView.
     */
    private TopicSelectedAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public static TopicSelectedAdapter init(RecyclerView recyclerView){
        // The overridden canScrollVertically returns false, which stops this layout manager from
        // scrolling the list itself.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            //禁止RecyclerView滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off together with the non-scrolling layout manager above.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                1, R.drawable.rlv_item_decoration_linear_1));

        TopicSelectedAdapter mRlvAdapter = new TopicSelectedAdapter(recyclerView.getContext());
        recyclerView.setAdapter(mRlvAdapter);

        return mRlvAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.topic_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(listUsers.get(position).title);
        // A null or empty cover shows the default head image instead, so a recycled row does not
        // keep an earlier topic's cover.
        if (!TextUtils.isEmpty(listUsers.get(position).cover)){
            ImageLoader.loadListCorners(listUsers.get(position).cover,holder.head,4);
        }else{
            holder.head.setImageResource(R.mipmap.user_default_head_circle);
        }
        holder.item.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                // The row's context must be an Activity and the topic must implement Serializable;
                // otherwise these casts throw when the row is tapped.
                intent.putExtra(SELECTED_TOPIC_EXTRA,(Serializable) listUsers.get(position));
                ((Activity)holder.name.getContext()).setResult(Activity.RESULT_OK,intent);
                ((Activity)holder.name.getContext()).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listUsers.size() ;
    }

    /**
     * Items are appended to the existing ones. This method makes no notify call.
     */
    public void addData(List<TopicDetailBean> list){
        listUsers.addAll(list);
    }

    /**
     * All three views are looked up by id once, in the constructor. item is the row's root view
     * and is the view that receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView head;
        private TextView name;
        private View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            head = itemView.findViewById(R.id.topic_selected_iv);
            name = itemView.findViewById(R.id.topic_selected_name);
        }
    }
}
