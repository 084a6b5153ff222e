/*
 * Binds a day's plan tasks, one layout_plan_content row per PlanContentDetailBean, and lets the
 * user book, open or expand each task from its row. setData replaces the list and records the
 * plan-wide flags (bottom mode from planType, and dateStatus) that onBindViewHolder reads for
 * every row. Each bind first resets the views it toggles, then picks the status button, booking
 * row and detail section from the task's finish, appointment and order states and its courseType.
 * Equipment tasks nest a PlanFacilityAdapter per row, and clicks start other screens by casting
 * the stored context to Activity, so the adapter must be built with an Activity.
 */
package com.altedor.dalverix.module.plan.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.StoreListActivity;
import com.altedor.dalverix.module.home.TeamListActivity;
import com.altedor.dalverix.module.plan.model.entity.PlanContentBean;
import com.altedor.dalverix.module.plan.model.entity.PlanContentCourseBean;
import com.altedor.dalverix.module.plan.model.entity.PlanContentDetailBean;

import java.util.List;

public class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailAdapter.ViewHolder> {

    /**
     * Plan-wide value from setData. Only 0 is tested, and then every unfinished task shows the
     * grey unfinished label with no click action, overriding the other status choices.
     */
    private int dateStatus;

    /**
     * Used for inflating and for resources, and cast to Activity as the screen that click handlers
     * start other screens from.
     */
    private Context mContext;

    /**
     * The list given to the constructor, not a copy: setData clears and refills this same object,
     * so the caller's list changes too. It must not be null, since getItemCount reads its size.
     */
    private List<PlanContentDetailBean> mList;

    /**
     * True when the last setData saw planType 1. Unfinished rows then hide both their booking row
     * and their status button.
     */
    private boolean isBottomShow;
    private int planDay;

    public PlanDetailAdapter(Context mContext, List<PlanContentDetailBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_plan_content, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PlanContentDetailBean dataBean = mList.get(position);
        // Only the first two positions set the task heading and divider: position 0 shows its
        // bottom line and position 1 hides it.
        switch (position) {
            case 0:
                holder.tvTask.setText("任务一:");
                holder.lineBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvTask.setText("任务二:");
                holder.lineBottom.setVisibility(View.INVISIBLE);
                break;
        }
        // A length of 0 hides the duration; for example, 45 shows "45分钟".
        if (dataBean.courseLength == 0) {
            holder.tvTaskTime.setVisibility(View.GONE);
        } else {
            holder.tvTaskTime.setVisibility(View.VISIBLE);
            holder.tvTaskTime.setText(dataBean.courseLength + "分钟");
        }
        holder.tvTaskName.setText(dataBean.courseName);

        // Holders are reused, so the booking row starts hidden and is shown only by the
        // booked-but-not-started case below.
        holder.rlTaskBooked.setVisibility(View.GONE);
        if (dataBean.finishStatus == 0) {//未完成
            if (dataBean.appointmentStatus == 0) {//未预约
                holder.tvTaskStatus.setVisibility(View.VISIBLE);
                holder.tvTaskStatus.setText("去预约");
                holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.pink_date));
                holder.tvTaskStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_ff5679_r100));
                holder.tvTaskStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // courseType 1 opens the store list, and 2 opens the team list with the
                        // course level passed as a string. Any other type ignores the tap.
                        switch (dataBean.courseType) {
                            case 1:
                                StoreListActivity.start((Activity) mContext);
                                break;
                            case 2:
                                TeamListActivity.start((Activity) mContext, true, "" + dataBean.courseLevel);
                                break;
                        }
                    }
                });
            } else if (dataBean.appointmentStatus == 1) {//已预约
                // orderStatus 0 swaps the status button for the booking row with its time text, 1
                // shows a filled in-progress button, and 2 falls back to the same booking button
                // as an unbooked task. Both 0 and 1 open the booking screen with orderId and a
                // type equal to courseType when that is 1 or 2.
                switch (dataBean.orderStatus) {
                    case 0://预约未开始
                        holder.tvTaskStatus.setVisibility(View.GONE);
                        holder.rlTaskBooked.setVisibility(View.VISIBLE);
                        holder.tvTaskTimeBegin.setText(dataBean.points);
                        holder.rlTaskBooked.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (dataBean.courseType) {
                                    case 1:
                                        AppointmentUseActivity.start((Activity) mContext, dataBean.orderId, 1);
                                        break;
                                    case 2:
                                        AppointmentUseActivity.start((Activity) mContext, dataBean.orderId, 2);
                                        break;
                                }
                            }
                        });
                        break;
                    case 1://进行中
                        holder.tvTaskStatus.setVisibility(View.VISIBLE);
                        holder.tvTaskStatus.setText("进行中");
                        holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.tvTaskStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_ff5679_r100));
                        holder.tvTaskStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (dataBean.courseType) {
                                    case 1:
                                        AppointmentUseActivity.start((Activity) mContext, dataBean.orderId, 1);
                                        break;
                                    case 2:
                                        AppointmentUseActivity.start((Activity) mContext, dataBean.orderId, 2);
                                        break;
                                }
                            }
                        });
                        break;
                    case 2://已结束
                        holder.tvTaskStatus.setVisibility(View.VISIBLE);
                        holder.tvTaskStatus.setText("去预约");
                        holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.pink_date));
                        holder.tvTaskStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_ff5679_r100));
                        holder.tvTaskStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (dataBean.courseType) {
                                    case 1:
                                        StoreListActivity.start((Activity) mContext);
                                        break;
                                    case 2:
                                        TeamListActivity.start((Activity) mContext, true, "" + dataBean.courseLevel);
                                        break;
                                }
                            }
                        });
                        break;
                }
            }

            // Applied after the status choice, so it wins over every branch above; finished rows
            // are not affected.
            if (isBottomShow) {
                holder.rlTaskBooked.setVisibility(View.GONE);
                holder.tvTaskStatus.setVisibility(View.GONE);
            }
        } else {//完成
            holder.tvTaskStatus.setVisibility(View.VISIBLE);
            holder.tvTaskStatus.setText("已完成");
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTaskStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_ff5679_r100));
            // Cleared so a recycled holder does not keep a listener from an earlier row.
            holder.tvTaskStatus.setOnClickListener(null);

        }

        // Runs last, so for an unfinished task with dateStatus 0 it overrides every earlier
        // choice, even re-showing a status button that isBottomShow hid. The booking row keeps
        // whatever visibility was set above.
        if (dataBean.finishStatus == 0 && dateStatus == 0) {
            holder.tvTaskStatus.setVisibility(View.VISIBLE);
            holder.tvTaskStatus.setText("未完成");
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTaskStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_999999_r100));
            holder.tvTaskStatus.setOnClickListener(null);
        }

        // All three detail areas start hidden on each bind, and only the branch for this
        // courseType shows its own.
        holder.rvTaskDetail.setVisibility(View.GONE);
        holder.tvTaskMore.setVisibility(View.GONE);
        holder.layoutCourseEvaluate.setVisibility(View.GONE);
        if (dataBean.courseType == 1) {//设备
            holder.rvTaskDetail.setVisibility(View.VISIBLE);
            // Single-column grid. A new PlanFacilityAdapter is built on every bind over the bean's
            // facility list, which may be null because that adapter counts a null list as empty.
            GridLayoutManager manager = new GridLayoutManager(mContext, 1);
            holder.rvTaskDetail.setLayoutManager(manager);

            final PlanFacilityAdapter planFacilityAdapter = new PlanFacilityAdapter(mContext, dataBean.planUserFacilityList);
            holder.rvTaskDetail.setAdapter(planFacilityAdapter);

            // PlanFacilityAdapter shows at most 3 items until told to show all, so the more button
            // appears only when something is hidden. For example, 5 facilities show 3, and a tap
            // calls setData(true) to show all 5 and hides the button.
            if (dataBean.planUserFacilityList != null && dataBean.planUserFacilityList.size() > 3) {
                holder.tvTaskMore.setVisibility(View.VISIBLE);
                holder.tvTaskMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        planFacilityAdapter.setData(true);
                        holder.tvTaskMore.setVisibility(View.GONE);
                    }
                });
            }
        } else {//课程
            holder.layoutCourseEvaluate.setVisibility(View.VISIBLE);
            // Only the first team entry is read for the course texts and evaluation.
            if (dataBean.planUserTeamList != null && dataBean.planUserTeamList.size() > 0) {
                PlanContentCourseBean courseBean = dataBean.planUserTeamList.get(0);

                // Unbooked tasks show the course description, while booked ones show the booked
                // course name instead.
                if (dataBean.appointmentStatus == 0) {
                    holder.tvCourseName.setVisibility(View.GONE);
                    holder.tvCourseDetail.setVisibility(View.VISIBLE);
                    holder.tvCourseDetail.setText(courseBean.detail);
                } else {
                    holder.tvCourseName.setVisibility(View.VISIBLE);
                    holder.tvCourseDetail.setVisibility(View.GONE);

                    holder.tvCourseName.setText("已预约: " + courseBean.courseName);
                }

                //未预约，预约已结束
                if (dataBean.finishStatus == 0 && dataBean.orderStatus == 2) {
                    // An unfinished task whose order has ended reverts to the description, even
                    // though appointmentStatus marks it as booked.
                    holder.tvCourseName.setVisibility(View.GONE);
                    holder.tvCourseDetail.setVisibility(View.VISIBLE);
                    holder.tvCourseDetail.setText(courseBean.detail);
                }

                // Finished tasks show the coach rating, evaluation text and comment and drop the
                // spacer. Otherwise the spacer shows and the evaluation block hides.
                if (dataBean.finishStatus == 1) {
                    holder.viewSpace.setVisibility(View.GONE);
                    holder.rlCoachEvaluate.setVisibility(View.VISIBLE);
                    holder.rbCoach.setRating(courseBean.evaluateLevel);
                    holder.tvCoachEvaluate.setText(courseBean.content);
                    holder.tvCoachComment.setText(courseBean.evaluateComment);
                } else {
                    holder.viewSpace.setVisibility(View.VISIBLE);
                    holder.rlCoachEvaluate.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every task, not just the two positions that get headings.
        return mList.size();
    }

    public void setData(PlanContentBean bean) {
        // Refills the constructor's list in place, then records planType 1 as bottom mode along
        // with planDay and dateStatus. A single full refresh follows, so every row rebinds with
        // the new flags.
        mList.clear();
        mList.addAll(bean.planResult);
        isBottomShow = bean.planType == 1;
        planDay = bean.planDay;
        dateStatus = bean.dateStatus;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task)
        TextView tvTask;
        @BindView(R.id.tv_task_time)
        TextView tvTaskTime;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_status)
        TextView tvTaskStatus;
        @BindView(R.id.tv_task_time_begin)
        TextView tvTaskTimeBegin;
        @BindView(R.id.rl_task_booked)
        RelativeLayout rlTaskBooked;
        @BindView(R.id.rv_task_detail)
        RecyclerView rvTaskDetail;
        @BindView(R.id.tv_task_more)
        TextView tvTaskMore;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_detail)
        TextView tvCourseDetail;
        @BindView(R.id.rb_coach)
        RatingBar rbCoach;
        @BindView(R.id.tv_coach_evaluate)
        TextView tvCoachEvaluate;
        @BindView(R.id.tv_coach_comment)
        TextView tvCoachComment;
        @BindView(R.id.rl_coach_evaluate)
        RelativeLayout rlCoachEvaluate;
        @BindView(R.id.layout_course_evaluate)
        View layoutCourseEvaluate;
        @BindView(R.id.line_bottom)
        View lineBottom;
        @BindView(R.id.view_space)
        View viewSpace;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
