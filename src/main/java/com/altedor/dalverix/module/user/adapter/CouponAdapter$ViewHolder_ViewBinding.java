/*
 * Connects the four view fields of a CouponAdapter.ViewHolder to the views of one coupon row,
 * found by resource id. unbind clears them again, and it may run only once.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CouponAdapter$ViewHolder_ViewBinding<T extends CouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    // The divider is a plain View, so no class check is done, while the three text lookups also
    // verify TextView. A missing id throws an exception naming the field.
    target.viewCouponLine = Utils.findRequiredView(source, R.id.view_coupon_line, "field 'viewCouponLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponName = null;
    target.tvCouponTime = null;
    target.tvCouponStatus = null;
    target.viewCouponLine = null;

    this.target = null;
  }
}
