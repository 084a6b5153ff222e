/*
 * Looks up the five views of a reply row in an inflated layout, stores them in a ChildHolder's
 * fields, and clears them again on unbind. ChildHolder's constructor reaches this class through
 * ButterKnife.bind. A view missing from the layout makes the lookup throw rather than leave a
 * field null, and the quoted field name ends up in that error.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CommentExpandAdapter$ChildHolder_ViewBinding<T extends CommentExpandAdapter.ChildHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentExpandAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_reply_number, "field 'tvReplyNumber'", TextView.class);
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.viewDivideLine = Utils.findRequiredView(source, R.id.view_divide_line, "field 'viewDivideLine'");
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReply = null;
    target.tvReplyNumber = null;
    target.viewBottomLine = null;
    target.viewDivideLine = null;
    target.llReply = null;

    this.target = null;
  }
}
