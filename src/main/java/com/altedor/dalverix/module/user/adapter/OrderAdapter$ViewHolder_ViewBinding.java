/*
 * Looks up each view the order row holder needs in the row's root view and stores it in that
 * holder's fields, and later clears them. The constructor fills all fourteen fields at once.
 * unbind() nulls the same fields and drops the holder reference, so it can be called only once per
 * binding.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.CountdownView;

/**
 * Holds the holder whose fields this binding fills. The constructor sets it, and unbind() nulls it
 * and uses it to tell whether the bindings are still live.
 */
public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view is
    // of another type. A renamed or removed view therefore fails when the row is created, not
    // later as a null.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_old_price, "field 'tvOrderOldPrice'", TextView.class);
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.cdvOrder = Utils.findRequiredViewAsType(source, R.id.cdv_order, "field 'cdvOrder'", CountdownView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.ivQRUsed = Utils.findRequiredViewAsType(source, R.id.iv_qr_used, "field 'ivQRUsed'", ImageView.class);
    target.tvOrderPickup = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup, "field 'tvOrderPickup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderType = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderPrice = null;
    target.tvOrderOldPrice = null;
    target.tvOrderPay = null;
    target.llOrder = null;
    target.cdvOrder = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.llBottomBtn = null;
    target.ivQRUsed = null;
    target.tvOrderPickup = null;

    // Clearing the reference last marks this binding as spent for the check above.
    this.target = null;
  }
}
