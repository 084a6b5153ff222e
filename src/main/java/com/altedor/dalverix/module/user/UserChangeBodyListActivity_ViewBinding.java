/*
 * Butter Knife binding for the activity's list: the constructor looks up rv_change_body in the
 * source view and stores it in rvChangeBody, and unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class UserChangeBodyListActivity_ViewBinding<T extends UserChangeBodyListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UserChangeBodyListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Binding fails at once if the layout lacks this id or it is not a RecyclerView.
        target.rvChangeBody = Utils.findRequiredViewAsType(source, R.id.rv_change_body, "field 'rvChangeBody'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvChangeBody = null;
        this.target = null;
    }
}
