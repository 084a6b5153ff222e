/*
 * Lists ChangeBodyBean orders, one adapter_change_body row each, with the create time, end time,
 * paid amount and project name. service_status decides which bottom buttons show and what they do.
 * At bind, one switch sets the status text and button labels. At click time, the right button's
 * listener switches on the same field again. Tapping the row opens ChangeBodyOrderDetailActivity
 * for that bean, and setData swaps the list contents in place.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.ChangeBodyOrderDetailActivity;
import com.altedor.dalverix.module.user.model.entity.ChangeBodyBean;
import com.altedor.dalverix.util.NumberUtil;

import java.util.List;

public class ChangeBodyAdapter extends RecyclerView.Adapter<ChangeBodyAdapter.ViewHolder> {

    private Context mContext;

    private List<ChangeBodyBean> mList;

    public ChangeBodyAdapter(Context context, List<ChangeBodyBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_change_body, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChangeBodyBean changeBodyBean = mList.get(position);
        holder.tvChangeBodyCreateTime.setText(changeBodyBean.create_time_show);
        // The end time text is shown as it comes, with "到期" appended.
        holder.tvChangeBodyEndTime.setText(changeBodyBean.project_end_time + "到期");
        // The amount_of_real_pay value goes through NumberUtil.changeCentToYuan, and "￥" is put in
        // front of the result.
        holder.tvChangeBodyPrice.setText("￥" + NumberUtil.changeCentToYuan(changeBodyBean.amount_of_real_pay));
        holder.tvChangeBodyName.setText(changeBodyBean.project_name);

        //默认显示所有按钮，根据不同的状态来隐藏
        holder.rlChangeBodyBottomButton.setVisibility(View.VISIBLE);
        // Status 1 hides the whole button bar. Status 2 hides the left button and labels the right
        // one "服务报告". Status 3 shows both buttons with their labels. The reset to VISIBLE above
        // and the VISIBLE in case 3 both matter, because a recycled holder can carry GONE from an
        // earlier row. Other values change none of these, so the holder keeps its previous text
        // and labels.
        switch (changeBodyBean.service_status) {
            case 1:
                holder.tvChangeBodyStatus.setText("未开始");
                holder.rlChangeBodyBottomButton.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvChangeBodyStatus.setText("服务完成");
                holder.tvChangeBodyLeft.setVisibility(View.GONE);
                holder.tvChangeBodyRight.setText("服务报告");
                break;
            case 3:
                holder.tvChangeBodyStatus.setText("服务中");
                holder.tvChangeBodyLeft.setVisibility(View.VISIBLE);
                holder.tvChangeBodyLeft.setText("营养餐单");
                holder.tvChangeBodyRight.setText("运动计划");
                break;
        }

        //跳转订单详情页面
        holder.llChangeBody.setOnClickListener((v) -> {
            // mContext must be an Activity for this cast to succeed when the row is tapped.
            ChangeBodyOrderDetailActivity.start((Activity) mContext, changeBodyBean);
        });
        //改造订单左边的按钮
        holder.tvChangeBodyLeft.setOnClickListener(changeBodyBean::gotoActivityEat);
        //改造订单右边的按钮
        holder.tvChangeBodyRight.setOnClickListener(v -> {
            // The status is read when the click happens, not at bind. Status 2 opens the report,
            // status 3 opens the sport plan, and any other value does nothing. The left button's
            // listener is set for every status, but the button shows only for status 3.
            switch (changeBodyBean.service_status) {
                case 2:
                    changeBodyBean.gotoActivityReport(v);
                    break;
                case 3:
                    changeBodyBean.gotoActivitySport(v);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Refills the same list object the adapter holds and redraws every row.
     */
    public void setData(List<ChangeBodyBean> changeBodyList) {
        mList.clear();
        mList.addAll(changeBodyList);
        notifyDataSetChanged();
    }

    /**
     * Its constructor binds the fields below through ButterKnife, so they are set before
     * onBindViewHolder runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_change_body_right)
        TextView tvChangeBodyRight;
        @BindView(R.id.tv_change_body_left)
        TextView tvChangeBodyLeft;
        @BindView(R.id.rl_change_body_bottom_button)
        RelativeLayout rlChangeBodyBottomButton;
        @BindView(R.id.tv_change_body_end_time)
        TextView tvChangeBodyEndTime;
        @BindView(R.id.tv_change_body_create_time)
        TextView tvChangeBodyCreateTime;
        @BindView(R.id.tv_change_body_price)
        TextView tvChangeBodyPrice;
        @BindView(R.id.tv_change_body_name)
        TextView tvChangeBodyName;
        @BindView(R.id.tv_change_body_status)
        TextView tvChangeBodyStatus;
        @BindView(R.id.ll_change_body)
        LinearLayout llChangeBody;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
