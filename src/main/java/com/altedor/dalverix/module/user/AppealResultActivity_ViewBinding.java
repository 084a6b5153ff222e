/*
 * Butter Knife binding for AppealResultActivity. The constructor looks up each view in source,
 * stores it in the activity's fields and connects the confirm button to onViewClicked through a
 * debouncing listener. unbind reverses all of this, and it can succeed only once per binding.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class AppealResultActivity_ViewBinding<T extends AppealResultActivity> implements Unbinder {
    protected T target;

    /**
     * The raw button view is kept so unbind can detach its listener after the activity's field has
     * been nulled.
     */
    private View btnConfirmView;

    @UiThread
    public AppealResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.orderItemValue1 = Utils.findRequiredViewAsType(source, R.id.order_item_value_1, "field 'orderItemValue1'", TextView.class);
        target.orderItemValue2 = Utils.findRequiredViewAsType(source, R.id.order_item_value_2, "field 'orderItemValue2'", TextView.class);
        target.orderItemValue3 = Utils.findRequiredViewAsType(source, R.id.order_item_value_3, "field 'orderItemValue3'", TextView.class);
        target.orderItemValue4 = Utils.findRequiredViewAsType(source, R.id.order_item_value_4, "field 'orderItemValue4'", TextView.class);
        target.orderItemValue5 = Utils.findRequiredViewAsType(source, R.id.order_item_value_5, "field 'orderItemValue5'", TextView.class);
        target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
        target.tvAppealDetail = Utils.findRequiredViewAsType(source, R.id.tv_appeal_detail, "field 'tvAppealDetail'", TextView.class);
        target.orderItemValue6 = Utils.findRequiredViewAsType(source, R.id.order_item_value_6, "field 'orderItemValue6'", TextView.class);
        target.orderItemValue7 = Utils.findRequiredViewAsType(source, R.id.order_item_value_7, "field 'orderItemValue7'", TextView.class);

        View view;
        // The lookup and the cast are separate steps so the uncast view can receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.orderItemValue1 = null;
        target.orderItemValue2 = null;
        target.orderItemValue3 = null;
        target.orderItemValue4 = null;
        target.orderItemValue5 = null;
        target.tvLeaveTime = null;
        target.tvAppealDetail = null;
        target.orderItemValue6 = null;
        target.orderItemValue7 = null;
        target.btnConfirm = null;
        // Removing the listener means the button no longer refers to this binding or its activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        // Clearing target marks the binding as released.
        this.target = null;
    }
}
