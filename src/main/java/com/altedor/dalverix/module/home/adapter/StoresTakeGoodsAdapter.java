/*
 * Shows a fixed, non-scrolling vertical list of pickup stores from which one can be selected.
 * addData loads an ordered key-to-name map and snapshots its keys into an array so rows can be
 * looked up by position. selectedPosition holds the one chosen row; it is set by taps, by
 * setSeclected, or automatically when there is just one store. Taps report the row index to an
 * optional listener, which maps it back to a key.
 */
package com.altedor.dalverix.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.LinkedHashMap;

public class StoresTakeGoodsAdapter extends RecyclerView.Adapter<StoresTakeGoodsAdapter.StoreVH> {
    private LinkedHashMap<String,String> goodsStore = new LinkedHashMap<>();
    /**
     * Keys in the map's insertion order; row i shows the value stored under key i. Rebuilt on
     * every addData.
     */
    private Object[] goodsStoreKey;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;


    private Context mContext;
    private LayoutInflater inflater;

    public interface StoresTakeGoodsClickListner{
        void itemClick(int position);
    }

    private StoresTakeGoodsClickListner mListner;

    public void setItemClickListner(StoresTakeGoodsClickListner mListner){
        this.mListner = mListner;
    }

    private StoresTakeGoodsAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public static StoresTakeGoodsAdapter init(RecyclerView recyclerView) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recyclerView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider drawable between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1, R.drawable.rlv_item_decoration_linear_20));

        StoresTakeGoodsAdapter adapter = new StoresTakeGoodsAdapter(recyclerView.getContext());

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public void addData(LinkedHashMap<String,String> stores) {
        goodsStore.clear();
        goodsStore.putAll(stores);
        goodsStoreKey = goodsStore.keySet().toArray();

        // A single store is preselected; any other count clears the selection, including one made
        // earlier.
        if (stores.size()==1){
            selectedPosition = 0;
        }else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH holder = new StoreVH(inflater.inflate(R.layout.store_take_goods_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreVH holder, final int position) {
        String storeName = goodsStore.get(goodsStoreKey[position]);
        holder.store_name.setText(storeName);

        holder.store_image.setBackgroundResource(selectedPosition == position ? R.mipmap.store_take_goods_selected : R.mipmap.store_take_goods_unselected);
        // Records the tapped row, informs the listener, then redraws every row so only one icon
        // shows as selected.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            if (mListner != null){
                mListner.itemClick(position);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * -1 is ignored rather than clearing the selection. Other values are not range-checked; one
     * matching no row simply leaves every row unselected.
     */
    public void setSeclected(int position){
        if (position == -1){
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsStore.size();
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView store_image;
        private TextView store_name;

        public StoreVH(View itemView) {
            super(itemView);
            store_image = itemView.findViewById(R.id.store_selected);
            store_name = itemView.findViewById(R.id.store_name);
        }
    }



}
