/*
 * Sets the seven view fields of ReplyDetailActivity from a source view and sends clicks on the
 * user row and the reply text to its onViewClicked through DebouncingOnClickListener, which
 * ignores quick repeat taps. unbind clears the fields and detaches both listeners, and a second
 * call throws.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ReplyDetailActivity_ViewBinding<T extends ReplyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297965;

  private View view2131298781;

  @UiThread
  public ReplyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // findRequiredView throws when rl_user is absent, and castView throws when the view is not a
    // RelativeLayout; in both cases the message names the field.
    target.rlUser = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'"), R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // The local view variable is reused for the second clickable view before its listener is set.
    target.tvReply = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'"), R.id.tv_reply, "field 'tvReply'", TextView.class);
    view2131298781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rlUser = null;
    target.rvReply = null;
    target.tvCommentContent = null;
    target.tvReply = null;

    // Each listener refers to target, so clearing them stops these views from keeping the activity
    // reachable.
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131298781.setOnClickListener(null);
    view2131298781 = null;

    this.target = null;
  }
}
