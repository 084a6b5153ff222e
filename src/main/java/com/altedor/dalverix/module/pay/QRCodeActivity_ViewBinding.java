/*
 * Connects QRCodeActivity's view fields to the views under a given root and routes clicks on the
 * back and refresh icons to target.onViewClicked. The constructor does every lookup at once.
 * unbind later clears each field it set, detaches both click listeners and drops the target, after
 * which this object cannot be used again.
 */
package com.altedor.dalverix.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can remove the click listeners attached to these two views.
     */
    private View toolbarLeftBackView;
    private View toolbarRefreshView;

    @UiThread
    public QRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing under
        // source, so every id listed here must exist in the bound layout.
        view = Utils.findRequiredView(source, R.id.toolbar_left_back, "field 'toolbarLeftBack' and method 'onViewClicked'");
        target.toolbarLeftBack = Utils.castView(view, R.id.toolbar_left_back, "field 'toolbarLeftBack'", ImageView.class);
        toolbarLeftBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that fires in quick succession
        // after another, so a rapid double tap on refresh reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_refresh, "field 'toolbarRefresh' and method 'onViewClicked'");
        target.toolbarRefresh = Utils.castView(view, R.id.toolbar_refresh, "field 'toolbarRefresh'", ImageView.class);
        toolbarRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCodeDes = Utils.findRequiredViewAsType(source, R.id.tv_code_des, "field 'tvCodeDes'", TextView.class);
        target.tvNotUse = Utils.findRequiredViewAsType(source, R.id.tv_not_use, "field 'tvNotUse'", TextView.class);
        target.tvValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_validity_date, "field 'tvValidityDate'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
        target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
        target.tvNotUseCenter = Utils.findRequiredViewAsType(source, R.id.tv_not_use_center, "field 'tvNotUseCenter'", TextView.class);
        target.ivUseFinish = Utils.findRequiredViewAsType(source, R.id.iv_use_finish, "field 'ivUseFinish'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftBack = null;
        target.toolbarRefresh = null;
        target.tvCodeDes = null;
        target.tvNotUse = null;
        target.tvValidityDate = null;
        target.ivQrCode = null;
        target.tvCodeNumber = null;
        target.tvUseNumber = null;
        target.tvNotUseCenter = null;
        target.ivUseFinish = null;
        target.toolbarTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // listener that points back at the activity.
        toolbarLeftBackView.setOnClickListener(null);
        toolbarLeftBackView = null;
        toolbarRefreshView.setOnClickListener(null);
        toolbarRefreshView = null;

        this.target = null;
    }
}
