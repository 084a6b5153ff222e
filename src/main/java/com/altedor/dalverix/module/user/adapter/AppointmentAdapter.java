/*
 * Shows a list of appointment orders in a RecyclerView and opens a follow-up screen when a row is
 * tapped. onBindViewHolder fills each row from the AppointmentBean at that position. It formats
 * the time range, and for orderType 4 or 5 it adds the coach name. The status label and the
 * evaluate label are chosen from appointmentStatus and orderType. The tap handler first checks for
 * appeal orders and otherwise picks the screen by appointmentStatus and orderType. addData shares
 * the caller's list and either replaces or extends it by page.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.sports.SportShareAnalyseActivity;
import com.altedor.dalverix.module.user.AppealOrderProcessActivity;
import com.altedor.dalverix.module.user.AppealResultActivity;
import com.altedor.dalverix.module.user.model.entity.AppointmentBean;
import com.altedor.dalverix.util.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {

    private Context mContext;
    private List<AppointmentBean> mList;
    /**
     * Default-locale pattern; for a start on March 5 at 09:00 it gives "03月05日". It is combined
     * with simpleDateFormat1 ("09:00") to build the row's time range.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");

    public AppointmentAdapter(Context mContext, List<AppointmentBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_appointment_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppointmentBean dataBean = mList.get(position);
        ImageLoader.loadListCorners(dataBean.coverImage, holder.ivAppointmentImage, 2);
        holder.tvAppointmentName.setText(dataBean.appointmentName);
        holder.tvAppointmentStore.setText(dataBean.storeName);
        // startTime and endTime must be values SimpleDateFormat.format accepts, a Date or a
        // millisecond Number. For orderType 4 or 5 the text is like "03月05日 09:00~10:30 name"; for
        // other types the coach name is left off.
        if (dataBean.orderType == 4 || dataBean.orderType == 5) {
            holder.tvAppointmentTime.setText(simpleDateFormat.format(dataBean.startTime) + " " + simpleDateFormat1.format(dataBean.startTime) + "~" + simpleDateFormat1.format(dataBean.endTime) + " " + dataBean.coachName);
        } else {
            holder.tvAppointmentTime.setText(simpleDateFormat.format(dataBean.startTime) + " " + simpleDateFormat1.format(dataBean.startTime) + "~" + simpleDateFormat1.format(dataBean.endTime));
        }

        // The color and visibility are reset on every bind because holders are recycled. Without
        // the reset, a pink label or a visible evaluate label from an earlier row would carry
        // over.
        holder.tvAppointmentStatus.setTextColor(mContext.getResources().getColor(R.color.color_text_common_gray_mid));
        holder.tvAppointmentEvaluateStatus.setVisibility(View.GONE);
        // Statuses 2 and 3 turn the label pink, and 1, 4 and 5 keep the gray color. Any other
        // value leaves the text from the holder's previous row.
        switch (dataBean.appointmentStatus) {
            case 1:
                holder.tvAppointmentStatus.setText("未开始");
                break;
            case 2:
                holder.tvAppointmentStatus.setText("已开始");
                holder.tvAppointmentStatus.setTextColor(mContext.getResources().getColor(R.color.main_pink));
                break;
            case 3:
                holder.tvAppointmentStatus.setText("超时中");
                holder.tvAppointmentStatus.setTextColor(mContext.getResources().getColor(R.color.main_pink));
                break;
            case 4:
                holder.tvAppointmentStatus.setText("已完成");
                // The evaluate label appears only for completed rows (status 4) whose orderType is
                // 2 or 3 and whose commentStatus is not 1.
                if ((dataBean.orderType == 2 || dataBean.orderType == 3) && dataBean.commentStatus != 1) {
                    holder.tvAppointmentEvaluateStatus.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                holder.tvAppointmentStatus.setText("已取消");
                break;
        }

        holder.rlAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 申诉处理
                if (dataBean.appealSign == 1 && dataBean.appointmentStatus != 4) {
                    // An appeal order that is not completed opens the result screen when
                    // appealResult is 1, and otherwise the process screen.
                    boolean result = dataBean.appealResult == 1;
                    if (result) {
                        // This branch casts mContext, so the adapter must be built with an
                        // Activity. The other branches use the clicked view's context instead.
                        AppealResultActivity.start((Activity) mContext, dataBean.orderId);
                    } else {
                        AppealOrderProcessActivity.start((Activity) mContext, dataBean.orderId);
                    }

                } else {
                    // Statuses 1, 2, 3 and 5 open AppointmentUseActivity with orderType 1–3 passed
                    // as its mode. Status 4 opens a share screen. Any other combination does
                    // nothing.
                    switch (dataBean.appointmentStatus) {
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                            if (dataBean.orderType == 1) {
                                AppointmentUseActivity.start((Activity) v.getContext(), dataBean.orderId + "", 1);
                            } else if(dataBean.orderType == 2){
                                AppointmentUseActivity.start((Activity) v.getContext(), dataBean.orderId+"", 2);
                            } else if(dataBean.orderType == 3){
                                AppointmentUseActivity.start((Activity) v.getContext(), dataBean.orderId+"", 3);
                            }
                            break;
                        case 4:
                            if (dataBean.orderType == 1) {
                                // The empty-string concatenation turns orderSn into a String.
                                SportShareActivity.startOrder((Activity) v.getContext(), 1, dataBean.storeName, dataBean.orderSn + "", "", "");
                            } else if(dataBean.orderType == 2){
                                // orderType 2 passes mode 1 and orderType 3 passes mode 2, with
                                // the same schedule, name, start time and store.
                                SportShareAnalyseActivity.start((Activity) v.getContext(), 1, dataBean.scheduleId+"",dataBean.appointmentName,dataBean.startTime,dataBean.storeName);
                            } else if(dataBean.orderType == 3){
                                SportShareAnalyseActivity.start((Activity) v.getContext(), 2, dataBean.scheduleId+"", dataBean.appointmentName,dataBean.startTime,dataBean.storeName);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Page 1 empties the list before appending, and later pages append. mList is the list passed
     * to the constructor, so the caller's list changes in place. notifyDataSetChanged then redraws
     * every row.
     */
    public void addData(@NonNull List<AppointmentBean> list, int page) {
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_appointment_image)
        ImageView ivAppointmentImage;
        @BindView(R.id.tv_appointment_name)
        TextView tvAppointmentName;
        @BindView(R.id.tv_appointment_time)
        TextView tvAppointmentTime;
        @BindView(R.id.tv_appointment_store)
        TextView tvAppointmentStore;
        @BindView(R.id.tv_appointment_status)
        TextView tvAppointmentStatus;
        @BindView(R.id.tv_appointment_evaluate_status)
        TextView tvAppointmentEvaluateStatus;
        @BindView(R.id.rl_appointment)
        RelativeLayout rlAppointment;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding goes through AppointmentAdapter$ViewHolder_ViewBinding, so every @BindView
            // field is set before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }

}
