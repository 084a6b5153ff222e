/*
 * Shows cards in a RecyclerView and reads different bean fields depending on the type given to the
 * constructor. onBindViewHolder fills image, name, price, struck-through old price and a detail
 * line. It then sets the sold-out badge and the price color from status. Only type 1 rows open
 * CardDetailActivity when tapped, and they pass fromConfirm along. setData replaces the list
 * contents in place.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.CardBean;
import com.altedor.dalverix.module.user.CardDetailActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.tencent.qcloud.timchat.utils.TimeUtil;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context mContext;
    private List<CardBean> mList;
    /**
     * Type 1 reads image, name, price, oldPrice and detail, and enables both the sold-out badge
     * and the tap action. Any other value reads the card-prefixed fields and builds a validity
     * line.
     */
    private int mType;
    private String fromConfirm;

    public CardAdapter(Context mContext, List<CardBean> mList, int type, String fromConfirm) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType = type;
        this.fromConfirm = fromConfirm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_card_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CardBean dataBean = mList.get(position);
        // Hidden on every bind and never shown by this adapter.
        holder.tvDayRemain.setVisibility(View.GONE);
        if (mType == 1) {
            ImageLoader.loadListCorners(dataBean.image, holder.ivCardImage, 6);
            holder.tvCardName.setText(dataBean.name);
            holder.tvPrice.setText(dataBean.price);
            holder.tvOldPrice.setText("￥" + dataBean.oldPrice);
            holder.tvCardDetail.setText(dataBean.detail);
        } else {
            ImageLoader.loadListCorners(dataBean.cardPic, holder.ivCardImage, 6);
            holder.tvCardName.setText(dataBean.cardName);
            holder.tvPrice.setText(dataBean.cardPrice);
            holder.tvOldPrice.setText("￥" + dataBean.originalPrice);
            // Start date formatted by TimeUtil.simpleDateFormat1, followed by the
            // already-formatted endTimeShow text.
            holder.tvCardDetail.setText("有效期" + TimeUtil.simpleDateFormat1.format(dataBean.startTime) + "至" + dataBean.endTimeShow);
        }

        // OR-ing the strike-through flag into the paint flags keeps the others intact, and
        // repeating it on a recycled holder has no further effect.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The badge needs both type 1 and a status other than 1. The gray-versus-pink price color
        // below depends on status alone.
        if (dataBean.status != 1 && mType == 1) {
            holder.ivSoldOut.setVisibility(View.VISIBLE);
        } else {
            holder.ivSoldOut.setVisibility(View.GONE);
        }
        if (dataBean.status != 1) {
            holder.tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.color_text_common_gray));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_text_common_gray));
        } else {
            holder.tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.pink_date));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.pink_date));
        }

        holder.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on non-type-1 rows are ignored. The detail screen gets the card id,
                // fromConfirm, an empty string and -1.
                if (mType == 1) {
                    CardDetailActivity.start((Activity) mContext,new CardDetailActivity.CardExtraBean(dataBean.id,fromConfirm,"",-1));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller sees the new contents
     * too.
     */
    public void setData(List<CardBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_image)
        ImageView ivCardImage;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_card_detail)
        TextView tvCardDetail;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.iv_sold_out)
        ImageView ivSoldOut;
        @BindView(R.id.ll_card)
        LinearLayout llCard;
        @BindView(R.id.tv_card_effect)
        TextView tvCardEffect;
        @BindView(R.id.tv_day_remain)
        TextView tvDayRemain;
        @BindView(R.id.tv_money_symbol)
        TextView tvMoneySymbol;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are filled through CardAdapter$ViewHolder_ViewBinding before any bind touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

}
