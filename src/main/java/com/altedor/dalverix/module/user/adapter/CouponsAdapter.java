/*
 * Displays a user's coupons as cards and can let the user pick one. init builds the adapter for a
 * RecyclerView with a vertical layout and a divider, and the caller then feeds data through
 * addData and may register a CouponsItemClick. Each bind sets colours from mType, formats the
 * headline amount from couponType and typeValue, and shows either the corner tip icon or the
 * selection mark depending on isSelected. Selection and expansion state live on each CouponsBean,
 * so they survive rebinds and are shared with whatever the callback receives.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.CouponsBean;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

// 优惠卷列表适配器
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The adapter owns this list. addData copies the given elements in rather than keeping the
     * caller's list.
     */
    private ArrayList<CouponsBean> mCoupons = new ArrayList<>();
    private Context mContext;
    private CouponsItemClick itemClick;
    /**
     * When true, rows show a select mark and respond to taps. When false, rows show the corner tip
     * instead and ignore taps.
     */
    private boolean isSelected = false;
    /**
     * Chooses the colour scheme, where type 2 has its own. It also chooses the corner icon: 3 uses
     * the used icon and any other value the invalid one.
     */
    private int mType;
    
    /**
     * Private so that construction goes through init, which also attaches the adapter.
     */
    private CouponsAdapter(Context mContext, boolean isSelected, int type) {
        this.mContext = mContext;
        this.isSelected = isSelected;
        this.mType = type;
        this.inflater = LayoutInflater.from(this.mContext);
    }
    
    /**
     * Returns the attached adapter so the caller can load data and register the click callback.
     */
    public static CouponsAdapter init(RecyclerView mRecyclerView, boolean isSelected, int type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(),
                LinearLayoutManager.VERTICAL,
                R.drawable.rlv_item_decoration_linear_3));
        CouponsAdapter couponsAdapter = new CouponsAdapter(mRecyclerView.getContext(), isSelected, type);
        mRecyclerView.setAdapter(couponsAdapter);
        return couponsAdapter;
    }

    @Override
    public CouponsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupons_list_selected_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponsBean couponsBean = mCoupons.get(position);

		// 优惠券颜色
        if(mType == 2){
            // Type 2 gets its own title, amount and subtitle colours. Both branches set all six
            // views, so a recycled card never keeps the previous card's colours.
            holder.couponsTitle.setTextColor(0xffff5679);
            holder.couponsDes.setTextColor(0xffff5679);
            holder.couponsTitleSub.setTextColor(0xff333333);
            holder.couponsUsetime.setTextColor(0xff999999);
            holder.coupons_description_title.setTextColor(0xff999999);
            holder.coupons_description.setTextColor(0xff666666);
        }else{
            holder.couponsTitle.setTextColor(0xff999999);
            holder.couponsDes.setTextColor(0xff999999);
            holder.couponsTitleSub.setTextColor(0xff999999);
            holder.couponsUsetime.setTextColor(0xff999999);
            holder.coupons_description_title.setTextColor(0xff999999);
            holder.coupons_description.setTextColor(0xff666666);
        }
        // 优惠券操作角标状态
        holder.couponsTips.setImageResource(mType == 3 ? R.mipmap.coupons_item_tips_used : R.mipmap.coupons_item_tips_invalid);
        // 按优惠券类型设置标题和说明
        if (couponsBean.couponType == 1) {
            // 满减券
            Spannable formatPrice = SpannableStringUtils.getBuilder(couponsBean.typeValue.split("-")[1] + "")
                    .setTextSize(38)
                    .append("元")
                    .setTextSize(16)
                    .create();
            // For types 1 and 3, typeValue must hold two numbers joined by a dash, or index 1 of
            // the split throws. The part after the dash becomes the large amount and the part
            // before it becomes the threshold. For example, "100-20" shows 20 with the 元 suffix
            // and 每满100元可用.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("每满" + couponsBean.typeValue.split("-")[0] + "元可用");
        } else if (couponsBean.couponType == 2) {
            // 代金券
            Spannable formatPrice = SpannableStringUtils.getBuilder(couponsBean.typeValue + "")
                    .setTextSize(38)
                    .append("元")
                    .setTextSize(16)
                    .create();
            // Type 2 uses the whole typeValue as the amount, so it needs no dash.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("现金直减");

        } else if (couponsBean.couponType == 3) {
            Spannable formatPrice = SpannableStringUtils.getBuilder(couponsBean.typeValue.split("-")[1] + "")
                    .setTextSize(38)
                    .append("元")
                    .setTextSize(16)
                    .create();
            // Type 3 splits typeValue the same way as type 1 and differs only in the threshold
            // text, which drops 每.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("满" + couponsBean.typeValue.split("-")[0] + "元可用");

        } else if (couponsBean.couponType == 4) {
            // 折扣券
            Spannable formatPrice = SpannableStringUtils.getBuilder(couponsBean.typeValue + "")
                    .setTextSize(38)
                    .append("折")
                    .setTextSize(16)
                    .create();
            // Type 4 shows typeValue in the large size with the 折 suffix.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("无限制");
        } else if (couponsBean.couponType == 5) {
            // 抵扣券
            Spannable formatPrice = SpannableStringUtils.getBuilder("订单金额")
                    .setTextSize(16)
                    .create();
            // Type 5 shows no number, only fixed text at the small size, which is why it gets a
            // larger top margin below.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("抵扣券");
        } else if (couponsBean.couponType == 6) {
            // 体验卷
            Spannable formatPrice = SpannableStringUtils.getBuilder(couponsBean.typeValue + "")
                    .setTextSize(38)
                    .append("小时")
                    .setTextSize(16)
                    .create();
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("新手体验券");
        } else {
            // 默认按1小时体验卷显示
            Spannable formatPrice = SpannableStringUtils.getBuilder("1")
                    .setTextSize(38)
                    .append("小时")
                    .setTextSize(16)
                    .create();
            // Any type not handled above falls back to a fixed value of 1 with the hour suffix, so
            // an unexpected couponType still renders.
            holder.couponsTitle.setText(formatPrice);
            holder.couponsDes.setText("新手体验券");
        }

        // The cast requires couponsTitle to sit in a ConstraintLayout. The margin is reset on
        // every bind, 36dp for type 5 and 25dp otherwise, so a recycled card does not keep the
        // other value.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.couponsTitle.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dip2px(couponsBean.couponType == 5 ? 36 : 25);
        holder.couponsTitle.setLayoutParams(layoutParams);

        holder.couponsTitleSub.setText(couponsBean.couponTitle);
        // The start and end times go to DateUtil together, which builds the single validity string
        // shown.
        holder.couponsUsetime.setText(DateUtil.getCurrentTime5(couponsBean.useTimeStart , couponsBean.useTimeEnd));

        // This expression reduces to !isSelected && mType != 2. For example, with isSelected
        // false, mType 3 shows the used tip and mType 2 hides it, while selection mode always
        // hides it.
        holder.couponsTips.setVisibility((!isSelected && (isSelected || mType != 2)) ? View.VISIBLE : View.INVISIBLE);
        holder.couponsSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // The mark reflects the bean's flag, so it changes only when this row is bound again.
        if (couponsBean.selected) {
            holder.couponsSelected.setImageResource(R.drawable.ic_coupons_select);
        } else {
            holder.couponsSelected.setImageResource(R.drawable.ic_coupons_select_no);
        }

        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(!isSelected){
                    return ;
                }
                // Only one coupon can be chosen: all beans are cleared before the tapped one is
                // set, so at most one is selected.
                for (CouponsBean cb : mCoupons) {
                    cb.selected = false;
                }
                // position was captured at bind time. The callback receives the whole list, so it
                // sees the flag of every coupon. The adapter does not redraw here, so the marks
                // update when a rebind happens, for example through resetSelected or addData.
                mCoupons.get(position).selected = true;
                if (itemClick != null) {
                    itemClick.seltected(mCoupons);
                }
            }
        });

        // Padding, the trailing arrow drawable and the label are set on every bind so that
        // recycled cards match.
        holder.coupons_description_title.setPadding(DisplayUtil.dip2px(0), DisplayUtil.dip2px(10),
                DisplayUtil.dip2px(0), DisplayUtil.dip2px(10) );
        Drawable nav_up=holder.coupons_description_title.getResources().getDrawable(R.mipmap.goto_bottom);
        nav_up.setBounds(0, 0, 7, 4);
        holder.coupons_description_title.setCompoundDrawablePadding(2);
        holder.coupons_description_title.setCompoundDrawablesWithIntrinsicBounds(null,null,nav_up,null);
        holder.coupons_description_title.setText("详细信息");
        // Expansion is stored on the bean, so it persists across scrolling. Nothing in this
        // adapter sets it back to false.
        holder.coupons_description.setVisibility(couponsBean.expanded ? View.VISIBLE : View.GONE);
        holder.coupons_description.setText(couponsBean.couponTag);
        holder.coupons_description_title.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rows that are already expanded ignore the tap. The first tap sets the flag and
                // redraws all rows, which makes this description visible.
                if(couponsBean.expanded){
                    return ;
                }
                mCoupons.get(position).expanded = true;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }


    /**
     * Replaces the current coupons rather than appending, and the selection and expansion flags
     * come from the new beans.
     */
    public void addData(List<CouponsBean> datalist) {
        mCoupons.clear();
        mCoupons.addAll(datalist);
        notifyDataSetChanged();
    }

    /**
     * 重置选中状态
     */
    public void resetSelected() {
        // An empty list has nothing to reset or redraw.
        if (mCoupons.size() == 0) {
            return;
        }
        for (CouponsBean cb : mCoupons) {
            cb.selected = false;
        }
        // Redraws so that every select mark switches to the unselected image.
        notifyDataSetChanged();
    }

    public void setCouponsItemClick(CouponsItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the adapter's whole coupon list after a tap. The chosen coupon is the one whose
     * selected flag is true.
     */
    public interface CouponsItemClick {
        void seltected(ArrayList<CouponsBean> couponsBeans);
    }

    /**
     * Looks the views up by id once per holder, so binding only has to set their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView couponsTitle, couponsTitleSub, couponsUsetime, couponsDes,coupons_description_title,coupons_description;
        private ImageView couponsTips, couponsSelected;


        public ViewHolder(View itemView) {
            super(itemView);
            couponsTitle = (TextView) itemView.findViewById(R.id.coupons_title);
            couponsTitleSub = (TextView) itemView.findViewById(R.id.coupons_title_sub);
            couponsUsetime = (TextView) itemView.findViewById(R.id.coupons_usetime);
            couponsDes = (TextView) itemView.findViewById(R.id.coupons_des);
            couponsTips = (ImageView) itemView.findViewById(R.id.coupons_tips);
            couponsSelected = (ImageView) itemView.findViewById(R.id.coupons_selected);
            coupons_description_title = (TextView) itemView.findViewById(R.id.coupons_description_title);
            coupons_description = (TextView) itemView.findViewById(R.id.coupons_description);
        }
    }

}
