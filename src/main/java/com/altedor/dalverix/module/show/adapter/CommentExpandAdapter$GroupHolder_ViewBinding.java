/*
 * Fills a comment group row's holder with its seven views from the inflated layout and releases
 * them on unbind. GroupHolder's constructor reaches this class through ButterKnife.bind. Each
 * lookup throws if its id is not in the layout, and the quoted field name appears in that error
 * text. A renamed layout id therefore fails when the row is first inflated, not when the field is
 * used later.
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

public class CommentExpandAdapter$GroupHolder_ViewBinding<T extends CommentExpandAdapter.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentExpandAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.llCommentRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_root, "field 'llCommentRoot'", LinearLayout.class);
    // The same view_divide_line id is also bound by the reply holder, but each lookup searches
    // only inside the source view it is given.
    target.viewDivideLine = Utils.findRequiredView(source, R.id.view_divide_line, "field 'viewDivideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rlUser = null;
    target.tvCommentContent = null;
    target.llCommentRoot = null;
    target.viewDivideLine = null;

    this.target = null;
  }
}
