/*
 * Binds UserOrderActivity's view fields and click handlers, and fills its two string arrays from
 * resources. The constructor looks up each required view by id, casts it to the field's type and
 * routes clicks on six views to onViewClicked. unbind then nulls those fields and detaches the
 * listeners. Butter Knife's findRequiredView throws if an id is missing from the layout, so the
 * constructor needs the content view in place. unbind can run only once.
 */
package com.altedor.dalverix.module.user;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.LoadingView;

public class UserOrderActivity_ViewBinding<T extends UserOrderActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind takes null to mean the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the target's
   * fields are set to null.
   */
  private View ivOrderLeftBackView;

  private View tvOrderTitleView;

  private View popFilterLLView;

  private View tvOrderAllView;

  private View tvOrderConsumeView;

  private View tvOrderRechargeView;

  @UiThread
  public UserOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and Butter Knife puts it in the
    // exception it throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_order_left_back, "field 'ivOrderLeftBack' and method 'onViewClicked'");
    target.ivOrderLeftBack = Utils.castView(view, R.id.iv_order_left_back, "field 'ivOrderLeftBack'", ImageView.class);
    ivOrderLeftBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // which hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle' and method 'onViewClicked'");
    target.tvOrderTitle = Utils.castView(view, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    tvOrderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pop_back_ll, "field 'popFilterLL' and method 'onViewClicked'");
    target.popFilterLL = Utils.castView(view, R.id.pop_back_ll, "field 'popFilterLL'", LinearLayout.class);
    popFilterLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.order_list_loadingview, "field 'loadingView'", LoadingView.class);
    target.rvOrderType=Utils.findRequiredViewAsType(source,R.id.rv_order_type,"field 'rvOrderType'",RecyclerView.class);
    // Bound only for clicks: no field holds this view, and onViewClicked tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    tvOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_consume, "method 'onViewClicked'");
    tvOrderConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_recharge, "method 'onViewClicked'");
    tvOrderRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The arrays are read from the source view's resources, so orderArray and orderTypeArray are
    // filled once this constructor has run.
    Resources res = source.getResources();
    target.orderArray = res.getStringArray(R.array.array_order);
    target.orderTypeArray= res.getStringArray(R.array.array_order_type);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivOrderLeftBack = null;
    target.tvOrderTitle = null;
    target.tabLayout = null;
    target.rvOrder = null;
    target.popFilterLL = null;
    target.loadingView = null;
    target.rvOrderType=null;

    // Removing the listeners drops the views' references back to the target activity.
    ivOrderLeftBackView.setOnClickListener(null);
    ivOrderLeftBackView = null;
    tvOrderTitleView.setOnClickListener(null);
    tvOrderTitleView = null;
    popFilterLLView.setOnClickListener(null);
    popFilterLLView = null;
    tvOrderAllView.setOnClickListener(null);
    tvOrderAllView = null;
    tvOrderConsumeView.setOnClickListener(null);
    tvOrderConsumeView = null;
    tvOrderRechargeView.setOnClickListener(null);
    tvOrderRechargeView = null;

    this.target = null;
  }
}
