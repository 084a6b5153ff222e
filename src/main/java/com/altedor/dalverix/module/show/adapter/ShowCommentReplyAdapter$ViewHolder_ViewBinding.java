/*
 * Binds the six view fields of a ShowCommentReplyAdapter.ViewHolder to views found by id in the
 * row view, and clears them again. The constructor fills each field from source. unbind nulls the
 * same fields and then drops target. A second unbind therefore finds target null and throws
 * IllegalStateException, so unbind may run at most once per binding.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ShowCommentReplyAdapter$ViewHolder_ViewBinding<T extends ShowCommentReplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowCommentReplyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find the id in source, with a view of the given class, or it throws. The
    // quoted field name only appears in that failure message.
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.llReplyRoot = Utils.findRequiredViewAsType(source, R.id.ll_reply_root, "field 'llReplyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReply = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rlUser = null;
    target.llReplyRoot = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
