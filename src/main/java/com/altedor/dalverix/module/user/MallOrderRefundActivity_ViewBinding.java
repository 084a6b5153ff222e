/*
 * Connects a MallOrderRefundActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields, and routes clicks on the
 * refund button to the activity's onViewClicked through a debouncing listener. unbind reverses
 * this: it nulls every field the constructor set, detaches the click listener and drops the
 * target. It must follow the constructor exactly once, because a second call throws.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class MallOrderRefundActivity_ViewBinding<T extends MallOrderRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view the constructor attached
   * it to.
   */
  private View btRefundView;

  @UiThread
  public MallOrderRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'tvGoodDetail'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.goods_order_refund_money, "field 'refund_money'", TextView.class);
    target.tvGoodSpec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tvGoodSpec'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    // The button is first fetched as a plain View so that one reference can both be cast into the
    // btRefund field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.bt_refund, "field 'btRefund' and method 'onViewClicked'");
    target.btRefund = Utils.castView(view, R.id.bt_refund, "field 'btRefund'", Button.class);
    btRefundView = view;
    // ButterKnife's DebouncingOnClickListener delivers clicks through doClick and drops taps that
    // arrive in quick succession, so a burst of taps on the refund button is not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reason_list = Utils.findRequiredViewAsType(source, R.id.goods_order_refund_reason_list, "field 'reason_list'", RecyclerView.class);
    target.goods_info_ll = Utils.findRequiredViewAsType(source, R.id.goods_info_ll, "field 'goods_info_ll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of touching the
    // already nulled btRefundView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGood = null;
    target.tvGoodDetail = null;
    target.refund_money = null;
    target.tvGoodSpec = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.btRefund = null;
    target.reason_list = null;
    target.goods_info_ll = null;

    // Clearing the listener releases the anonymous class, which captured target in the
    // constructor.
    btRefundView.setOnClickListener(null);
    btRefundView = null;

    this.target = null;
  }
}
