/*
 * Binds the theme list activity's RecyclerView field to the view with id rv_theme, and clears that
 * field again on unbind.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class AllThemeActivity_ViewBinding implements Unbinder {
    private AllThemeActivity target;

    @UiThread
    public AllThemeActivity_ViewBinding(AllThemeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when rv_theme is missing from source or isn't a
        // RecyclerView, so the layout must keep that id.
        target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvTheme = null;
        target = null;
    }
}
