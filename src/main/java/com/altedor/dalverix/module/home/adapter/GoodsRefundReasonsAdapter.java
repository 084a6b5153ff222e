/*
 * Shows a fixed, non-scrolling vertical list of refund reasons that the user toggles on and off,
 * and reports the chosen ones as one joined string. init builds the adapter and attaches it to a
 * RecyclerView, and addData replaces the list. Each tap flips the tapped item's selected flag and
 * redraws the list, and getSelectedReasons reads those flags back. The ReasonsData objects passed
 * to addData are the ones toggled, so the caller's entries carry the selection state too.
 */
package com.altedor.dalverix.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.ReasonsData;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;

public class GoodsRefundReasonsAdapter extends RecyclerView.Adapter<GoodsRefundReasonsAdapter.StoreVH> {
    /**
     * Holds references to the same ReasonsData objects given to addData; clicks write their
     * selected flag directly.
     */
    private ArrayList<ReasonsData> mRefundReasons = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;

    private GoodsRefundReasonsAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);

    }

    /**
     * The constructor is private, so this is the way to obtain an adapter. Vertical scrolling is
     * refused by the layout manager and nested scrolling is off, so the list itself never scrolls.
     */
    public static GoodsRefundReasonsAdapter init(RecyclerView recyclerView) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recyclerView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        GoodsRefundReasonsAdapter adapter = new GoodsRefundReasonsAdapter(recyclerView.getContext());

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Replaces the current reasons rather than appending; clearing first keeps repeated calls from
     * duplicating rows.
     */
    public void addData(ArrayList<ReasonsData> reasons) {
        mRefundReasons.clear();
        mRefundReasons.addAll(reasons);
        notifyDataSetChanged();
    }

    /**
     * Appends each selected name followed by ';' and then drops the final separator; for example,
     * selected "A" and "C" build "A;C;" and return "A;C". With nothing selected it returns an
     * empty string.
     */
    public String getSelectedReasons(){
        String refundReasons = "";
        for (ReasonsData reasons : mRefundReasons){
            if (reasons.selected){
                refundReasons += reasons.name +";";
            }
        }
        if (!TextUtils.isEmpty(refundReasons)){
            refundReasons = refundReasons.substring(0,refundReasons.length()-1);
        }
        return refundReasons;
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH holder = new StoreVH(inflater.inflate(R.layout.goods_refund_reason_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreVH holder, final int position) {
        String storeName = mRefundReasons.get(position).name;
        holder.store_name.setText(storeName);

        holder.store_image.setBackgroundResource(mRefundReasons.get(position).selected ? R.mipmap.store_take_goods_selected : R.mipmap.store_take_goods_unselected);
        // Toggles the flag of the tapped row and redraws every row so the icon set above shows the
        // new state.
        holder.itemView.setOnClickListener(v -> {
            mRefundReasons.get(position).selected = !mRefundReasons.get(position).selected;
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return mRefundReasons.size();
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
