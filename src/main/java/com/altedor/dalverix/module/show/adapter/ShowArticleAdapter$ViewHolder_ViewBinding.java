/*
 * Binds the four views of a ShowArticleAdapter row into its holder's fields by id, and clears
 * those fields again on unbind.
 */
package com.altedor.dalverix.module.show.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ShowArticleAdapter$ViewHolder_ViewBinding<T extends ShowArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.ivArticle = Utils.findRequiredViewAsType(source, R.id.iv_article, "field 'ivArticle'", ImageView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    target.tvFavorNumber = Utils.findRequiredViewAsType(source, R.id.tv_favor_number, "field 'tvFavorNumber'", TextView.class);
    target.rlTrendRoot = Utils.findRequiredViewAsType(source, R.id.rl_article_root, "field 'rlTrendRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivArticle = null;
    target.tvArticleContent = null;
    target.tvFavorNumber = null;
    target.rlTrendRoot = null;

    this.target = null;
  }
}
