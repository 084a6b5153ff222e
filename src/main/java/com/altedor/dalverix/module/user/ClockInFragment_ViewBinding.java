/*
 * Connects a ClockInFragment to the list and empty-state views in its inflated layout, and clears
 * those view fields again when unbind is called, so the fragment holds no views once they are
 * released.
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

public class ClockInFragment_ViewBinding<T extends ClockInFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClockInFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.tvNull = null;

        this.target = null;
    }
}
