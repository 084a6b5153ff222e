/*
 * Binds MyMenuFragment's list, guidance text and scroll view from the fragment's root view, and
 * clears them again in unbind.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class MyMenuFragment_ViewBinding<T extends MyMenuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up as soon as binding runs.
    target.rvMyMenu = Utils.findRequiredViewAsType(source, R.id.rv_my_menu, "field 'rvMyMenu'", RecyclerView.class);
    target.tvNutritionGuide = Utils.findRequiredViewAsType(source, R.id.tv_nutrition_guide, "field 'tvNutritionGuide'", TextView.class);
    target.scMenu = Utils.findRequiredViewAsType(source, R.id.sc_menu, "field 'scMenu'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyMenu = null;
    target.tvNutritionGuide = null;
    target.scMenu = null;

    this.target = null;
  }
}
