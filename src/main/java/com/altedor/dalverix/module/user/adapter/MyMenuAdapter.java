/*
 * Lists menu entries in a RecyclerView, one row per meal with a meal icon, a meal label, a calorie
 * figure, a food icon and the meal's content text. Each row's views are attached through
 * ButterKnife when the holder is created. onBindViewHolder picks icons and label from the entry's
 * menu type id and punch status. The list handed in at construction is kept as is, and setData
 * rewrites that same list in place, so the caller and the adapter share it.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;

import java.util.List;

public class MyMenuAdapter extends RecyclerView.Adapter<MyMenuAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Not copied: this is the caller's list, and setData clears and refills it, so the caller sees
     * the change too; a null list fails at getItemCount.
     */
    private List<MenuFoodBean> mList;

    public MyMenuAdapter(Context context, List<MenuFoodBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_my_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        MenuFoodBean menuFoodBean = mList.get(position);
        // Types 1 to 4 each choose a meal icon, a label and a food icon; any other id skips the
        // switch and leaves those three views as the recycled row last had them.
        switch (menuFoodBean.metamorphosis_menu_type_id){
            case 1:
                // A punch_status of 1 selects the gray variant of the meal icon, any other value
                // the colored one; every case repeats this test.
                if (menuFoodBean.punch_status == 1) {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.meun_breakfast_gray).into(holder.ivMenuTimeType);
                } else {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.meun_breakfast).into(holder.ivMenuTimeType);
                }
                holder.tvMenuTimeType.setText("早餐");
                Glide.with(holder.ivMenuFoodType).load(R.mipmap.ic_breakfast_break).into(holder.ivMenuFoodType);
                break;
            case 2:
                if (menuFoodBean.punch_status == 1) {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_lunch_gray).into(holder.ivMenuTimeType);
                } else {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_lunch).into(holder.ivMenuTimeType);
                }
                holder.tvMenuTimeType.setText("午餐");
                Glide.with(holder.ivMenuFoodType).load(R.mipmap.ic_lunch_meat).into(holder.ivMenuFoodType);
                break;
            case 3:
                if (menuFoodBean.punch_status == 1) {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_dinner_gray).into(holder.ivMenuTimeType);
                } else {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_dinner).into(holder.ivMenuTimeType);
                }
                holder.tvMenuTimeType.setText("晚餐");
                Glide.with(holder.ivMenuFoodType).load(R.mipmap.ic_dinner_fish).into(holder.ivMenuFoodType);
                break;
            case 4:
                if (menuFoodBean.punch_status == 1) {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_addition_gray).into(holder.ivMenuTimeType);
                } else {
                    Glide.with(holder.ivMenuTimeType).load(R.mipmap.menu_addition).into(holder.ivMenuTimeType);
                }
                holder.tvMenuTimeType.setText("加餐");
                Glide.with(holder.ivMenuFoodType).load(R.mipmap.ic_addition_cake).into(holder.ivMenuFoodType);
                break;
        }
        // TextUtils.isEmpty is true for both null and "", so a missing calorie value shows "0"
        // instead of blank text or a value left from a recycled row.
        if(!TextUtils.isEmpty(menuFoodBean.calories)){
            holder.tvMenuCalorie.setText(menuFoodBean.calories);
        }else{
            holder.tvMenuCalorie.setText("0");
        }
        holder.tvMenuContent.setText(menuFoodBean.content);
    }

    @Override
    public int getItemCount(){
        return mList.size();
    }

    /**
     * Because mList may be the caller's own list, passing that same list here clears it before
     * addAll runs, and the result is an empty list.
     */
    public void setData(List<MenuFoodBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_menu_time_type)
        ImageView ivMenuTimeType;

        @BindView(R.id.tv_menu_time_type)
        TextView tvMenuTimeType;

        @BindView(R.id.tv_menu_calorie)
        TextView tvMenuCalorie;

        @BindView(R.id.tv_menu_content)
        TextView tvMenuContent;

        @BindView(R.id.iv_menu_food_type)
        ImageView ivMenuFoodType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
