/*
 * Shows SimpleData names as a horizontal row of tips, for example as the nested label list that
 * TeamListAdapter rebuilds on each bind. init lays the row out horizontally, scrolling or fixed
 * depending on the cap, swaps in one divider decoration shared by all instances, and attaches a
 * new adapter over the caller's list. There is no method to change the data afterwards, so new
 * tips mean calling init again.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.List;

public class TipsListAdapter extends RecyclerView.Adapter<TipsListAdapter.ViewHolder> {

    private static final int NO_LIMIT = -1;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference, not copied, so it is the caller's list that is read at bind time.
     */
    private List<SimpleData> listData;

    private int mMaxItem = NO_LIMIT;
    /**
     * Static, so one decoration instance is shared by every RecyclerView this class sets up and
     * outlives any single list.
     */
    private static DividerItemDecoration itemDecoration = null;

    private TipsListAdapter(Context context, List<SimpleData> list, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        this.listData = list;

        inflater = LayoutInflater.from(mContext);
    }

    public static TipsListAdapter init(RecyclerView rvContainer, List<SimpleData> list) {
        return init(rvContainer, list, NO_LIMIT);
    }

    public static TipsListAdapter init(RecyclerView rvContainer, List<SimpleData> list, int maxItem) {
        // 普通列表
        if (maxItem == NO_LIMIT) {
            // Without a cap the row scrolls horizontally on its own.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(rvContainer.getContext());
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvContainer.setLayoutManager(gridLayoutManager);
        } else {
            // 不能滚动的列表
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(rvContainer.getContext()){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            fullyLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvContainer.setNestedScrollingEnabled(false);
            rvContainer.setLayoutManager(fullyLinearLayoutManager);
        }

        // 共用一个分隔线，避免复用时重复添加
        if (itemDecoration != null) {
            rvContainer.removeItemDecoration(itemDecoration);
        }
        // Built once from the first container's context and reused for all later calls.
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(rvContainer.getContext(), RecyclerView.HORIZONTAL, R.drawable.rlv_item_decoration_linear_horizontal_10);
        }
        rvContainer.addItemDecoration(itemDecoration);

        TipsListAdapter tipsListAdapter = new TipsListAdapter(rvContainer.getContext(), list, maxItem);
        rvContainer.setAdapter(tipsListAdapter);
        return tipsListAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(inflater.inflate(R.layout.team_list_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(listData.get(position).name);
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports at most mMaxItem tips when a cap is set, e.g. 4 names with a cap of 2 show 2.
        if(mMaxItem == NO_LIMIT) {
            return listData.size();
        } else {
            return listData.size() > mMaxItem ? mMaxItem : listData.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.tips_item);
        }
    }
}
