/*
 * Binds ShowMeFragment's views and resources. The constructor finds each required view by id,
 * casts it to the field's type, and stores it on the fragment. It forwards camera-icon clicks
 * through a debouncing listener to onViewClicked and loads the tab-label array. unbind reverses
 * this by clearing the fields and the listener. A second call to unbind throws.
 */
package com.altedor.dalverix.module.show;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;

public class ShowMeFragment_ViewBinding<T extends ShowMeFragment> implements Unbinder {
    protected T target;

    private View ivShowCameraView;

    @UiThread
    public ShowMeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.showTab = Utils.findRequiredViewAsType(source, R.id.show_tab, "field 'showTab'", XTabLayout.class);
        // The descriptive string only goes into the exception thrown when the id is absent from
        // source.
        View view = Utils.findRequiredView(source, R.id.iv_show_camera, "field 'ivShowCamera' and method 'onViewClicked'");
        target.ivShowCamera = Utils.castView(view, R.id.iv_show_camera, "field 'ivShowCamera'", ImageView.class);
        // The view is kept here so that unbind can detach its listener.
        ivShowCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpShow = Utils.findRequiredViewAsType(source, R.id.vp_show, "field 'vpShow'", ViewPager.class);

        Resources res = source.getResources();
        target.showArray = res.getStringArray(R.array.array_show);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.showTab = null;
        target.ivShowCamera = null;
        target.vpShow = null;

        ivShowCameraView.setOnClickListener(null);
        ivShowCameraView = null;

        // Nulling target marks the bindings as cleared, so the check above throws on any later
        // unbind.
        this.target = null;
    }
}
