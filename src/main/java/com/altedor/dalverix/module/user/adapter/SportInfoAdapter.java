/*
 * Lists MenuFoodBean entries in a RecyclerView, and each row shows a start-end time range and its
 * content text. The adapter keeps the list given to its constructor, and setData refills that same
 * list in place, so the caller's list changes too.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;

import java.util.List;

public class SportInfoAdapter extends RecyclerView.Adapter<SportInfoAdapter.ViewHolder> {

    private Context mContext;
    private List<MenuFoodBean> mList;

    public SportInfoAdapter(Context context, List<MenuFoodBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_change_body_sport_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuFoodBean bean = mList.get(position);
        // Joins the two times with a hyphen, so 08:00 and 09:30 become 08:00-09:30.
        holder.tvSportTime.setText(bean.start_time + "-" + bean.end_time);
        holder.tvSportContent.setText(bean.content);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sport_time)
        TextView tvSportTime;
        @BindView(R.id.tv_sport_content)
        TextView tvSportContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The parameter shadows the field, so this.mList is the adapter's own list. It is cleared,
     * filled from the argument, and then the whole list is redrawn.
     */
    public void setData(List<MenuFoodBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        this.notifyDataSetChanged();
    }
}
