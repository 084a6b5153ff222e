/*
 * Shows the caller's TrendBean list as rows, each with a cover, text, theme title, author avatar
 * and name, and a like icon with its count. The list handed to the constructor is kept and changed
 * in place: setData replaces or appends to it, and each notifyPosition overload changes one row's
 * favor fields and then redraws only that row. Taps on the like icon or on the row root go, with
 * the bound position, to an OnViewClickListener. That listener has to be set through
 * setOnViewClickListener before any tap, because the click handlers call it directly.
 */
package com.altedor.dalverix.module.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.model.bean.TrendBean;
import com.altedor.dalverix.module.show.model.bean.TrendDetailBean;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.List;

public class ShowTrendAdapter extends RecyclerView.Adapter<ShowTrendAdapter.ViewHolder> {

    private Context mContext;
    private List<TrendBean> mList;
    private OnViewClickListener onViewClickListener;

    public ShowTrendAdapter(Context context, List<TrendBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_show_trend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TrendBean bean = mList.get(position);

        // cover may hold several values separated by ';', and only the first is loaded:
        // "a.jpg;b.jpg" loads "a.jpg". A null or empty cover skips the load.
        if (!TextUtils.isEmpty(bean.cover)) {
            String[] split = bean.cover.split(";");
            ImageLoader.loadCorners(split[0], holder.ivTrend, 5, true, true, false, false);
        }
        holder.tvTrendTitle.setText(bean.content);
        holder.tvTheme.setText(bean.comm_title);
        // The avatar and nickname are set only when user_info exists.
        if (bean != null && bean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(bean.user_info.head_img, holder.ivTrendUser);
            holder.tvTrendUser.setText(bean.user_info.nickname);
        }

        // The liked icon needs both a non-zero favor_id and favor_status 1; for example favor_id 7
        // with status 2 shows the unliked icon.
        if (bean.favor_id != 0&&bean.favor_status==1) {
            holder.ivTrendLike.setImageResource(R.mipmap.ic_favor_list);
        } else {
            holder.ivTrendLike.setImageResource(R.mipmap.ic_un_favor_list_solid);
        }

        holder.tvTrendLikeNumber.setText(NumberUtil.convertNumberToWan(bean.getFavorNumber()));
        // position is captured when the row is bound, so the listener gets the index this row had
        // at that time.
        holder.ivTrendLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.setOnViewClick(v, position);
            }
        });
        holder.llTrendRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.setOnViewClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * type 1 clears the list first, which is a refresh; any other type appends. For example, 10
     * rows plus setData(five items, 2) gives 15 rows, while type 1 leaves just the five. Every row
     * is then redrawn.
     */
    public void setData(List<TrendBean> list, int type) {
        if (type == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<TrendBean> getList() {
        return mList;
    }


    /**
     * Toggles the like on one row. A status other than 1 becomes 1 and favor_real goes up by one.
     * Status 1 becomes 2 and favor_real goes down by one. For example, status 2 with favor_real 4
     * becomes status 1 with 5. favor_id is overwritten in both cases.
     */
    public void notifyPosition(int position, int favor_id) {
        mList.get(position).favor_id = favor_id;
        if (mList.get(position).favor_status != 1) {
            mList.get(position).favor_status = 1;
            mList.get(position).favor_real = mList.get(position).favor_real + 1;
        } else {
            mList.get(position).favor_status = 2;
            mList.get(position).favor_real = mList.get(position).favor_real - 1;
        }
        notifyItemChanged(position);
    }

    /**
     * The row changes only when its id matches the detail bean's id; otherwise nothing changes and
     * nothing is redrawn. After copying the bean's favor state, favor_real goes up by one when the
     * new status is 1 and down by one otherwise, whatever the row's earlier status was.
     */
    public void notifyPosition(int position, TrendDetailBean bean) {
        if (mList.get(position).id == bean.id) {
            mList.get(position).favor_id = bean.favor_id;
            mList.get(position).favor_status = bean.favor_status;

            if (mList.get(position).favor_status == 1) {
                mList.get(position).favor_real = mList.get(position).favor_real + 1;
            } else {
                mList.get(position).favor_real = mList.get(position).favor_real - 1;
            }

            notifyItemChanged(position);
        }
    }

    //点击事件
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor through the
     * ShowTrendAdapter$ViewHolder_ViewBinding class above.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_trend)
        ImageView ivTrend;
        @BindView(R.id.tv_trend_title)
        TextView tvTrendTitle;
        @BindView(R.id.tv_theme)
        TextView tvTheme;
        @BindView(R.id.iv_trend_user)
        ImageView ivTrendUser;
        @BindView(R.id.tv_trend_user)
        TextView tvTrendUser;
        @BindView(R.id.iv_trend_like)
        ImageView ivTrendLike;
        @BindView(R.id.tv_trend_like_number)
        TextView tvTrendLikeNumber;
        @BindView(R.id.ll_trend_root)
        LinearLayout llTrendRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
