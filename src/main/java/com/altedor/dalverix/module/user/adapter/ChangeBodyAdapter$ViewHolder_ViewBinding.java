/*
 * Fills the nine view fields of a ChangeBodyAdapter.ViewHolder from its item layout and clears
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class by the holder's
 * class name plus "_ViewBinding". The constructor runs every lookup once. After unbind, the
 * holder's fields are all null and this binding holds no target.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ChangeBodyAdapter$ViewHolder_ViewBinding<T extends ChangeBodyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeBodyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. A missing id throws, and the
    // message uses the quoted field text to say which field failed.
    target.tvChangeBodyStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_body_status, "field 'tvChangeBodyStatus'", TextView.class);
    target.tvChangeBodyName = Utils.findRequiredViewAsType(source, R.id.tv_change_body_name, "field 'tvChangeBodyName'", TextView.class);
    target.tvChangeBodyPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_body_price, "field 'tvChangeBodyPrice'", TextView.class);
    target.tvChangeBodyCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_change_body_create_time, "field 'tvChangeBodyCreateTime'", TextView.class);
    target.tvChangeBodyEndTime = Utils.findRequiredViewAsType(source, R.id.tv_change_body_end_time, "field 'tvChangeBodyEndTime'", TextView.class);
    target.tvChangeBodyRight = Utils.findRequiredViewAsType(source, R.id.tv_change_body_right, "field 'tvChangeBodyRight'", TextView.class);
    target.tvChangeBodyLeft = Utils.findRequiredViewAsType(source, R.id.tv_change_body_left, "field 'tvChangeBodyLeft'", TextView.class);
    // The two container fields are a RelativeLayout and a LinearLayout. The class passed here must
    // match the view's real type in the layout, or the cast in the lookup fails.
    target.rlChangeBodyBottomButton = Utils.findRequiredViewAsType(source, R.id.rl_change_body_bottom_button, "field 'rlChangeBodyBottomButton'", RelativeLayout.class);
    target.llChangeBody = Utils.findRequiredViewAsType(source, R.id.ll_change_body, "field 'llChangeBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. By then target is null, so the call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views.
    target.tvChangeBodyStatus = null;
    target.tvChangeBodyName = null;
    target.tvChangeBodyPrice = null;
    target.tvChangeBodyCreateTime = null;
    target.tvChangeBodyEndTime = null;
    target.tvChangeBodyRight = null;
    target.tvChangeBodyLeft = null;
    target.rlChangeBodyBottomButton = null;
    target.llChangeBody = null;

    this.target = null;
  }
}
