/*
 * Connects one row of the plan history list to its seven views. Each view is found by id in the
 * row view and cast to the type of its field. The lookup throws with the field name if a view is
 * missing or has another type. unbind sets each of those fields to null, then clears target, so
 * calling it a second time throws.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanListActivity$PlanAdapter$ViewHolder_ViewBinding<T extends PlanListActivity.PlanAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PlanListActivity$PlanAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
        target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
        target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tv_plan_status, "field 'tvPlanStatus'", TextView.class);
        target.rtbPlan = Utils.findRequiredViewAsType(source, R.id.rtb_plan, "field 'rtbPlan'", RatingBar.class);
        target.tvPlanPercent = Utils.findRequiredViewAsType(source, R.id.tv_plan_percent, "field 'tvPlanPercent'", TextView.class);
        target.rlPercent = Utils.findRequiredViewAsType(source, R.id.rl_percent, "field 'rlPercent'", RelativeLayout.class);
        // The field llPlan takes the view whose id is ll_plan_history. onBindViewHolder puts the
        // row's click listener on it.
        target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan_history, "field 'llPlan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is cleared at the end, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPlanName = null;
        target.tvPlanDate = null;
        target.tvPlanStatus = null;
        target.rtbPlan = null;
        target.tvPlanPercent = null;
        target.rlPercent = null;
        target.llPlan = null;

        this.target = null;
    }
}
