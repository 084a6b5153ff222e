/*
 * Connects UserBodyRecordActivity's fields to the views in its layout and undoes that wiring
 * later. The constructor looks up each view by id, stores it in the matching target field, and
 * gives the height, weight and age views a debouncing click listener that calls onViewClicked. The
 * three clickable views are also kept here so that unbind can detach their listeners. unbind then
 * nulls every target field.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class UserBodyRecordActivity_ViewBinding<T extends UserBodyRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the height view's click listener.
   */
  private View view2131298867;

  private View view2131298872;

  private View view2131298860;

  @UiThread
  public UserBodyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.user_body_heigh, "field 'userBodyHeigh' and method 'onViewClicked'");
    target.userBodyHeigh = Utils.castView(view, R.id.user_body_heigh, "field 'userBodyHeigh'", TextView.class);
    view2131298867 = view;
    // DebouncingOnClickListener passes a tap to doClick while ignoring rapid repeat taps, and
    // doClick forwards the view to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_body_weight, "field 'userBodyWeight' and method 'onViewClicked'");
    target.userBodyWeight = Utils.castView(view, R.id.user_body_weight, "field 'userBodyWeight'", TextView.class);
    view2131298872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_body_age, "field 'userBodyAge' and method 'onViewClicked'");
    target.userBodyAge = Utils.castView(view, R.id.user_body_age, "field 'userBodyAge'", TextView.class);
    view2131298860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are displayed only, so they are looked up and cast without any listener.
    target.userBodySportHistory = Utils.findRequiredViewAsType(source, R.id.user_body_sport_history, "field 'userBodySportHistory'", TextView.class);
    target.userBodyDiseaseTitle = Utils.findRequiredViewAsType(source, R.id.user_body_disease_title, "field 'userBodyDiseaseTitle'", TextView.class);
    target.userBodyDisease = Utils.findRequiredViewAsType(source, R.id.user_body_disease, "field 'userBodyDisease'", TextView.class);
    target.userBodyGoalTitle = Utils.findRequiredViewAsType(source, R.id.user_body_goal_title, "field 'userBodyGoalTitle'", TextView.class);
    target.userBodyGoal = Utils.findRequiredViewAsType(source, R.id.user_body_goal, "field 'userBodyGoal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBodyHeigh = null;
    target.userBodyWeight = null;
    target.userBodyAge = null;
    target.userBodySportHistory = null;
    target.userBodyDiseaseTitle = null;
    target.userBodyDisease = null;
    target.userBodyGoalTitle = null;
    target.userBodyGoal = null;

    // Detaches the listeners so the views no longer call into the activity.
    view2131298867.setOnClickListener(null);
    view2131298867 = null;
    view2131298872.setOnClickListener(null);
    view2131298872 = null;
    view2131298860.setOnClickListener(null);
    view2131298860 = null;

    this.target = null;
  }
}
