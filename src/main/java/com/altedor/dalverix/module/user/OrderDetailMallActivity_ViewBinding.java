/*
 * Wires an OrderDetailMallActivity to its layout: the constructor looks up each required view
 * inside the given source view, casts it to the field's declared type and stores it on the target.
 * For six clickable views it also installs a debouncing listener that forwards every click to the
 * target's onViewClicked. The binding keeps the target and those six views in its own fields so
 * that unbind can later clear the target's view fields, detach the listeners and drop its own
 * references. The constructor must run on the UI thread before the activity reads any bound field,
 * and unbind may run only once.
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

public class OrderDetailMallActivity_ViewBinding<T extends OrderDetailMallActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields holds a view that got a click listener in the constructor, so that
   * unbind can remove that listener again.
   */
  private View view2131296464;

  private View view2131296459;

  private View view2131296463;

  private View view2131298700;

  private View view2131297272;

  private View view2131297284;

  @UiThread
  public OrderDetailMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view long enough to cast it into the
    // target field, keep it in a binding field and attach the listener.
    View view;
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.cdvCancelTime = Utils.findRequiredViewAsType(source, R.id.cdv_cancel_time, "field 'cdvCancelTime'", CountdownView.class);
    target.rlPayStatus = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rlPayStatus'", RelativeLayout.class);
    target.tvPurchaserName = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_name, "field 'tvPurchaserName'", TextView.class);
    target.tvPurchaserPhone = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_phone, "field 'tvPurchaserPhone'", TextView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'tvGoodDetail'", TextView.class);
    target.tvGoodSpec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tvGoodSpec'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvRealMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_real_money_txt, "field 'tvRealMoneyTxt'", TextView.class);
    target.tvOrderRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.rlOrderMoney = Utils.findRequiredViewAsType(source, R.id.rl_order_money, "field 'rlOrderMoney'", RelativeLayout.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tvOrderDiscount'", TextView.class);
    target.rlOrderDiscount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'rlOrderDiscount'", RelativeLayout.class);
    target.tvCreateTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_create_time_txt, "field 'tvCreateTimeTxt'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_number_txt, "field 'tvOrderNumberTxt'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.rlRefund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefund'", RelativeLayout.class);
    // Clickable views are found untyped first and cast afterwards, so the same reference can be
    // stored on the target and kept here for unbind; the description names both the field and
    // onViewClicked so a lookup failure says what depends on the view.
    view = Utils.findRequiredView(source, R.id.bt_refund, "field 'btRefund' and method 'onViewClicked'");
    target.btRefund = Utils.castView(view, R.id.bt_refund, "field 'btRefund'", Button.class);
    view2131296464 = view;
    // DebouncingOnClickListener suppresses clicks delivered in quick succession, so a double tap
    // on refund, cancel or pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six handlers call the same method with the clicked view, so onViewClicked must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_good_store, "field 'tvGoodStore' and method 'onViewClicked'");
    target.tvGoodStore = Utils.castView(view, R.id.tv_good_store, "field 'tvGoodStore'", TextView.class);
    view2131298700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consume_code, "field 'ivConsumeCode' and method 'onViewClicked'");
    target.ivConsumeCode = Utils.castView(view, R.id.iv_consume_code, "field 'ivConsumeCode'", ImageView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodStoreCode = Utils.findRequiredViewAsType(source, R.id.rl_good_store_code, "field 'rlGoodStoreCode'", RelativeLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_code, "field 'ivGoodCode' and method 'onViewClicked'");
    target.ivGoodCode = Utils.castView(view, R.id.iv_good_code, "field 'ivGoodCode'", ImageView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodStore = Utils.findRequiredViewAsType(source, R.id.rl_good_store, "field 'rlGoodStore'", RelativeLayout.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.rlOrderRefund = Utils.findRequiredViewAsType(source, R.id.rl_order_refund, "field 'rlOrderRefund'", RelativeLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.rlRefundReason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    target.rlOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.rl_order_create_time, "field 'rlOrderCreateTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at the end, so any second call stops here with this exception
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every view field on the activity reads null, so code that runs after unbind
    // must not use them.
    target.tvPayStatus = null;
    target.cdvCancelTime = null;
    target.rlPayStatus = null;
    target.tvPurchaserName = null;
    target.tvPurchaserPhone = null;
    target.ivGood = null;
    target.tvGoodDetail = null;
    target.tvGoodSpec = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.tvRealMoneyTxt = null;
    target.tvOrderRealMoney = null;
    target.tvOrderMoney = null;
    target.rlOrderMoney = null;
    target.tvRefundTime = null;
    target.tvOrderDiscount = null;
    target.rlOrderDiscount = null;
    target.tvCreateTimeTxt = null;
    target.tvOrderCreateTime = null;
    target.tvOrderNumberTxt = null;
    target.tvOrderNumber = null;
    target.rlRefund = null;
    target.btRefund = null;
    target.btCancel = null;
    target.btPay = null;
    target.llPay = null;
    target.tvGoodStore = null;
    target.ivConsumeCode = null;
    target.rlGoodStoreCode = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.ivGoodCode = null;
    target.rlGoodStore = null;
    target.tvReturnTime = null;
    target.rlOrderRefund = null;
    target.tvRefundReason = null;
    target.rlRefundReason = null;
    target.rlOrderCreateTime = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the target, so leaving it on the view would keep the activity reachable through its views.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131298700.setOnClickListener(null);
    view2131298700 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;

    // Cleared last so it stays the marker checked at the top of unbind.
    this.target = null;
  }
}
