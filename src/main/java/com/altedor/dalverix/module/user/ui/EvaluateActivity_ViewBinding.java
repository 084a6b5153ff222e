/*
 * Connects EvaluateActivity's annotated fields to views in the source layout and routes taps on
 * the back and submit views to onViewClicked. The constructor looks up each view and fails if a
 * required one is missing or has the wrong type. It also keeps the two clickable views so that
 * unbind can detach their listeners. unbind nulls every field on the target and then its own
 * reference, so a second call throws IllegalStateException.
 */
package com.altedor.dalverix.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so unbind can clear its click listener.
   */
  private View view2131297257;

  /**
   * The submit view, kept for the same reason.
   */
  private View view2131298690;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassStore = Utils.findRequiredViewAsType(source, R.id.tv_class_store, "field 'tvClassStore'", TextView.class);
    target.tvEvaluateTxt = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_txt, "field 'tvEvaluateTxt'", TextView.class);
    View view;
    // Looked up once and reused both for the field cast and for attaching the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297257 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.rbClassStrength = Utils.findRequiredViewAsType(source, R.id.rb_class_strength, "field 'rbClassStrength'", RatingBar.class);
    target.rbClassLove = Utils.findRequiredViewAsType(source, R.id.rb_class_love, "field 'rbClassLove'", RatingBar.class);
    target.rbCoachMajor = Utils.findRequiredViewAsType(source, R.id.rb_coach_major, "field 'rbCoachMajor'", RatingBar.class);
    target.rbCoachAir = Utils.findRequiredViewAsType(source, R.id.rb_coach_air, "field 'rbCoachAir'", RatingBar.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit' and method 'onViewClicked'");
    target.tvEvaluateSubmit = Utils.castView(view, R.id.tv_evaluate_submit, "field 'tvEvaluateSubmit'", TextView.class);
    view2131298690 = view;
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
    // Reading into a local and checking for null makes unbind usable only once; a second call
    // finds the field already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCourse = null;
    target.tvClassTime = null;
    target.tvClassStore = null;
    target.tvEvaluateTxt = null;
    target.ivBack = null;
    target.tvClassName = null;
    target.rbClassStrength = null;
    target.rbClassLove = null;
    target.rbCoachMajor = null;
    target.rbCoachAir = null;
    target.etEvaluate = null;
    target.tvEvaluateSubmit = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // target after unbind.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;

    this.target = null;
  }
}
