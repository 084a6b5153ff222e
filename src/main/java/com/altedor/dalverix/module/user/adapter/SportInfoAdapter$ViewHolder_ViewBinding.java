/*
 * Finds the two text views of a sport-info row in its root view and stores them in the holder.
 * unbind() nulls them and the holder reference, and a second unbind() throws because the reference
 * is already null.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class SportInfoAdapter$ViewHolder_ViewBinding<T extends SportInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SportInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an exception naming the field.
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    target.tvSportContent = Utils.findRequiredViewAsType(source, R.id.tv_sport_content, "field 'tvSportContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSportTime = null;
    target.tvSportContent = null;

    this.target = null;
  }
}
