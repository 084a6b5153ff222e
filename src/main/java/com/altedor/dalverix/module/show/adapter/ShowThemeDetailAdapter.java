/*
 * Shows theme rows in a RecyclerView with a cover, a title, read and follow counts, and a follow
 * button. Tapping a row opens ThemeDetailActivity. Tapping the button only reports the view and
 * position to the listener set by setOnViewClickListener. The owner then calls notifyPosition to
 * flip that item's follow state locally, adjust its count and redraw the row. The listener must be
 * set before any button is tapped.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.ThemeDetailActivity;
import com.altedor.dalverix.module.show.model.bean.ThemeBean;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.ToastUtil;

import java.util.List;

public class ShowThemeDetailAdapter extends RecyclerView.Adapter<ShowThemeDetailAdapter.ViewHolder> {
    private Context          mContext;
    private List<ThemeBean> mList;
    /**
     * Null until setOnViewClickListener runs; a follow tap before then throws
     * NullPointerException.
     */
    private OnViewClickListener onViewClickListener;

    public ShowThemeDetailAdapter(Context context, List<ThemeBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_theme_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThemeBean dataBean = mList.get(position);
        ImageLoader.loadListCorners(dataBean.cover, holder.ivThemeBg, 5);
        holder.tvThemeTitle.setText(dataBean.title);
        // Shown counts are start plus real values; for example, follow_start 50 and follow_real 10
        // give 60, which notifyPosition moves to 61 or 59.
        holder.tvThemeRead.setText(NumberUtil.convertNumberToWan((dataBean.read_start + dataBean.read_real)) + "阅读");
        holder.tvThemeFollow.setText(NumberUtil.convertNumberToWan((dataBean.follow_start + dataBean.follow_real)) + "关注");

        // A row counts as followed only when follow_status is 1 and follow_id is nonzero. Any
        // other pair, such as status 1 with id 0, shows +关注 in pink.
        if (dataBean.follow_status == 1 && dataBean.follow_id != 0) {
            holder.btThemeFollow.setText("已关注");
            holder.btThemeFollow.setTextColor(mContext.getResources().getColor(R.color.color_text_common_gray));
        } else {
            holder.btThemeFollow.setText("+关注");
            holder.btThemeFollow.setTextColor(mContext.getResources().getColor(R.color.pink_date));
        }

        holder.rlRoot.setOnClickListener((v -> {
            ThemeDetailActivity.start((Activity) mContext, dataBean.id);
        }));

        // The button does no follow work itself; state changes arrive later through
        // notifyPosition.
        holder.btThemeFollow.setOnClickListener((v -> {
            onViewClickListener.setOnViewClick(v, position);
        }));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Refills the constructor's list in place and redraws all rows; passing that same list object
     * empties it first.
     */
    public void setData(List<ThemeBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ThemeBean> getList() {
        return mList;
    }

    /**
     * Toggles one item's follow state locally. Any status other than 1 becomes 1 and follow_real
     * rises by one. Status 1 becomes 2 and follow_real falls by one. Each branch shows a matching
     * toast. For example, status 2 with follow_real 10 becomes status 1 with follow_real 11.
     */
    public void notifyPosition(int position, int followId) {
        // followId is stored in both branches. The button reads 已关注 only if it is nonzero together
        // with status 1.
        mList.get(position).follow_id = followId;
        if (mList.get(position).follow_status != 1) {
            mList.get(position).follow_status = 1;
            mList.get(position).follow_real = mList.get(position).follow_real + 1;
            ToastUtil.show("已经成功关注");
        } else {
            mList.get(position).follow_status = 2;
            mList.get(position).follow_real = mList.get(position).follow_real - 1;
            ToastUtil.show("已经取消关注");
        }

        // Rebinds just this row so the button text, colour and follow count refresh.
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_theme_bg)
        ImageView ivThemeBg;
        @BindView(R.id.tv_theme_title)
        TextView  tvThemeTitle;
        @BindView(R.id.tv_theme_read)
        TextView  tvThemeRead;
        @BindView(R.id.tv_theme_follow)
        TextView  tvThemeFollow;
        @BindView(R.id.bt_theme_follow)
        Button    btThemeFollow;
        @BindView(R.id.rl_theme_root)
        RelativeLayout    rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
