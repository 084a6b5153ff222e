/*
 * Adapter for a row of order-type boxes: each bean's text is shown, and its isSelected flag picks
 * the pink or grey outline and text colour. The adapter only draws the flag and reports taps with
 * the view and current position to the listener. Changing the selection means updating isSelected
 * in the list returned by getList and notifying the adapter.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.user.model.entity.OrderTypeBean;

import java.util.List;

/**
 * The order-type filter: one box per type, the selected one marked; a tap goes to the listener.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {

    private final Context mContext;
    private final List<OrderTypeBean> mList;
    /**
     * Optional; taps are dropped while it is null, and it can be set or replaced at any time
     * because the click lambda reads it on each tap.
     */
    private OnViewClickListener mListener;

    public OrderTypeAdapter(Context context, List<OrderTypeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what is drawn after a notify.
     */
    public List<OrderTypeBean> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_order_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderTypeBean bean = mList.get(position);
        holder.tvOrderType.setText(bean.orderTypeTxt);
        // Both branches set background and text colour, so a recycled holder never keeps another
        // row's selected look.
        holder.tvOrderType.setBackgroundResource(bean.isSelected ? R.drawable.bg_stroke_ff5679_r15 : R.drawable.bg_stroke_d2d2d2_r15);
        holder.tvOrderType.setTextColor(ContextCompat.getColor(mContext, bean.isSelected ? R.color.main_pink : R.color.color_text_common));
        // getAdapterPosition is read at tap time, so it stays right after items move; it is
        // RecyclerView.NO_POSITION (-1) if the row is being removed.
        holder.tvOrderType.setOnClickListener(v -> {
            if (mListener != null) mListener.setOnViewClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderType;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderType = itemView.findViewById(R.id.tv_order_type);
        }
    }
}
