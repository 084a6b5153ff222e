/*
 * Binds the six view fields of a ShowThemeDetailAdapter.ViewHolder to views found by id in the row
 * view, and clears them again. The constructor fills each field with a view of the stated class.
 * unbind nulls the fields and then drops target, so a second call throws IllegalStateException.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ShowThemeDetailAdapter$ViewHolder_ViewBinding<T extends ShowThemeDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowThemeDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivThemeBg = Utils.findRequiredViewAsType(source, R.id.iv_theme_bg, "field 'ivThemeBg'", ImageView.class);
    target.tvThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_theme_title, "field 'tvThemeTitle'", TextView.class);
    target.tvThemeRead = Utils.findRequiredViewAsType(source, R.id.tv_theme_read, "field 'tvThemeRead'", TextView.class);
    target.tvThemeFollow = Utils.findRequiredViewAsType(source, R.id.tv_theme_follow, "field 'tvThemeFollow'", TextView.class);
    target.btThemeFollow = Utils.findRequiredViewAsType(source, R.id.bt_theme_follow, "field 'btThemeFollow'", Button.class);
    // The field rlRoot is bound to the id rl_theme_root; the names differ, so search by id when
    // changing the layout.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_theme_root, "field 'rlRoot'", RelativeLayout.class);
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
    target.btThemeFollow = null;
    target.rlRoot = null;

    // Clearing target last makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
