/*
 * Binds MySportFragment's guidance text and scroll view from its root view, and throws during
 * binding if either id is missing or has the wrong type.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class MySportFragment_ViewBinding<T extends MySportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MySportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNutritionGuide = Utils.findRequiredViewAsType(source, R.id.tv_nutrition_guide, "field 'tvNutritionGuide'", TextView.class);
    target.scSport = Utils.findRequiredViewAsType(source, R.id.sc_change_body_sport, "field 'scSport'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNutritionGuide = null;
    target.scSport = null;

    this.target = null;
  }
}
