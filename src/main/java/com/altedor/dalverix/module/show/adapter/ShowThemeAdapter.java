/*
 * Shows theme cards in a RecyclerView. Each card has a cover with rounded corners, a title, and
 * read and follow counts, and tapping the cover opens ThemeDetailActivity for that theme's id.
 * Each count is the sum of a start value and a real value, passed through
 * NumberUtil.convertNumberToWan. A left spacer view is shown on the first card only.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.show.ThemeDetailActivity;
import com.altedor.dalverix.module.show.model.bean.ThemeBean;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.List;

public class ShowThemeAdapter extends RecyclerView.Adapter<ShowThemeAdapter.ViewHolder> {
    private Context          mContext;
    /**
     * The caller's list, used directly. setData clears and refills it in place, so passing this
     * same object empties it.
     */
    private List<ThemeBean> mList;


    public ShowThemeAdapter(Context context, List<ThemeBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_show_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThemeBean dataBean = mList.get(position);
        // 5 is passed to the loader as the corner value for the cover.
        ImageLoader.loadListCorners(dataBean.cover, holder.ivThemeBg, 5);
        holder.tvThemeTitle.setText(dataBean.title);
        // For example, read_start 100 and read_real 23 give 123 before conversion, followed by the
        // suffix 阅.
        holder.tvThemeRead.setText(NumberUtil.convertNumberToWan((dataBean.read_start + dataBean.read_real)) + "阅");
        holder.tvThemeFollow.setText(NumberUtil.convertNumberToWan((dataBean.follow_start + dataBean.follow_real)) + "关注");
        // Both branches are needed because holders are reused; without GONE, a recycled first-card
        // holder would keep its spacer at later positions.
        if (position == 0) {
            holder.viewMarginLeft.setVisibility(View.VISIBLE);
        } else {
            holder.viewMarginLeft.setVisibility(View.GONE);
        }
        holder.ivThemeBg.setOnClickListener((v -> {
            // mContext must be an Activity, or this cast throws ClassCastException.
            ThemeDetailActivity.start((Activity) mContext, dataBean.id);
        }));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<ThemeBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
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
        @BindView(R.id.view_margin_left)
        View      viewMarginLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
