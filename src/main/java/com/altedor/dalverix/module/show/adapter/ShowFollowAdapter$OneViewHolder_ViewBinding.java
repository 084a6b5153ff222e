/*
 * Looks up the widgets of a feed row's post layout inside a root view and stores each one in the
 * matching field of a OneViewHolder, then clears those fields again. The constructor does every
 * lookup at once against the source view it is given, and unbind nulls the fields and finally its
 * own holder reference. The holder must not read its widget fields after unbind has run.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

/**
 * Holds the holder it filled so that unbind can reach the same fields later.
 */
public class ShowFollowAdapter$OneViewHolder_ViewBinding<T extends ShowFollowAdapter.OneViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; once it returns, every widget field of the holder is set.
   */
  @UiThread
  public ShowFollowAdapter$OneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from the source view or names a view of another type,
    // and the quoted text names the field in that error; so a layout lacking any of these fifteen
    // ids cannot produce a holder.
    target.ivTrendHead = Utils.findRequiredViewAsType(source, R.id.iv_trend_head, "field 'ivTrendHead'", ImageView.class);
    target.tvTrendName = Utils.findRequiredViewAsType(source, R.id.tv_trend_name, "field 'tvTrendName'", TextView.class);
    target.tvTrendTime = Utils.findRequiredViewAsType(source, R.id.tv_trend_time, "field 'tvTrendTime'", TextView.class);
    target.ivTrendDelete = Utils.findRequiredViewAsType(source, R.id.iv_trend_delete, "field 'ivTrendDelete'", ImageView.class);
    target.rvTrendPicture = Utils.findRequiredViewAsType(source, R.id.rv_trend_picture, "field 'rvTrendPicture'", RecyclerView.class);
    target.tvTrendContent = Utils.findRequiredViewAsType(source, R.id.tv_trend_content, "field 'tvTrendContent'", TextView.class);
    target.tvTrendAll = Utils.findRequiredViewAsType(source, R.id.tv_trend_all, "field 'tvTrendAll'", TextView.class);
    target.ivTrendFavor = Utils.findRequiredViewAsType(source, R.id.iv_trend_favor, "field 'ivTrendFavor'", ImageView.class);
    target.tvTrendFavor = Utils.findRequiredViewAsType(source, R.id.tv_trend_favor, "field 'tvTrendFavor'", TextView.class);
    target.ivTrendComment = Utils.findRequiredViewAsType(source, R.id.iv_trend_comment, "field 'ivTrendComment'", ImageView.class);
    target.tvTrendComment = Utils.findRequiredViewAsType(source, R.id.tv_trend_comment, "field 'tvTrendComment'", TextView.class);
    target.ivTrendShare = Utils.findRequiredViewAsType(source, R.id.iv_trend_share, "field 'ivTrendShare'", ImageView.class);
    target.tvTrendTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_title, "field 'tvTrendTitle'", TextView.class);
    target.rlTrendUser = Utils.findRequiredViewAsType(source, R.id.rl_trend_user, "field 'rlTrendUser'", RelativeLayout.class);
    target.llTrendRoot = Utils.findRequiredViewAsType(source, R.id.ll_trend_root, "field 'llTrendRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrendHead = null;
    target.tvTrendName = null;
    target.tvTrendTime = null;
    target.ivTrendDelete = null;
    target.rvTrendPicture = null;
    target.tvTrendContent = null;
    target.tvTrendAll = null;
    target.ivTrendFavor = null;
    target.tvTrendFavor = null;
    target.ivTrendComment = null;
    target.tvTrendComment = null;
    target.ivTrendShare = null;
    target.tvTrendTitle = null;
    target.rlTrendUser = null;
    target.llTrendRoot = null;

    // Clearing the holder reference last is what makes the check above catch a repeated call.
    this.target = null;
  }
}
