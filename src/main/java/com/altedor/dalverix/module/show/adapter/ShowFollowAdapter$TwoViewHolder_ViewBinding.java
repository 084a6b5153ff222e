/*
 * Fills the fourteen widget fields of a TwoViewHolder, the article row of the feed, from a root
 * view, and later empties them. All lookups happen in the constructor against one source view;
 * unbind sets every field to null and then drops its reference to the holder. After unbind the
 * holder's widget fields are null and must not be used.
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

/**
 * Keeps a reference to the bound holder so that unbind can clear the same fields.
 */
public class ShowFollowAdapter$TwoViewHolder_ViewBinding<T extends ShowFollowAdapter.TwoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread and leaves each widget field of the holder set before returning.
   */
  @UiThread
  public ShowFollowAdapter$TwoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws when its id is absent from the source view or is not of the requested
    // class; the quoted field name appears in that error. An article layout missing any of these
    // ids therefore fails at construction.
    target.ivArticleHead = Utils.findRequiredViewAsType(source, R.id.iv_article_head, "field 'ivArticleHead'", ImageView.class);
    target.tvArticleUserName = Utils.findRequiredViewAsType(source, R.id.tv_article_user_name, "field 'tvArticleUserName'", TextView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.ivArticle = Utils.findRequiredViewAsType(source, R.id.iv_article, "field 'ivArticle'", ImageView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    target.tvArticleTheme = Utils.findRequiredViewAsType(source, R.id.tv_article_theme, "field 'tvArticleTheme'", TextView.class);
    target.ivArticleFavor = Utils.findRequiredViewAsType(source, R.id.iv_article_favor, "field 'ivArticleFavor'", ImageView.class);
    target.tvArticleFavor = Utils.findRequiredViewAsType(source, R.id.tv_article_favor, "field 'tvArticleFavor'", TextView.class);
    target.ivArticleComment = Utils.findRequiredViewAsType(source, R.id.iv_article_comment, "field 'ivArticleComment'", ImageView.class);
    target.tvArticleComment = Utils.findRequiredViewAsType(source, R.id.tv_article_comment, "field 'tvArticleComment'", TextView.class);
    target.ivArticleShare = Utils.findRequiredViewAsType(source, R.id.iv_article_share, "field 'ivArticleShare'", ImageView.class);
    target.ivArticleDelete = Utils.findRequiredViewAsType(source, R.id.iv_article_delete, "field 'ivArticleDelete'", ImageView.class);
    target.rlArticleUser = Utils.findRequiredViewAsType(source, R.id.rl_article_user, "field 'rlArticleUser'", RelativeLayout.class);
    target.llArticleRoot = Utils.findRequiredViewAsType(source, R.id.ll_article_root, "field 'llArticleRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with no target means bindings were already cleared, and the call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivArticleHead = null;
    target.tvArticleUserName = null;
    target.tvArticleTime = null;
    target.ivArticle = null;
    target.tvArticleContent = null;
    target.tvArticleTheme = null;
    target.ivArticleFavor = null;
    target.tvArticleFavor = null;
    target.ivArticleComment = null;
    target.tvArticleComment = null;
    target.ivArticleShare = null;
    target.ivArticleDelete = null;
    target.rlArticleUser = null;
    target.llArticleRoot = null;

    // Dropped only after the fields are cleared, so the null check above guards any later call.
    this.target = null;
  }
}
