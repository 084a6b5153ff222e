/*
 * Shows a list of promotional activities in a RecyclerView, each row with a status badge, a
 * rounded image, a name and a time range, and opens a web page when a row is tapped. Rows come
 * only from setData, which replaces the whole backing list and redraws it. onBindViewHolder reads
 * each entry by position and builds the click target URL from the entry's fields plus the current
 * user's id, read from UserRepository.mUser. The holder looks up its four views once at creation,
 * so binding only sets values.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.ActivityBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero until setData is called; setData copies the given
     * entries into this list rather than keeping the caller's list.
     */
    private List<ActivityBean> mList = new ArrayList<>();

    private Context mContext;

    public DiscountAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_discount_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityBean activityBean = mList.get(position);
        // Status values 2, 3 and 4 each pick their own badge background and label, tested in that
        // order.
        if (activityBean.activityStatus == 2){
            holder.discount_item_status.setBackgroundResource(R.drawable.bg_gradient_ff5679_r13);
            holder.discount_item_status.setText("预热中");
        } else if (activityBean.activityStatus == 3){
            holder.discount_item_status.setBackgroundResource(R.drawable.bg_gradient_ffc71e_r13);
            holder.discount_item_status.setText("进行中");
        } else if (activityBean.activityStatus == 4){
            holder.discount_item_status.setBackgroundResource(R.drawable.bg_gradient_999999_r13);
            holder.discount_item_status.setText("已结束");
        }
        ImageLoader.loadListCorners(activityBean.pictureUrl,holder.discount_item_iv,5);
        holder.discount_item_name.setText(activityBean.activityName);
        // DateUtil.getCurrentTime15 formats start and end together into the single time text.
        holder.discount_item_time.setText(DateUtil.getCurrentTime15(activityBean.startTime,activityBean.endTime));
        // The listener is set again on every bind, so a recycled row always opens the entry now at
        // its position.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // For activityUrl "base", id 7, userId 9 and status 3 this gives
                // "base?activityId=7&userId=9&activeState=3".
                String url = activityBean.activityUrl+"?activityId="+activityBean.id+"&userId="+UserRepository.mUser.userId + "&activeState=" + activityBean.activityStatus;
                if(activityBean.shareLimit){
                    // When shareLimit is set, the share title, description and picture go along
                    // with a second URL that carries activityId and activeState but not userId.
                    // The row's context must be an Activity for the cast to succeed.
                    WebActivity.gotoWeb((Activity) v.getContext(),url,100,activityBean.shareTitle
                            ,activityBean.shareDesc,activityBean.sharePicUrl,activityBean.activityUrl+"?activityId="+activityBean.id + "&activeState=" + activityBean.activityStatus
                            ,true);
                }else {
                    WebActivity.gotoWeb((Activity) v.getContext(),url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clearing first makes this a replace, not an append, so an empty list empties the view;
     * notifyDataSetChanged then redraws every row.
     */
    public void setData(List<ActivityBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView discount_item_iv;
        TextView discount_item_status,discount_item_name,discount_item_time;

        /**
         * The lookups run once per inflated row, and each later bind reuses the stored views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.discount_item_iv);
            discount_item_iv = itemView.findViewById(R.id.discount_item_iv);
            discount_item_status = itemView.findViewById(R.id.discount_item_status);
            discount_item_name = itemView.findViewById(R.id.discount_item_name);
            discount_item_time = itemView.findViewById(R.id.discount_item_time);
        }
    }
}
