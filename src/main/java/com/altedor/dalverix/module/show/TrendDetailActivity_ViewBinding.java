/*
 * Binds the views of a trend detail layout onto a TrendDetailActivity and routes their clicks back
 * to it. The constructor looks up each view by id and assigns it to a field on the activity. For
 * twelve of them it also attaches a debouncing click listener that calls the activity's
 * onViewClicked with the clicked view, and keeps that view in a private field. unbind later clears
 * every activity field and detaches those listeners, and it may run only once per binding.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.CommentExpandableListView;
import com.renrira.widget.OScrollViewChanged;

/**
 * The type parameter lets this binder serve TrendDetailActivity or a subclass, and the views are
 * written straight into its fields.
 */
public class TrendDetailActivity_ViewBinding<T extends TrendDetailActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, and unbind uses null here as its "already unbound"
   * marker.
   */
  protected T target;

  /**
   * Each *Clickable field holds a view that got a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View ivTrendHeadClickable;

  private View tvTrendNameClickable;

  private View tvTrendFollowClickable;

  private View tvTrendThemeClickable;

  private View llAllCommentClickable;

  private View tvAllCommentClickable;

  private View tvDetailCommentClickable;

  private View ivDetailCommentClickable;

  private View ivDetailFavorClickable;

  private View ivDetailShareClickable;

  private View ivBackTopClickable;

  private View ivNullBackClickable;

  @UiThread
  public TrendDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the activity field,
    // remembered for unbind and given a listener.
    View view;
    // Finds the view and casts it in one call, for views that only need a field and no click
    // handling.
    target.vpTrendDetail = Utils.findRequiredViewAsType(source, R.id.vp_trend_detail, "field 'vpTrendDetail'", ViewPager.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.iv_trend_head, "field 'ivTrendHead' and method 'onViewClicked'");
    // The cast is checked against ImageView, so a layout that uses another widget class for this
    // id fails here rather than later in the activity.
    target.ivTrendHead = Utils.castView(view, R.id.iv_trend_head, "field 'ivTrendHead'", ImageView.class);
    ivTrendHeadClickable = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // tell the sources apart by the clicked view's id. Debouncing drops a repeated click that
    // arrives before the previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_name, "field 'tvTrendName' and method 'onViewClicked'");
    target.tvTrendName = Utils.castView(view, R.id.tv_trend_name, "field 'tvTrendName'", TextView.class);
    tvTrendNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener and no private reference, so unbind only
    // nulls the field.
    target.tvTrendTime = Utils.findRequiredViewAsType(source, R.id.tv_trend_time, "field 'tvTrendTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trend_follow, "field 'tvTrendFollow' and method 'onViewClicked'");
    target.tvTrendFollow = Utils.castView(view, R.id.tv_trend_follow, "field 'tvTrendFollow'", TextView.class);
    tvTrendFollowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrendContent = Utils.findRequiredViewAsType(source, R.id.tv_trend_content, "field 'tvTrendContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trend_theme, "field 'tvTrendTheme' and method 'onViewClicked'");
    target.tvTrendTheme = Utils.castView(view, R.id.tv_trend_theme, "field 'tvTrendTheme'", TextView.class);
    tvTrendThemeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound in layout order and none of them is clickable through this binder.
    target.rvTrend = Utils.findRequiredViewAsType(source, R.id.rv_trend, "field 'rvTrend'", RecyclerView.class);
    target.svTrendDetail = Utils.findRequiredViewAsType(source, R.id.sv_trend_detail, "field 'svTrendDetail'", OScrollViewChanged.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "field 'llAllComment' and method 'onViewClicked'");
    target.llAllComment = Utils.castView(view, R.id.ll_all_comment, "field 'llAllComment'", LinearLayout.class);
    llAllCommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name does not follow the resource id here, and the description string carries the
    // field name used in error messages.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_comment, "field 'tvDetailComment' and method 'onViewClicked'");
    target.tvDetailComment = Utils.castView(view, R.id.tv_detail_comment, "field 'tvDetailComment'", TextView.class);
    tvDetailCommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_comment, "field 'ivDetailComment' and method 'onViewClicked'");
    target.ivDetailComment = Utils.castView(view, R.id.iv_detail_comment, "field 'ivDetailComment'", ImageView.class);
    ivDetailCommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment count text is bound between the comment icon and the favor icon, and clicks on
    // it are not forwarded.
    target.tvDetailCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_number, "field 'tvDetailCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_favor, "field 'ivDetailFavor' and method 'onViewClicked'");
    target.ivDetailFavor = Utils.castView(view, R.id.iv_detail_favor, "field 'ivDetailFavor'", ImageView.class);
    ivDetailFavorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailFavor = Utils.findRequiredViewAsType(source, R.id.tv_detail_favor, "field 'tvDetailFavor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onViewClicked'");
    target.ivDetailShare = Utils.castView(view, R.id.iv_detail_share, "field 'ivDetailShare'", ImageView.class);
    ivDetailShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_image_number, "field 'tvImageNumber'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The empty-state container gets no listener, and its back icon is bound just after it with
    // its own handler.
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_null_back, "field 'ivNullBack' and method 'onViewClicked'");
    target.ivNullBack = Utils.castView(view, R.id.iv_null_back, "field 'ivNullBack'", ImageView.class);
    ivNullBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers that override this must call through to it. A second call finds target null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields lets the views be released even if the activity object lives on.
    target.vpTrendDetail = null;
    target.ivTrendHead = null;
    target.tvTrendName = null;
    target.tvTrendTime = null;
    target.tvTrendFollow = null;
    target.tvTrendContent = null;
    target.tvTrendTheme = null;
    target.rvTrend = null;
    target.svTrendDetail = null;
    target.rlToolbar = null;
    target.tvCommentNumber = null;
    target.llAllComment = null;
    target.tvComment = null;
    target.tvAllComment = null;
    target.expandableListView = null;
    target.tvDetailComment = null;
    target.ivDetailComment = null;
    target.tvDetailCommentNumber = null;
    target.ivDetailFavor = null;
    target.tvDetailFavor = null;
    target.ivDetailShare = null;
    target.ivBackTop = null;
    target.tvImageNumber = null;
    target.llComment = null;
    target.rlNull = null;
    target.ivNullBack = null;

    // Each listener captures the activity, so it is cleared before the reference is dropped to
    // break the link from the view back to the activity.
    ivTrendHeadClickable.setOnClickListener(null);
    ivTrendHeadClickable = null;
    tvTrendNameClickable.setOnClickListener(null);
    tvTrendNameClickable = null;
    tvTrendFollowClickable.setOnClickListener(null);
    tvTrendFollowClickable = null;
    tvTrendThemeClickable.setOnClickListener(null);
    tvTrendThemeClickable = null;
    llAllCommentClickable.setOnClickListener(null);
    llAllCommentClickable = null;
    tvAllCommentClickable.setOnClickListener(null);
    tvAllCommentClickable = null;
    tvDetailCommentClickable.setOnClickListener(null);
    tvDetailCommentClickable = null;
    ivDetailCommentClickable.setOnClickListener(null);
    ivDetailCommentClickable = null;
    ivDetailFavorClickable.setOnClickListener(null);
    ivDetailFavorClickable = null;
    ivDetailShareClickable.setOnClickListener(null);
    ivDetailShareClickable = null;
    ivBackTopClickable.setOnClickListener(null);
    ivBackTopClickable = null;
    ivNullBackClickable.setOnClickListener(null);
    ivNullBackClickable = null;

    // Marks this binding as spent, so any later unbind call fails the null check above.
    this.target = null;
  }
}
