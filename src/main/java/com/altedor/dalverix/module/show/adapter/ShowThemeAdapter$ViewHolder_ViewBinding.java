/*
 * Binds the five view fields of a ShowThemeAdapter.ViewHolder to views found by id in the row
 * view, and clears them again. The constructor fills the fields; unbind nulls them and then drops
 * target. A second unbind therefore finds target null and throws IllegalStateException.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ShowThemeAdapter$ViewHolder_ViewBinding<T extends ShowThemeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowThemeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivThemeBg = Utils.findRequiredViewAsType(source, R.id.iv_theme_bg, "field 'ivThemeBg'", ImageView.class);
    target.tvThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_theme_title, "field 'tvThemeTitle'", TextView.class);
    target.tvThemeRead = Utils.findRequiredViewAsType(source, R.id.tv_theme_read, "field 'tvThemeRead'", TextView.class);
    target.tvThemeFollow = Utils.findRequiredViewAsType(source, R.id.tv_theme_follow, "field 'tvThemeFollow'", TextView.class);
    // Looked up as a plain View with no class check, because the field is typed View.
    target.viewMarginLeft = Utils.findRequiredView(source, R.id.view_margin_left, "field 'viewMarginLeft'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThemeBg = null;
    target.tvThemeTitle = null;
    target.tvThemeRead = null;
    target.tvThemeFollow = null;
    target.viewMarginLeft = null;

    // Clearing target last makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
