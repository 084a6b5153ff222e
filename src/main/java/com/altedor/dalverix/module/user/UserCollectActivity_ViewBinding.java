/*
 * Butter Knife binding that puts the rv_collect_list RecyclerView from the source view into
 * rvCollectList and, on unbind, clears it again.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class UserCollectActivity_ViewBinding<T extends UserCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCollectActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.rvCollectList = Utils.findRequiredViewAsType(source, R.id.rv_collect_list, "field 'rvCollectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCollectList = null;
    // Dropping the target releases the activity and makes any later unbind fail the check above.
    this.target = null;
  }
}
