/*
 * Binds PlanContentCurrentFragment's view fields to views in a given layout by id, and routes taps
 * on the two header labels and the bottom button to its onViewClicked. The constructor does all
 * lookups and listener wiring at once; unbind reverses this and may be called only once.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanContentCurrentFragment_ViewBinding<T extends PlanContentCurrentFragment> implements Unbinder {
    protected T target;
    /**
     * These are kept so that unbind can detach the click listeners from the same view instances.
     */
    private View view2131298828;
    private View view2131298827;
    private View view2131298617;
    @UiThread
    public PlanContentCurrentFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_word_train, "field 'tvWordTrain' and method 'onViewClicked'");
        target.tvWordTrain = Utils.castView(view, R.id.tv_word_train, "field 'tvWordTrain'", TextView.class);
        view2131298828 = view;
        // The debouncing listener ignores rapid repeat taps and forwards each accepted tap to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.rvTaskDetail = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTaskDetail'", RecyclerView.class);
        target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
        target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        view2131298617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewEmpty = Utils.findRequiredView(source, R.id.ll_plan_empty, "field 'viewEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvWordTrain = null;
        target.tvWordRm = null;
        target.rvTaskDetail = null;
        target.svDetail = null;
        target.tvBottom = null;
        target.viewEmpty = null;

        // The listeners capture target, so removing them keeps the views from holding references
        // back to the fragment.
        view2131298828.setOnClickListener(null);
        view2131298828 = null;
        view2131298827.setOnClickListener(null);
        view2131298827 = null;
        view2131298617.setOnClickListener(null);
        view2131298617 = null;

        this.target = null;
    }
}
