/*
 * Fills the two image fields and the text field of a ClockInAdapter.ViewHolder from its layout,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor reaches this class by the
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

public class ClockInAdapter$ViewHolder_ViewBinding<T extends ClockInAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClockInAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from source, and the quoted field text appears in the
    // error message.
    target.ivClockIn = Utils.findRequiredViewAsType(source, R.id.iv_clock_in, "field 'ivClockIn'", ImageView.class);
    target.ivClockInTimeType = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_time_type, "field 'ivClockInTimeType'", ImageView.class);
    target.tvClockInContent = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_content, "field 'tvClockInContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClockIn = null;
    target.ivClockInTimeType = null;
    target.tvClockInContent = null;

    this.target = null;
  }
}
