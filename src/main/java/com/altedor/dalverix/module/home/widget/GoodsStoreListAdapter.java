/*
 * Lists stores with image, name and address, with a call action on each row. When opened in
 * selection mode, it returns the tapped store to the calling Activity. init sets up a vertical
 * layout manager, adds a divider and attaches a new adapter, and addData replaces the rows.
 * mIsSelected is fixed at construction and decides whether row taps do anything.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

public class GoodsStoreListAdapter extends RecyclerView.Adapter<GoodsStoreListAdapter.StoreVH> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<StoreDetailBean> storeBeanList = new ArrayList<>();
    /**
     * True when the hosting screen was opened to pick a store; when false, row taps do nothing.
     */
    private boolean mIsSelected;

    private GoodsStoreListAdapter(Context context, boolean isSelected) {
        mContext = context;
        mIsSelected = isSelected;
        inflater = LayoutInflater.from(mContext);
    }

    public static GoodsStoreListAdapter init(RecyclerView rv, boolean isSelected) {
        LinearLayoutManager llm = new LinearLayoutManager(rv.getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off, so an enclosing scrolling view moves this list.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(llm);

        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), LinearLayoutManager.VERTICAL,
                R.drawable.rlv_item_decoration_linear_1));
        GoodsStoreListAdapter adapter = new GoodsStoreListAdapter(rv.getContext(), isSelected);
        rv.setAdapter(adapter);
        return adapter;
    }

    public void addData(ArrayList<StoreDetailBean> list) {
        // Each call replaces the whole list; a null list would throw from addAll.
        storeBeanList.clear();
        storeBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsStoreListAdapter.StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsStoreListAdapter.StoreVH(inflater.inflate(R.layout.goods_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsStoreListAdapter.StoreVH holder, int position) {
        // bean is effectively final, so both lambdas below capture this row's own data rather than
        // its position.
        StoreDetailBean bean = storeBeanList.get(position);
        holder.store_name.setText(bean.storeName);
        holder.store_address.setText(bean.detailedAddress);
        ImageLoader.loadList(bean.storeImage, holder.store_image);
        ImageLoader.loadListCorners(bean.storeImage, holder.store_image, 5);
        // The select icon dials the store's contactPhone through the shared helper; it does not
        // choose the store.
        holder.goods_store_select.setOnClickListener(v -> {
            PublicFunction.dialTelephone(holder.goods_store_select.getContext(), bean.contactPhone);
        });
        holder.itemView.setOnClickListener(v -> {
            if (!mIsSelected) return;
            // Result code 200 carries the storeId under "selected_extra_Id", and the caller must
            // check for that code and key. The RecyclerView's context must be an Activity or the
            // cast throws ClassCastException; finishing it closes the picker.
            Intent intent = new Intent();
            intent.putExtra("selected_extra_Id",  bean.storeId);
            ((Activity) holder.itemView.getContext()).setResult(200, intent);
            ((Activity) holder.itemView.getContext()).finish();
        });
    }

    @Override
    public int getItemCount() {
        return storeBeanList.size();
    }

    /**
     * Holder that keeps the row views, looked up once when the layout is inflated.
     */
    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView store_image;
        private TextView store_name;
        private TextView store_address;
        private ImageView goods_store_select;
        private ImageView goods_store_select_temp;

        public StoreVH(View itemView) {
            super(itemView);
            store_image = (ImageView) itemView.findViewById(R.id.goods_detail_store_img);
            store_name = (TextView) itemView.findViewById(R.id.goods_detail_store_name);
            store_address = (TextView) itemView.findViewById(R.id.goods_detail_address);
            goods_store_select = (ImageView) itemView.findViewById(R.id.goods_store_select);
            goods_store_select_temp = (ImageView) itemView.findViewById(R.id.goods_store_select_temp);
        }
    }
}
