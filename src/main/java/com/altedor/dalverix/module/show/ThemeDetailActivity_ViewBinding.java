/*
 * Binds the views of a theme detail screen to fields of the given activity and wires five of those
 * views to the activity's single click handler. The constructor looks up each view by id inside
 * the given root view, casts it to the field's declared type and stores it on the target. Views
 * that take clicks are also kept in private fields. unbind may run only once after construction:
 * it nulls every target field, detaches the listeners through the kept views and clears the
 * target, so a second call throws.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.renrira.widget.NoScrollViewPager;

/**
 * Generic over the activity subtype, so the binder also works for subclasses of
 * ThemeDetailActivity while assigning the fields declared there.
 */
public class ThemeDetailActivity_ViewBinding<T extends ThemeDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view; the four other click-view fields
   * below follow the same pattern.
   */
  private View topicDetailFollowClickView;

  private View topicDetailContentArrowClickView;

  private View tvJoinClickView;

  private View ivTopBackClickView;

  private View ivTopShareClickView;

  /**
   * Must run on the UI thread because it reads the view hierarchy and sets listeners; source must
   * contain every listed id.
   */
  @UiThread
  public ThemeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.vpThemeDetail = Utils.findRequiredViewAsType(source, R.id.vp_theme_detail, "field 'vpThemeDetail'", NoScrollViewPager.class);
    target.tabThemeDetail = Utils.findRequiredViewAsType(source, R.id.tab_theme_detail, "field 'tabThemeDetail'", XTabLayout.class);
    target.detailTopBg = Utils.findRequiredViewAsType(source, R.id.detail_top_bg, "field 'detailTopBg'", ImageView.class);
    target.detailBackIv = Utils.findRequiredViewAsType(source, R.id.detail_back_iv, "field 'detailBackIv'", ImageView.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailShareIv = Utils.findRequiredViewAsType(source, R.id.detail_share_iv, "field 'detailShareIv'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageView.class);
    target.topicDetailTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'topicDetailTitle'", TextView.class);
    // Clickable views are fetched as plain View first, so one reference can be cast into the typed
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.topic_detail_follow, "field 'topicDetailFollow' and method 'onViewClicked'");
    target.topicDetailFollow = Utils.castView(view, R.id.topic_detail_follow, "field 'topicDetailFollow'", TextView.class);
    topicDetailFollowClickView = view;
    // The debouncing listener suppresses rapid repeated taps; onViewClicked tells the views apart
    // by the v it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topicDetailReadCount = Utils.findRequiredViewAsType(source, R.id.topic_detail_read_count, "field 'topicDetailReadCount'", TextView.class);
    target.topicDetailCountDivider = Utils.findRequiredViewAsType(source, R.id.topic_detail_count_divider, "field 'topicDetailCountDivider'", TextView.class);
    target.topicDetailFollowCount = Utils.findRequiredViewAsType(source, R.id.topic_detail_follow_count, "field 'topicDetailFollowCount'", TextView.class);
    target.topicDetailContent = Utils.findRequiredViewAsType(source, R.id.topic_detail_content, "field 'topicDetailContent'", TextView.class);
    target.topicDetailContentArrowTop = Utils.findRequiredViewAsType(source, R.id.topic_detail_content_arrow_top, "field 'topicDetailContentArrowTop'", ImageView.class);
    // topicDetailContentArrowTop above is bound without a listener, so only this arrow reacts to
    // taps.
    view = Utils.findRequiredView(source, R.id.topic_detail_content_arrow, "field 'topicDetailContentArrow' and method 'onViewClicked'");
    target.topicDetailContentArrow = Utils.castView(view, R.id.topic_detail_content_arrow, "field 'topicDetailContentArrow'", ImageView.class);
    topicDetailContentArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topicDetailTitleLl = Utils.findRequiredViewAsType(source, R.id.topic_detail_title_ll, "field 'topicDetailTitleLl'", ConstraintLayout.class);
    target.appbarThemeDetail = Utils.findRequiredViewAsType(source, R.id.appbar_theme_detail, "field 'appbarThemeDetail'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.layoutTopThemeDetail = Utils.findRequiredViewAsType(source, R.id.layout_top_theme_detail, "field 'layoutTopThemeDetail'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'onViewClicked'");
    target.ivTopBack = Utils.castView(view, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    ivTopBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
    target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    ivTopShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  /**
   * CallSuper forces an overriding subclass to still call this version, or the fields and
   * listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first successful call, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references into the view tree.
    target.vpThemeDetail = null;
    target.tabThemeDetail = null;
    target.detailTopBg = null;
    target.detailBackIv = null;
    target.detailBack = null;
    target.detailShareIv = null;
    target.detailShare = null;
    target.topicDetailTitle = null;
    target.topicDetailFollow = null;
    target.topicDetailReadCount = null;
    target.topicDetailCountDivider = null;
    target.topicDetailFollowCount = null;
    target.topicDetailContent = null;
    target.topicDetailContentArrowTop = null;
    target.topicDetailContentArrow = null;
    target.topicDetailTitleLl = null;
    target.appbarThemeDetail = null;
    target.tvJoin = null;
    target.rlTop = null;
    target.layoutTopThemeDetail = null;
    target.ivTopBack = null;
    target.ivTopShare = null;
    target.tvTopTitle = null;

    // Listeners are removed through the kept views because the target's fields are already null;
    // each anonymous listener captures target and would otherwise keep the activity reachable from
    // the views.
    topicDetailFollowClickView.setOnClickListener(null);
    topicDetailFollowClickView = null;
    topicDetailContentArrowClickView.setOnClickListener(null);
    topicDetailContentArrowClickView = null;
    tvJoinClickView.setOnClickListener(null);
    tvJoinClickView = null;
    ivTopBackClickView.setOnClickListener(null);
    ivTopBackClickView = null;
    ivTopShareClickView.setOnClickListener(null);
    ivTopShareClickView = null;

    // Cleared last, so any later unbind call fails the check at the top.
    this.target = null;
  }
}
