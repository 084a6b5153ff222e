/*
 * Connects MyMenuAdapter.ViewHolder's five view fields to views found by id in the inflated row,
 * and clears them again on unbind. The constructor must run on the UI thread and fills target
 * before any bind reads those fields. unbind reverses the constructor and may succeed only once.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class MyMenuAdapter$ViewHolder_ViewBinding<T extends MyMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the given class.
    target.ivMenuTimeType = Utils.findRequiredViewAsType(source, R.id.iv_menu_time_type, "field 'ivMenuTimeType'", ImageView.class);
    target.tvMenuTimeType = Utils.findRequiredViewAsType(source, R.id.tv_menu_time_type, "field 'tvMenuTimeType'", TextView.class);
    target.tvMenuCalorie = Utils.findRequiredViewAsType(source, R.id.tv_menu_calorie, "field 'tvMenuCalorie'", TextView.class);
    target.tvMenuContent = Utils.findRequiredViewAsType(source, R.id.tv_menu_content, "field 'tvMenuContent'", TextView.class);
    target.ivMenuFoodType = Utils.findRequiredViewAsType(source, R.id.iv_menu_food_type, "field 'ivMenuFoodType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMenuTimeType = null;
    target.tvMenuTimeType = null;
    target.tvMenuCalorie = null;
    target.tvMenuContent = null;
    target.ivMenuFoodType = null;

    this.target = null;
  }
}
