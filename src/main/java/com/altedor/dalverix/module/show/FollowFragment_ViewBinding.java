/*
 * Binds three views from an inflated layout into fields of a FollowFragment and later clears them.
 * The constructor fills rvFollow, tvNoMore and llFollowNull from the source view, and unbind nulls
 * the same fields before it drops the target.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, so the target is never left with only
    // some fields filled.
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.llFollowNull = Utils.findRequiredViewAsType(source, R.id.ll_follow_null, "field 'llFollowNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds no target and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFollow = null;
    target.tvNoMore = null;
    target.llFollowNull = null;

    // Dropping the reference means the binding no longer holds the fragment.
    this.target = null;
  }
}
