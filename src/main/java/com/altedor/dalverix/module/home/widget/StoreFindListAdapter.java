/*
 * Shows a list of FindBean.Gym stores with name, distance and image, and opens a store's detail
 * screen when its row is tapped. Callers set it up through init, which picks the layout manager
 * and attaches a new adapter, then push data with addData. The adapter keeps the whole list, but
 * getItemCount exposes at most mMaxItem rows. The min sentinel of -1 means no cap and a vertically
 * scrolling list; any other value gives a horizontal strip that cannot scroll vertically and has
 * nested scrolling off.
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

public class StoreFindListAdapter extends RecyclerView.Adapter<StoreFindListAdapter.StoreVH> {

    /**
     * Sentinel for mMaxItem meaning no cap; any other value, including 0, is treated as a cap on
     * the number of shown rows.
     */
    private static final int min = -1;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds every item from the last addData call, even those beyond the cap; only the first
     * getItemCount() entries are ever bound.
     */
    private List<FindBean.Gym> storeBeanList = new ArrayList<>();
    private int mMaxItem = min;


    private StoreFindListAdapter(Context context, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        inflater = LayoutInflater.from(mContext);
    }

    public static StoreFindListAdapter init(RecyclerView recyclerView) {
        return init(recyclerView, min);
    }

    /**
     * With a cap, the list becomes a horizontal strip whose manager refuses vertical scrolling and
     * whose nested scrolling is off; without one, a plain vertical LinearLayoutManager is used.
     * The divider is added in both cases, and each call adds another one to the same RecyclerView.
     */
    public static StoreFindListAdapter init(RecyclerView recyclerView, int maxItem) {

        if (maxItem != min) {
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(fullyLinearLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.rlv_item_decoration_vertical_20));

        StoreFindListAdapter adapter = new StoreFindListAdapter(recyclerView.getContext(), maxItem);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public void addData(List<FindBean.Gym> list) {
        // The shown rows are copied into a fresh list so the old side of the diff is not altered
        // when storeBeanList is cleared below.
        List<FindBean.Gym> oldShown = new ArrayList<>(this.storeBeanList.subList(0, getItemCount()));
        // Only the prefix that will be shown is diffed, so the dispatched updates match
        // getItemCount before and after the swap. Example with a cap of 3: an old list of 5 shows
        // 3 rows, and a new list of 2 gives newShown of 2, so the diff goes from 3 rows to 2.
        List<FindBean.Gym> newShown = mMaxItem == min ? list : list.subList(0, Math.min(list.size(), mMaxItem));
        // The diff is computed before the list is replaced, with move detection on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackStoreList(oldShown, newShown), true);
        this.storeBeanList.clear();
        this.storeBeanList.addAll(list);
        // Dispatching after the swap lets RecyclerView rebind changed rows from the new contents.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH vh = new StoreVH(inflater.inflate(R.layout.store_find_item_left, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position) {
        FindBean.Gym storeFindBean = storeBeanList.get(position);

        holder.store_name.setText(storeFindBean.storeName);
        // A negative distance hides the label; 1.5 shows as "1.5km", using the float's default
        // string form.
        holder.store_distance.setText(storeFindBean.distance >= 0.0F ? storeFindBean.distance +"km" : "");
        ImageLoader.loadListCorners(storeFindBean.storeImage, holder.store_image, 5);
        // The context of the item view is cast to Activity, so the RecyclerView must be inflated
        // with an Activity context. The lambda captures the item that was bound at this position.
        holder.itemView.setOnClickListener(v -> StoreDetailActivity.start((Activity)v.getContext(), storeFindBean.id));
    }

    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return storeBeanList.size();
        } else {
            // Example: a cap of 3 with 5 stored items gives 3; with 2 stored items it gives 2.
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView store_image;
        private TextView store_distance;
        private TextView store_name;

        public StoreVH(View view) {
            super(view);
            store_image = view.findViewById(R.id.store_image);
            store_distance = view.findViewById(R.id.store_distance);
            store_name = view.findViewById(R.id.store_name_value);
        }

    }

}
