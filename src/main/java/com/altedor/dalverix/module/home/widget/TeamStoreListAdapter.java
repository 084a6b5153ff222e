/*
 * Lists FindBean.GroupClass classes in a vertical RecyclerView, either as compact rows with thin
 * dividers or in a detail layout, with an optional row cap. init sets the layout manager from the
 * cap, adds the divider outside detail mode and attaches a new adapter. addData replaces the whole
 * list and redraws every row. Each bind styles the status from classState, and a tap opens the
 * class detail screen unless the class is in state 5.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.TeamTrainingDetailActivity;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TeamStoreListAdapter extends RecyclerView.Adapter<TeamStoreListAdapter.StoreVH> {

    private static final int NO_LIMIT = -1;
    private LayoutInflater inflater;
    private Context mContext;

    private List<FindBean.GroupClass> storeBeanList = new ArrayList<>();
    private int mMaxItem = NO_LIMIT;
    /**
     * Chooses team_store_detail_item over team_store_item in onCreateViewHolder and suppresses the
     * divider in init.
     */
    private boolean mIsDetail = false;

    private TeamStoreListAdapter(Context context, boolean isDetail, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        this.mIsDetail = isDetail;

        inflater = LayoutInflater.from(mContext);
    }

    public static TeamStoreListAdapter init(RecyclerView rvContainer) {
        return init(rvContainer, false, NO_LIMIT);
    }

    /**
     * With a cap, scrolling is turned off on both the layout manager and nested scrolling so the
     * rows move with their parent.
     */
    public static TeamStoreListAdapter init(RecyclerView rvContainer, boolean isDetail, int maxItem) {
        // 普通列表
        if (maxItem == NO_LIMIT) {
            rvContainer.setLayoutManager(new LinearLayoutManager(rvContainer.getContext()));
        } else {
            // 不能滚动的列表
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(rvContainer.getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            fullyLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContainer.setNestedScrollingEnabled(false);
            rvContainer.setLayoutManager(fullyLinearLayoutManager);
        }

        if (!isDetail) {
            rvContainer.addItemDecoration(new DividerItemDecoration(rvContainer.getContext(), RecyclerView.VERTICAL, R.drawable.rlv_item_decoration_linear_1));
        }

        TeamStoreListAdapter teamMainListAdapter = new TeamStoreListAdapter(rvContainer.getContext(), isDetail, maxItem);
        rvContainer.setAdapter(teamMainListAdapter);

        return teamMainListAdapter;
    }

    /**
     * Replaces the contents wholesale and calls notifyDataSetChanged instead of diffing, so every
     * visible row rebinds; the caller's items are copied into the backing list, not kept as the
     * list itself.
     */
    public void addData(List<FindBean.GroupClass> storeList) {
        storeBeanList.clear();
        storeBeanList.addAll(storeList);
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mIsDetail) {
            return new StoreVH(inflater.inflate(R.layout.team_store_detail_item,parent, false));
        } else {
            return new StoreVH(inflater.inflate(R.layout.team_store_item,parent, false));
        }
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int  position) {
        final FindBean.GroupClass team = storeBeanList.get(position);
        ImageLoader.loadListCorners(team.classIcon, holder.teamImage, 5 , R.mipmap.find_bg_team_default);
        holder.name.setText(team.className);
        holder.time.setText(team.appointmentTime);
        holder.status.setText(team.classStateShow);
        // classState 1 to 5 each set a background and text colour; any other value keeps the
        // recycled view's previous style, while the text is always set from classStateShow.
        if (team.classState == 1) {
            holder.status.setBackgroundResource(R.drawable.bg_gradient_ff5679_r13);
            holder.status.setTextColor(0xFFFFFFFF);
        } else if (team.classState == 2) {
            holder.status.setBackgroundResource(R.drawable.bg_stroke_ff5679_r13);
            holder.status.setTextColor(0xFFFF5679);
        } else if (team.classState == 3) {
            holder.status.setBackgroundResource(R.drawable.bg_gradient_999999_r13);
            holder.status.setTextColor(0xFFFFFFFF);
        } else if (team.classState == 4) {
            holder.status.setBackgroundResource(R.drawable.bg_gradient_ffc71e_r13);
            holder.status.setTextColor(0xFFFFFFFF);
        } else if (team.classState == 5) {
            holder.status.setBackgroundResource(R.drawable.bg_stroke_999999_r13);
            holder.status.setTextColor(0xFF999999);
        }

        holder.itemView.setOnClickListener(v -> {
            // Rows in classState 5 ignore taps; every other state opens
            // TeamTrainingDetailActivity, which needs the item's context to be an Activity.
            if (team.classState == 5) {

                return;
            }
            TeamTrainingDetailActivity.start((Activity)holder.itemView.getContext(), team.id, 1);
        });
    }

    @Override
    public int getItemCount() {
        // Reports at most mMaxItem rows when a cap is set.
        if(mMaxItem == NO_LIMIT) {
            return storeBeanList.size();
        } else {
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView teamImage;
        private TextView name;
        private TextView time;
        private TextView status;

        public StoreVH(View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.team_store_item_image);
            name = itemView.findViewById(R.id.team_store_item_name);
            time = itemView.findViewById(R.id.team_store_item_time);
            status = itemView.findViewById(R.id.team_store_item_status);
        }
    }
}
