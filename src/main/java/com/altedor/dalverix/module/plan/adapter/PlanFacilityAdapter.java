/*
 * Lists the equipment entries of one plan task, one adapter_plan_equipment row per
 * PlanContentFacilityBean. Each row shows the icon, the name, the training text with optional
 * calories and an optional completion rating. getItemCount caps the list at three rows until
 * setData(true) turns on show-all, and PlanDetailAdapter relies on that cap to offer its more
 * button. Tapping a row opens the facility detail screen, or for sportType 3 a screen showing only
 * the content text.
 */
package com.altedor.dalverix.module.plan.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.plan.model.entity.PlanContentFacilityBean;
import com.altedor.dalverix.module.sports.FacilityDetailActivity;
import com.altedor.dalverix.module.sports.FacilityWithoutDetailActivity;
import com.renrira.glideimageview.util.GlideApp;

import java.util.List;

public class PlanFacilityAdapter extends RecyclerView.Adapter<PlanFacilityAdapter.ViewHolder> {

    private Context mContext;

    private List<PlanContentFacilityBean> mList;

    /**
     * False until setData(true). While false, at most three rows are counted.
     */
    private boolean isShowAll;

    public PlanFacilityAdapter(Context mContext, List<PlanContentFacilityBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_plan_equipment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlanContentFacilityBean dataBean = mList.get(position);

        // Glide loads the icon from iconUrl asynchronously into the row's ImageView.
        GlideApp.with(mContext)
                .load(dataBean.iconUrl)
                .into(holder.ivEquipment);

        holder.tvEquipmentName.setText(dataBean.facilityName);

        // A calorie value of 0 leaves just the training text; for example, 120 appends ", 卡路里:
        // 120Kcal".
        if (dataBean.sportCalorie == 0) {
            holder.tvEquipmentDetail.setText(dataBean.trainContent);
        } else {
            holder.tvEquipmentDetail.setText(dataBean.trainContent + ", 卡路里: " + dataBean.sportCalorie + "Kcal");
        }
        // Any level of 0 or more shows the rating row, so 0 shows an empty rating; a negative
        // level hides the row.
        if (dataBean.completeLevel >= 0) {
            holder.rlTrainEvaluate.setVisibility(View.VISIBLE);
            holder.rbTrain.setRating(dataBean.completeLevel);
            holder.tvTrainEvaluate.setText(dataBean.content);
        } else {
            holder.rlTrainEvaluate.setVisibility(View.GONE);
        }

        holder.llPlanFacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sportType other than 3 opens the detail screen by facilityId and
                // facilityType. Type 3 opens the plain content screen only when content is
                // non-empty and otherwise ignores the tap. The context must be an Activity for the
                // cast.
                if (dataBean.sportType != 3) {
                    FacilityDetailActivity.start((Activity) mContext, dataBean.facilityId, dataBean.facilityType);
                } else {
                    if (!TextUtils.isEmpty(dataBean.content)) {
                        FacilityWithoutDetailActivity.start((Activity) mContext, dataBean.content);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // the list handed in by the plan may be missing
        if (mList == null) {
            return 0;
        }
        // For example, 5 items give 3 rows until isShowAll is set, then 5; lists of 3 or fewer are
        // never cut.
        if (mList.size() > 3 && !isShowAll) {
            return 3;
        }
        return mList.size();
    }

    public void setData(List<PlanContentFacilityBean> list) {
        // Refills the constructor's list object in place, so the caller's list changes too.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(boolean isAll) {
        // Passing false caps the rows at three again. Either way, all rows rebind.
        isShowAll = isAll;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_equipment)
        ImageView ivEquipment;
        @BindView(R.id.tv_equipment_name)
        TextView tvEquipmentName;
        @BindView(R.id.tv_equipment_detail)
        TextView tvEquipmentDetail;
        @BindView(R.id.rb_train)
        RatingBar rbTrain;
        @BindView(R.id.tv_train_evaluate)
        TextView tvTrainEvaluate;
        @BindView(R.id.rl_train_evaluate)
        RelativeLayout rlTrainEvaluate;
        @BindView(R.id.ll_plan_facility)
        LinearLayout llPlanFacility;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
