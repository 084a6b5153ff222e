/*
 * Binds the trend grid and its empty-state text onto a TrendFragment, and clears them again on
 * unbind.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class TrendFragment_ViewBinding<T extends TrendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTrend = Utils.findRequiredViewAsType(source, R.id.rv_trend, "field 'rvTrend'", RecyclerView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTrend = null;
    target.llNull = null;

    this.target = null;
  }
}
