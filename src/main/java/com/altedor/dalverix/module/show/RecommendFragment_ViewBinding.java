/*
 * Sets RecommendFragment's three view fields from a source view and sends clicks on the "more"
 * text to onViewClicked through a DebouncingOnClickListener, which ignores quick repeat taps.
 * unbind clears the fields and that listener, and it can run only once.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131298778;

  @UiThread
  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    target.tvRecommendMore = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onViewClicked'"), R.id.tv_recommend_more, "field 'tvRecommendMore'", TextView.class);
    view2131298778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecommendTheme = Utils.findRequiredViewAsType(source, R.id.rv_recommend_theme, "field 'rvRecommendTheme'", RecyclerView.class);
    target.rvRecommendTrend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_trend, "field 'rvRecommendTrend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecommendMore = null;
    target.rvRecommendTheme = null;
    target.rvRecommendTrend = null;

    view2131298778.setOnClickListener(null);
    view2131298778 = null;

    this.target = null;
  }
}
