/*
 * Binds the six views of a ShowCommentAdapter row, from the avatar to the comment root, into its
 * holder's fields by id, and clears them on unbind.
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

public class ShowCommentAdapter$ViewHolder_ViewBinding<T extends ShowCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required; a missing id or a view of a different type throws, naming the
    // field in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.llCommentRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_root, "field 'llCommentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rlUser = null;
    target.tvCommentContent = null;
    target.llCommentRoot = null;

    // Dropping the holder reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
