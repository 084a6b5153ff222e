/*
 * Shows a list of CardBean records as cards in a RecyclerView, one adapter_card_effect row per
 * item. The adapter keeps the caller's list and reads from it at bind time. setData replaces that
 * list's contents in place and redraws every row. Each row shows the city, the valid days and the
 * end date, and its buy-again button opens CardListActivity.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.CardBean;
import com.altedor.dalverix.module.user.CardListActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CardBannerAdapter extends RecyclerView.Adapter<CardBannerAdapter.ViewHolder> {

    private Context mContext;
    private List<CardBean> mList;

    /**
     * Formats end times as year-month-day in the device's default time zone. Every bind uses this
     * one instance.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The list is stored by reference, not copied, so getItemCount and setData work on the
     * caller's own list object.
     */
    public CardBannerAdapter(Context context, List<CardBean> list) {

        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_card_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardBean cardBean = mList.get(position);
        holder.tvCity.setText(cardBean.cityName);
        // Appends the day unit to the raw count; for example, validDays 30 shows "30天".
        holder.tvValidDay.setText(cardBean.validDays + "天");
        // Long.valueOf turns endTime into a Long. DateFormat.format(Object) reads a Number as
        // epoch milliseconds, so the text is the end date after the prefix.
        holder.tvDayEffect.setText("有效期至：" + simpleDateFormat.format(Long.valueOf(cardBean.endTime)));

        // The listener is set again on every bind and replaces the one from the holder's previous
        // item. mContext must be an Activity, or the cast fails on click.
        holder.tvBuyContinue.setOnClickListener(v -> {
            //前往购买卡片页面
            CardListActivity.start((Activity) mContext, 1);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the same list object, so rows bound later see the new items.
     * notifyDataSetChanged then rebinds all visible rows.
     */
    public void setData(List<CardBean> cardList) {
        mList.clear();
        mList.addAll(cardList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_card_effect)
        LinearLayout llCardEffect;
        @BindView(R.id.tv_buy_continue)
        TextView tvBuyContinue;
        @BindView(R.id.tv_day_effect)
        TextView tvDayEffect;
        @BindView(R.id.tv_valid_day)
        TextView tvValidDay;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_city)
        TextView tvCity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
