/*
 * Binds the coupon exchange page's code input, clear icon, confirm button and coupon list. Clicks
 * on the icon and on the button both go to the same onViewClicked method, which has to tell them
 * apart by view id. unbind nulls the fields, removes both listeners and drops the target.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CouponExchangeActivity_ViewBinding<T extends CouponExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131297274;

  private View view2131296462;

  @UiThread
  public CouponExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    // One lookup serves both the field and the listener; a missing view makes binding fail with
    // the quoted description.
    target.ivCouponClear = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_coupon_clear, "field 'ivCouponClear' and method 'onViewClicked'"), R.id.iv_coupon_clear, "field 'ivCouponClear'", ImageView.class);
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btCouponConfirm = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_coupon_confirm, "field 'btCouponConfirm' and method 'onViewClicked'"), R.id.bt_coupon_confirm, "field 'btCouponConfirm'", Button.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCoupon = null;
    target.ivCouponClear = null;
    target.btCouponConfirm = null;
    target.rvCoupon = null;

    // Listeners are removed because each one holds the target.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;

    this.target = null;
  }
}
