/*
 * Connects an order-detail screen's layout to its activity using ButterKnife. The constructor
 * looks up each view by id in `source`, checks or casts it to the expected widget type, and stores
 * it in a field of `target`. Four clickable views (the order-relation row and the refund, cancel
 * and pay buttons) also get listeners that all forward to `target.onViewClicked`. `unbind` later
 * clears those fields, detaches the listeners and drops `target`, so each instance can be unbound
 * only once.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.CountdownView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Kept only so `unbind` can reach the activity's fields; it is set to null at the end of
   * `unbind`, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Raw references to the clickable views, kept apart from the activity's fields so `unbind` can
   * still remove their listeners after those fields have been nulled.
   */
  private View rlOrderRelationView;

  private View btRefundView;

  private View btCancelView;

  private View btPayView;

  /**
   * Must run after the layout holding every listed id is in `source`, because each lookup is
   * required and fails if its id is absent or holds a widget of another type.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four clickable views, which need the uncast `View` both for casting
    // and for attaching a listener.
    View view;
    // The quoted string names the field in the error message raised when the lookup fails.
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.rlPayStatus = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rlPayStatus'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tvOrderDiscount'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
    // Despite its text-like name, this field is bound as an `ImageView`, so the layout must put an
    // image view at `tv_order_relation`.
    target.tvOrderRelation = Utils.findRequiredViewAsType(source, R.id.tv_order_relation, "field 'tvOrderRelation'", ImageView.class);
    target.rlRefund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefund'", RelativeLayout.class);
    // Found first as a plain `View` and cast on the next line, so the same object can be stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_order_relation, "field 'rlRelation' and method 'onViewClicked'");
    target.rlRelation = Utils.castView(view, R.id.rl_order_relation, "field 'rlRelation'", RelativeLayout.class);
    rlOrderRelationView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the main thread
    // has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call this same method, so `onViewClicked` must tell the views apart,
        // for example by `clickedView.getId()`.
        target.onViewClicked(clickedView);
      }
    });
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.rlOrderDiscount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rlOrderDiscount'", RelativeLayout.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    target.tvRealMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_real_money_txt, "field 'tvRealMoneyTxt'", TextView.class);
    target.rlOrderMoney = Utils.findRequiredViewAsType(source, R.id.rl_order_money, "field 'rlOrderMoney'", RelativeLayout.class);
    // Bound as a bare `View` with no cast, so any widget type at `view_line_1` is accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvPayTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_txt, "field 'tvPayTypeTxt'", TextView.class);
    target.tvCreateTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_create_time_txt, "field 'tvCreateTimeTxt'", TextView.class);
    target.tvOrderNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_number_txt, "field 'tvOrderNumberTxt'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.rlOrderName = Utils.findRequiredViewAsType(source, R.id.rl_order_name, "field 'rlOrderName'", RelativeLayout.class);
    target.rlOrderRemarks = Utils.findRequiredViewAsType(source, R.id.rl_order_remarks, "field 'rlOrderRemarks'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_refund, "field 'btRefund' and method 'onViewClicked'");
    target.btRefund = Utils.castView(view, R.id.bt_refund, "field 'btRefund'", Button.class);
    btRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // The countdown is a project widget, so the layout must declare `CountdownView` at this id,
    // not a platform view.
    target.cdvCancelTime = Utils.findRequiredViewAsType(source, R.id.cdv_cancel_time, "field 'cdvCancelTime'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's hold on its view tree.
    target.tvPayStatus = null;
    target.rlPayStatus = null;
    target.tvOrderType = null;
    target.tvOrderRealMoney = null;
    target.tvOrderMoney = null;
    target.tvOrderDiscount = null;
    target.tvOrderPayType = null;
    target.tvOrderCreateTime = null;
    target.tvOrderNumber = null;
    target.tvOrderName = null;
    target.tvOrderRemarks = null;
    target.tvOrderRelation = null;
    target.rlRefund = null;
    target.rlRelation = null;
    target.tvRefundTime = null;
    target.rlOrderDiscount = null;
    target.rlPayType = null;
    target.rlOrderType = null;
    target.tvRealMoneyTxt = null;
    target.rlOrderMoney = null;
    target.viewLine1 = null;
    target.tvPayTypeTxt = null;
    target.tvCreateTimeTxt = null;
    target.tvOrderNumberTxt = null;
    target.viewLine2 = null;
    target.rlOrderName = null;
    target.rlOrderRemarks = null;
    target.btRefund = null;
    target.btCancel = null;
    target.btPay = null;
    target.llPay = null;
    target.cdvCancelTime = null;

    // Each anonymous listener captures `target`, so clearing listeners stops the views from
    // keeping the activity reachable.
    rlOrderRelationView.setOnClickListener(null);
    rlOrderRelationView = null;
    btRefundView.setOnClickListener(null);
    btRefundView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;

    // Cleared last, after all field and listener cleanup has used it.
    this.target = null;
  }
}
