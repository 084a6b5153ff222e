/*
 * Connects each view field of a PlanDetailAdapter row holder to its view inside the inflated row,
 * and later detaches them. The constructor looks up every id under the given root view and stores
 * the result on the target holder. unbind then nulls those same fields and drops the target, so it
 * can run only once per binding.
 */
package com.altedor.dalverix.module.plan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanDetailAdapter$ViewHolder_ViewBinding<T extends PlanDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public PlanDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is not found
    // under source, or when the view found is not of the class given. A layout lacking one of
    // these ids therefore fails here rather than later.
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_task_time_begin, "field 'tvTaskTimeBegin'", TextView.class);
    target.rlTaskBooked = Utils.findRequiredViewAsType(source, R.id.rl_task_booked, "field 'rlTaskBooked'", RelativeLayout.class);
    target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
    target.tvTaskMore = Utils.findRequiredViewAsType(source, R.id.tv_task_more, "field 'tvTaskMore'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.rbCoach = Utils.findRequiredViewAsType(source, R.id.rb_coach, "field 'rbCoach'", RatingBar.class);
    target.tvCoachEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_coach_evaluate, "field 'tvCoachEvaluate'", TextView.class);
    target.tvCoachComment = Utils.findRequiredViewAsType(source, R.id.tv_coach_comment, "field 'tvCoachComment'", TextView.class);
    target.rlCoachEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_coach_evaluate, "field 'rlCoachEvaluate'", RelativeLayout.class);
    // These three fields are plain View, so the lookup skips the type check and only requires the
    // id to exist.
    target.layoutCourseEvaluate = Utils.findRequiredView(source, R.id.layout_course_evaluate, "field 'layoutCourseEvaluate'");
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the row's views from the holder; the fields nulled match the
    // constructor's lookups one for one.
    target.tvTask = null;
    target.tvTaskTime = null;
    target.tvTaskName = null;
    target.tvTaskStatus = null;
    target.tvTaskTimeBegin = null;
    target.rlTaskBooked = null;
    target.rvTaskDetail = null;
    target.tvTaskMore = null;
    target.tvCourseName = null;
    target.tvCourseDetail = null;
    target.rbCoach = null;
    target.tvCoachEvaluate = null;
    target.tvCoachComment = null;
    target.rlCoachEvaluate = null;
    target.layoutCourseEvaluate = null;
    target.lineBottom = null;
    target.viewSpace = null;

    // Clearing the target is what makes the check at the top reject a repeated call.
    this.target = null;
  }
}
