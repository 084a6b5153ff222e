/*
 * Lists exchanged coupons, each with a name, a time and a divider between rows. It works on the
 * caller's list directly. addData replaces that list on page 1 or appends later pages, then
 * redraws everything.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.CouponExchangeBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This list is shared with the caller, and its size drives both getItemCount and the last-row
     * check.
     */
    private List<CouponExchangeBean> mList;

    public CouponAdapter(Context context, List<CouponExchangeBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponExchangeBean bean = mList.get(position);
        holder.tvCouponName.setText(bean.title);
        holder.tvCouponTime.setText(bean.time);
        // Only the last row hides its divider. The else branch is needed because recycled holders
        // may arrive with the divider hidden. Example: with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == mList.size() - 1) {
            holder.viewCouponLine.setVisibility(View.GONE);
        } else {
            holder.viewCouponLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clearing changes the list handed to the constructor, since the adapter holds no copy.
     */
    public void addData(@NonNull List<CouponExchangeBean> list, int mPageNumber) {
        if (mPageNumber == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.view_coupon_line)
        View viewCouponLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
