/*
 * Looks up eleven views of a PlanCompleteActivity layout by id and stores them in the activity's
 * fields, wiring a click only on iv_back, which goes to onViewClicked. All lookups happen in the
 * constructor, which needs the inflated layout as source. unbind clears those fields, removes the
 * one listener and drops the target, so a second call throws.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanCompleteActivity_ViewBinding<T extends PlanCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_back view so unbind can remove its listener.
   */
  private View view2131297257;

  @UiThread
  public PlanCompleteActivity_ViewBinding(final T target, View source) {
    // The target is kept because the listener and unbind reach the activity through it.
    this.target = target;

    View view;
    target.vpPlanDate = Utils.findRequiredViewAsType(source, R.id.vp_plan_date, "field 'vpPlanDate'", ViewPager.class);
    target.rlPlanContent = Utils.findRequiredViewAsType(source, R.id.fl_plan_content, "field 'rlPlanContent'", FrameLayout.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user, "field 'tvPlanUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297257 = view;
    // The debouncing listener ignores a further click that arrives before the current one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener. A missing id or a wrong view type makes construction fail,
    // naming the field in the error.
    target.rtbComplete = Utils.findRequiredViewAsType(source, R.id.rtb_complete, "field 'rtbComplete'", RatingBar.class);
    target.rlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'rlStar'", RelativeLayout.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
    target.tvPlanRest = Utils.findRequiredViewAsType(source, R.id.tv_plan_rest, "field 'tvPlanRest'", TextView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.rtbUnComplete = Utils.findRequiredViewAsType(source, R.id.rtb_un_complete, "field 'rtbUnComplete'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code running later in the activity must
    // not use them.
    target.vpPlanDate = null;
    target.rlPlanContent = null;
    target.tvPlanTitle = null;
    target.tvPlanUser = null;
    target.ivBack = null;
    target.rtbComplete = null;
    target.rlStar = null;
    target.tvPlanDate = null;
    target.tvPlanRest = null;
    target.rlDate = null;
    target.rtbUnComplete = null;

    // Removing the listener drops the view's reference to the activity; clearing target last makes
    // the check above fail on a repeated call.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    this.target = null;
  }
}
