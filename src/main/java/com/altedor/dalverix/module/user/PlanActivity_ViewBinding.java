/*
 * Looks up the views of a PlanActivity layout by id, stores eleven of them in the activity's
 * fields, and sends clicks on seven views to the activity's single onViewClicked method. All
 * lookups and listener wiring happen in the constructor, which needs the activity's inflated
 * layout as source. unbind reverses that work: it clears the activity's fields, detaches every
 * listener and drops the target. After that, a second unbind throws.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanActivity_ViewBinding<T extends PlanActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field keeps one clickable view only so unbind can remove its listener later;
   * this includes the three views that have no field on the activity.
   */
  private View view2131297257;

  private View view2131297288;

  private View view2131297294;

  private View view2131297950;

  private View view2131298756;

  private View view2131298763;

  private View view2131298755;

  @UiThread
  public PlanActivity_ViewBinding(final T target, View source) {
    // The target is kept because both the click listeners and unbind reach the activity through
    // it.
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing from source or the view has
    // another type; the quoted text names the field in that error.
    target.vpPlanDate = Utils.findRequiredViewAsType(source, R.id.vp_plan_date, "field 'vpPlanDate'", ViewPager.class);
    target.rlPlanContent = Utils.findRequiredViewAsType(source, R.id.fl_plan_content, "field 'rlPlanContent'", FrameLayout.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user, "field 'tvPlanUser'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
    target.tvPlanRest = Utils.findRequiredViewAsType(source, R.id.tv_plan_rest, "field 'tvPlanRest'", TextView.class);
    // view is reused for each clickable view: it is found once, cast into the activity field,
    // remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297257 = view;
    // The debouncing listener ignores a further click that arrives before the current one is
    // handled. Every listener forwards to the same onViewClicked, which must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plan_scan, "field 'ivPlanScan' and method 'onViewClicked'");
    target.ivPlanScan = Utils.castView(view, R.id.iv_plan_scan, "field 'ivPlanScan'", ImageView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlanLevel = Utils.findRequiredViewAsType(source, R.id.tv_plan_level, "field 'tvPlanLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_plan_pop, "field 'rl_plan_pop' and method 'onViewClicked'");
    target.rl_plan_pop = Utils.castView(view, R.id.rl_plan_pop, "field 'rl_plan_pop'", RelativeLayout.class);
    view2131297950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_plan_again, tv_plan_list and tv_plan_4m are bound only for their clicks, so no activity
    // field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_plan_again, "method 'onViewClicked'");
    view2131298756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_list, "method 'onViewClicked'");
    view2131298763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_4m, "method 'onViewClicked'");
    view2131298755 = view;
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
    // The target is copied to a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the views after unbind; any later use of
    // these fields in the activity sees null.
    target.vpPlanDate = null;
    target.rlPlanContent = null;
    target.tvPlanTitle = null;
    target.tvPlanUser = null;
    target.tvPlanDate = null;
    target.tvPlanRest = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivPlanScan = null;
    target.tvPlanLevel = null;
    target.rl_plan_pop = null;

    // Removing each listener drops the view's reference to the listener, which holds the activity.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297950.setOnClickListener(null);
    view2131297950 = null;
    view2131298756.setOnClickListener(null);
    view2131298756 = null;
    view2131298763.setOnClickListener(null);
    view2131298763 = null;
    view2131298755.setOnClickListener(null);
    view2131298755 = null;
    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
