/*
 * Connects a PlanContentFragment to the views of its inflated layout, and undoes that connection
 * when the fragment is torn down. The constructor looks up each view by id in the source view and
 * assigns it to the matching field of the target. If a view is missing or has the wrong type, the
 * lookup throws with a message naming the field. Two text views also get click listeners that call
 * the target's onViewClicked. Those two views are kept in private fields so that unbind can detach
 * their listeners after every target field has been set to null.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanContentFragment_ViewBinding<T extends PlanContentFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_word_train view so unbind can still remove its listener after
     * target.tvWordTrain has been set to null.
     */
    private View view2131298828;
    /**
     * Holds the tv_word_rm view for the same reason as the field above.
     */
    private View view2131298827;

    @UiThread
    public PlanContentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvPlanContent = Utils.findRequiredViewAsType(source, R.id.rv_plan_content, "field 'rvPlanContent'", RecyclerView.class);
        // The lookup and the cast are separate steps because this one view fills a field and also
        // takes a click listener.
        view = Utils.findRequiredView(source, R.id.tv_word_train, "field 'tvWordTrain' and method 'onViewClicked'");
        target.tvWordTrain = Utils.castView(view, R.id.tv_word_train, "field 'tvWordTrain'", TextView.class);
        view2131298828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same handler, so onViewClicked has to tell them
                // apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_word_rm, "field 'tvWordRm' and method 'onViewClicked'");
        target.tvWordRm = Utils.castView(view, R.id.tv_word_rm, "field 'tvWordRm'", TextView.class);
        view2131298827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPlanEmpty = Utils.findRequiredViewAsType(source, R.id.ll_plan_empty, "field 'llPlanEmpty'", LinearLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_plan_list, "field 'rlList'", RelativeLayout.class);
        target.tvCompletePercent = Utils.findRequiredViewAsType(source, R.id.tv_complete_percent, "field 'tvCompletePercent'", TextView.class);
        target.tvCompleteCycle = Utils.findRequiredViewAsType(source, R.id.tv_complete_cycle, "field 'tvCompleteCycle'", TextView.class);
        target.tvCompleteDays = Utils.findRequiredViewAsType(source, R.id.tv_complete_days, "field 'tvCompleteDays'", TextView.class);
        target.tvCompleteCalorie = Utils.findRequiredViewAsType(source, R.id.tv_complete_calorie, "field 'tvCompleteCalorie'", TextView.class);
        target.tvCompleteWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_weight, "field 'tvCompleteWeight'", TextView.class);
        target.tvCompleteDevice = Utils.findRequiredViewAsType(source, R.id.tv_complete_device, "field 'tvCompleteDevice'", TextView.class);
        target.tvCompleteDeviceAll = Utils.findRequiredViewAsType(source, R.id.tv_complete_device_all, "field 'tvCompleteDeviceAll'", TextView.class);
        target.svComplete = Utils.findRequiredViewAsType(source, R.id.sv_plan_complete, "field 'svComplete'", ScrollView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_plan_content, "field 'svContent'", ScrollView.class);
        target.rlCompleteTxt = Utils.findRequiredViewAsType(source, R.id.rl_complete_txt, "field 'rlCompleteTxt'", RelativeLayout.class);
        // No type is checked here, so any kind of view with the id view_line satisfies the
        // viewLine field.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once per binding, because this.target is cleared at the end and a second
        // call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvPlanContent = null;
        target.tvWordTrain = null;
        target.tvWordRm = null;
        target.llPlanEmpty = null;
        target.rlList = null;
        target.tvCompletePercent = null;
        target.tvCompleteCycle = null;
        target.tvCompleteDays = null;
        target.tvCompleteCalorie = null;
        target.tvCompleteWeight = null;
        target.tvCompleteDevice = null;
        target.tvCompleteDeviceAll = null;
        target.svComplete = null;
        target.svContent = null;
        target.rlCompleteTxt = null;
        target.viewLine = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the fragment through target.
        view2131298828.setOnClickListener(null);
        view2131298828 = null;
        view2131298827.setOnClickListener(null);
        view2131298827 = null;

        this.target = null;
    }
}
