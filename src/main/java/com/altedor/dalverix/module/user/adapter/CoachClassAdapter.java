/*
 * Shows CoachBean.ClassList items as adapter_coach_class rows, each with a rounded image and a
 * title. The list is kept by reference, and setData refills it in place. Only the first row gets a
 * leading spacer view.
 */
package com.altedor.dalverix.module.user.adapter;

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
import com.altedor.dalverix.module.sports.model.entity.CoachBean;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.List;

public class CoachClassAdapter extends RecyclerView.Adapter<CoachClassAdapter.ViewHolder> {

    private Context mContext;

    private List<CoachBean.ClassList> mList;

    public CoachClassAdapter(Context mContext, List<CoachBean.ClassList> classListList) {
        this.mContext = mContext;
        this.mList = classListList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_coach_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CoachBean.ClassList classList = mList.get(position);

        // Loads the class image with a corner radius of 6 through ImageLoader.
        ImageLoader.loadListCorners(classList.image, holder.ivCoachClass, 6);

        holder.tvCoachClass.setText(classList.title);

        // Position 0 shows the spacer, and position 3, for example, hides it. The GONE branch
        // matters because a holder that once showed row 0 can be reused at another position.
        if (position == 0) {
            holder.viewMarginLeft.setVisibility(View.VISIBLE);
        } else {
            holder.viewMarginLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the same list object, then notifyDataSetChanged rebinds all rows. The
     * spacer is then recomputed for whichever row is now first.
     */
    public void setData(List<CoachBean.ClassList> classListList) {
        mList.clear();
        mList.addAll(classListList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_coach_class)
        ImageView ivCoachClass;
        @BindView(R.id.tv_coach_class)
        TextView tvCoachClass;
        @BindView(R.id.view_margin_left)
        View viewMarginLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
