/*
 * Connects the order detail activity's fields to views in its layout and wires both bottom buttons
 * to its onViewClicked handler; unbind undoes all of it. The constructor looks up each id in the
 * source view and assigns the typed result directly into the target's fields, so those fields must
 * be visible to this package. It keeps its own references to the two clickable views so that
 * unbind can remove their listeners after the target's fields are cleared.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ChangeBodyOrderDetailActivity_ViewBinding<T extends ChangeBodyOrderDetailActivity> implements Unbinder {
  protected T target;

  private View tvChangeBodyBottomRightView;

  private View tvChangeBodyBottomLeftView;

  @UiThread
  public ChangeBodyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // description string names the field in that error.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tvOrderDiscount'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderCycleTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cycle_time, "field 'tvOrderCycleTime'", TextView.class);
    // The right button needs both a field and a click listener, so the untyped view is fetched
    // first, cast separately, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_body_bottom_right, "field 'tvChangeBodyBottomRight' and method 'onViewClicked'");
    target.tvChangeBodyBottomRight = Utils.castView(view, R.id.tv_change_body_bottom_right, "field 'tvChangeBodyBottomRight'", TextView.class);
    tvChangeBodyBottomRightView = view;
    // DebouncingOnClickListener debounces repeated clicks before forwarding them to onViewClicked,
    // so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The left button is wired the same way as the right one, with its own stored view.
    view = Utils.findRequiredView(source, R.id.tv_change_body_bottom_left, "field 'tvChangeBodyBottomLeft' and method 'onViewClicked'");
    target.tvChangeBodyBottomLeft = Utils.castView(view, R.id.tv_change_body_bottom_left, "field 'tvChangeBodyBottomLeft'", TextView.class);
    tvChangeBodyBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlChangeBodyBottom = Utils.findRequiredViewAsType(source, R.id.rl_change_body_bottom, "field 'rlChangeBodyBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the activity's references to the layout's views.
    target.tvOrderType = null;
    target.tvOrderRealMoney = null;
    target.tvOrderMoney = null;
    target.tvOrderDiscount = null;
    target.tvOrderPayType = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderNumber = null;
    target.tvOrderName = null;
    target.tvOrderStartTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderCycleTime = null;
    target.tvChangeBodyBottomRight = null;
    target.tvChangeBodyBottomLeft = null;
    target.rlChangeBodyBottom = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    tvChangeBodyBottomRightView.setOnClickListener(null);
    tvChangeBodyBottomRightView = null;
    tvChangeBodyBottomLeftView.setOnClickListener(null);
    tvChangeBodyBottomLeftView = null;

    this.target = null;
  }
}
