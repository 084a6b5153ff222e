/*
 * Attaches five view references from an inflated layout to a PlanListActivity and releases them
 * later. The constructor looks each view up by resource id and stores it in the target's field,
 * and unbind() clears the same fields. The binding keeps the target until unbind() runs, and it
 * can be unbound only once.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanListActivity_ViewBinding<T extends PlanListActivity> implements Unbinder {
    /**
     * This is non-null from construction until unbind(); null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PlanListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type, and it uses the quoted field description in the message.
        target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
        target.tvPlanComplete = Utils.findRequiredViewAsType(source, R.id.tv_plan_complete, "field 'tvPlanComplete'", TextView.class);
        target.tvPlanMedium = Utils.findRequiredViewAsType(source, R.id.tv_plan_medium, "field 'tvPlanMedium'", TextView.class);
        target.tvPlanPass = Utils.findRequiredViewAsType(source, R.id.tv_plan_pass, "field 'tvPlanPass'", TextView.class);
        target.rvPlanList = Utils.findRequiredViewAsType(source, R.id.rv_plan_list, "field 'rvPlanList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here instead of quietly nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPlanNum = null;
        target.tvPlanComplete = null;
        target.tvPlanMedium = null;
        target.tvPlanPass = null;
        target.rvPlanList = null;

        this.target = null;
    }
}
