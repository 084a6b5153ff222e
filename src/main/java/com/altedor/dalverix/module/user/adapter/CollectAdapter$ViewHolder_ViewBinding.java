/*
 * Connects the view fields of a CollectAdapter.ViewHolder to the views inside one inflated
 * collection row, and disconnects them again. The constructor looks up ten views by resource id in
 * the given source view and writes each one straight into the holder's package-visible field.
 * unbind clears the same fields and then drops the holder reference. ButterKnife.bind in the
 * holder's constructor creates this object, so every holder field is filled before
 * onBindViewHolder runs.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class CollectAdapter$ViewHolder_ViewBinding<T extends CollectAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The top line is a plain View, so it uses the untyped lookup, while the other nine lookups
    // also check the view's class. Each required lookup throws an exception naming the field when
    // the id is absent from the row layout.
    target.lineTopCollect = Utils.findRequiredView(source, R.id.line_top_collect, "field 'lineTopCollect'");
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectDes = Utils.findRequiredViewAsType(source, R.id.tv_collect_des, "field 'tvCollectDes'", TextView.class);
    target.tvCollectPrice = Utils.findRequiredViewAsType(source, R.id.tv_collect_price, "field 'tvCollectPrice'", TextView.class);
    target.tvCollectOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_collect_original_price, "field 'tvCollectOriginalPrice'", TextView.class);
    target.llCollectPrice = Utils.findRequiredViewAsType(source, R.id.ll_collect_price, "field 'llCollectPrice'", LinearLayout.class);
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tvCollectStatus'", TextView.class);
    target.btnCollectDelete = Utils.findRequiredViewAsType(source, R.id.btn_collect_delete, "field 'btnCollectDelete'", Button.class);
    target.swipeLayoutCollect = Utils.findRequiredViewAsType(source, R.id.swipe_layout_collect, "field 'swipeLayoutCollect'", SwipeMenuLayout.class);
    target.rlGoodItem = Utils.findRequiredViewAsType(source, R.id.rl_good_item, "field 'rlGoodItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineTopCollect = null;
    target.ivCollect = null;
    target.tvCollectDes = null;
    target.tvCollectPrice = null;
    target.tvCollectOriginalPrice = null;
    target.llCollectPrice = null;
    target.tvCollectStatus = null;
    target.btnCollectDelete = null;
    target.swipeLayoutCollect = null;
    target.rlGoodItem = null;

    this.target = null;
  }
}
