/*
 * Shows stores as rows with name, distance, address and image, and opens a store's detail screen
 * when its row is tapped. init chooses the layout manager and attaches a new adapter; addData then
 * replaces the contents and animates the change with DiffUtil. The full list from the last addData
 * is kept, while getItemCount and capped limit what is shown to mMaxItem rows unless mMaxItem is
 * the -1 sentinel min. With a cap, the list uses a vertical manager that cannot scroll by itself
 * and has nested scrolling disabled.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreVH> {

    /**
     * Sentinel for mMaxItem meaning no cap; any other value, including 0, caps the shown rows.
     */
    private static final int min = -1;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Keeps every item from the last addData call, even those past the cap; only the first
     * getItemCount() entries are bound.
     */
    private List<FindBean.Gym> storeBeanList = new ArrayList<>();
    private int mMaxItem = min;


    private StoreListAdapter(Context context, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        inflater = LayoutInflater.from(mContext);
    }

    public static StoreListAdapter init(RecyclerView recyclerView) {
        return init(recyclerView, min);
    }

    /**
     * A capped list gets a vertical manager with vertical scrolling turned off and nested
     * scrolling disabled; an uncapped one gets a plain LinearLayoutManager. Each call adds another
     * divider decoration to the RecyclerView.
     */
    public static StoreListAdapter init(RecyclerView recyclerView, int maxItem) {

        if (maxItem != min) {
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(fullyLinearLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.rlv_item_decoration_linear_1));

        StoreListAdapter adapter = new StoreListAdapter(recyclerView.getContext(), maxItem);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public void addData(List<FindBean.Gym> list) {
        // Both the old and new lists pass through capped, so the diff covers only visible rows and
        // its updates agree with getItemCount before and after the swap. The diff is computed
        // before storeBeanList is cleared, with move detection on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackStoreList(capped(this.storeBeanList), capped(list)), true);
        this.storeBeanList.clear();
        this.storeBeanList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    private List<FindBean.Gym> capped(List<FindBean.Gym> list) {
        // Returns the same list when there is no cap or the list already fits, e.g. a cap of 4
        // with 3 items. Otherwise it returns a new list of the first mMaxItem items, e.g. a cap of
        // 4 with 6 items gives items 0 to 3.
        if (mMaxItem == min || list.size() <= mMaxItem) {
            return list;
        }
        return new ArrayList<>(list.subList(0, mMaxItem));
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH vh = new StoreVH(inflater.inflate(R.layout.store_main_item_left, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position) {
        FindBean.Gym storeFindBean = storeBeanList.get(position);

        holder.store_name.setText(storeFindBean.storeName);
        // A negative distance gives an empty label; 2.0 shows as "2.0km".
        holder.store_distance.setText(storeFindBean.distance >= 0.0F ? storeFindBean.distance +"km" : "");
        holder.store_address.setText(storeFindBean.detailedAddress);
        ImageLoader.loadListCorners(storeFindBean.storeImage, holder.store_image, 2);
        // The context of the item view is cast to Activity, so the list must live in an Activity
        // context. The lambda keeps the item bound at this position.
        holder.itemView.setOnClickListener(v -> StoreDetailActivity.start((Activity)v.getContext(), storeFindBean.id));
    }

    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return storeBeanList.size();
        } else {
            // Example: a cap of 5 with 8 stored items gives 5; with 3 stored items it gives 3.
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView store_image;
        private TextView store_address;
        private TextView store_distance;
        private TextView store_name;

        public StoreVH(View view) {
            super(view);
            store_image = view.findViewById(R.id.store_image);
            store_address = view.findViewById(R.id.store_address);
            store_distance = view.findViewById(R.id.store_distance);
            store_name = view.findViewById(R.id.store_name_value);
        }

    }

}
