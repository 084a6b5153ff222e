/*
 * Fills the image, text and spacer fields of a CoachClassAdapter.ViewHolder from its layout, and
 * nulls them on unbind. ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's class name plus "_ViewBinding".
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

public class CoachClassAdapter$ViewHolder_ViewBinding<T extends CoachClassAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoachClassAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCoachClass = Utils.findRequiredViewAsType(source, R.id.iv_coach_class, "field 'ivCoachClass'", ImageView.class);
    target.tvCoachClass = Utils.findRequiredViewAsType(source, R.id.tv_coach_class, "field 'tvCoachClass'", TextView.class);
    // viewMarginLeft is a plain View, so this lookup needs no type cast. It still throws if the id
    // is missing.
    target.viewMarginLeft = Utils.findRequiredView(source, R.id.view_margin_left, "field 'viewMarginLeft'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCoachClass = null;
    target.tvCoachClass = null;
    target.viewMarginLeft = null;

    this.target = null;
  }
}
