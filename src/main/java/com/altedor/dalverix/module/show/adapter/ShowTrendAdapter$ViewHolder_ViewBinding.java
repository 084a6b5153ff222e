/*
 * Connects each of the eight view fields of a ShowTrendAdapter.ViewHolder to a child of one row
 * view, and later clears them. The constructor finds every view by its id in the source view,
 * casts it to the field's type and stores it on the holder. unbind nulls all the same fields and
 * then drops the held target, so each binding can be released only once.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ShowTrendAdapter$ViewHolder_ViewBinding<T extends ShowTrendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowTrendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.ivTrend = Utils.findRequiredViewAsType(source, R.id.iv_trend, "field 'ivTrend'", ImageView.class);
    target.tvTrendTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_title, "field 'tvTrendTitle'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.ivTrendUser = Utils.findRequiredViewAsType(source, R.id.iv_trend_user, "field 'ivTrendUser'", ImageView.class);
    target.tvTrendUser = Utils.findRequiredViewAsType(source, R.id.tv_trend_user, "field 'tvTrendUser'", TextView.class);
    target.ivTrendLike = Utils.findRequiredViewAsType(source, R.id.iv_trend_like, "field 'ivTrendLike'", ImageView.class);
    target.tvTrendLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trend_like_number, "field 'tvTrendLikeNumber'", TextView.class);
    target.llTrendRoot = Utils.findRequiredViewAsType(source, R.id.ll_trend_root, "field 'llTrendRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so it can be checked and cleared before this.target is
    // nulled.
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrend = null;
    target.tvTrendTitle = null;
    target.tvTheme = null;
    target.ivTrendUser = null;
    target.tvTrendUser = null;
    target.ivTrendLike = null;
    target.tvTrendLikeNumber = null;
    target.llTrendRoot = null;

    // Clearing the reference here is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
