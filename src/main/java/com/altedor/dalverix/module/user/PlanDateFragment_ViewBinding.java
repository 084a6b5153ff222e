/*
 * Fills PlanDateFragment.weekArray from the array_week string resource and binds no views or
 * listeners. unbind therefore only clears the target reference, and throws if it is called a
 * second time.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.altedor.dalverix.R;

public class PlanDateFragment_ViewBinding<T extends PlanDateFragment> implements Unbinder {
    protected T target;

    @Deprecated
    @UiThread
    public PlanDateFragment_ViewBinding(T target, View source) {
        // The View form just passes on the view's Context, which is enough to read the resource.
        this(target, source.getContext());
    }

    @UiThread
    public PlanDateFragment_ViewBinding(T target, Context context) {
        this.target = target;

        target.weekArray = context.getResources().getStringArray(R.array.array_week);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
