/*
 * Binds the coach detail page's ten view fields from its layout and routes clicks on the coach
 * name view to onViewClicked. unbind reverses both steps by nulling the fields, detaching the
 * click listener and dropping the target.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.renrira.widget.flowlayout.TagFlowLayout;

public class CoachActivity_ViewBinding<T extends CoachActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable name view so unbind can remove its listener even after the target's own
   * field has been cleared.
   */
  private View view2131298654;

  @UiThread
  public CoachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, kept in view for the listener and cast to TextView for the
    // field. The lookup fails with the quoted field and method names if the layout lacks the view.
    target.tvCoachName = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName' and method 'onViewClicked'"), R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    view2131298654 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before
    // forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassTimes = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tvClassTimes'", TextView.class);
    target.ivCoachHead = Utils.findRequiredViewAsType(source, R.id.iv_coach_head, "field 'ivCoachHead'", ImageView.class);
    target.tvCoachDetail = Utils.findRequiredViewAsType(source, R.id.tv_coach_detail, "field 'tvCoachDetail'", TextView.class);
    target.rvPictureAptitude = Utils.findRequiredViewAsType(source, R.id.rv_picture_aptitude, "field 'rvPictureAptitude'", RecyclerView.class);
    target.rvCoachClass = Utils.findRequiredViewAsType(source, R.id.rv_coach_class, "field 'rvCoachClass'", RecyclerView.class);
    target.flowLayoutStore = Utils.findRequiredViewAsType(source, R.id.flow_layout_store, "field 'flowLayoutStore'", TagFlowLayout.class);
    target.llCoachAptitude = Utils.findRequiredViewAsType(source, R.id.ll_coach_aptitude, "field 'llCoachAptitude'", LinearLayout.class);
    target.tvNoStore = Utils.findRequiredViewAsType(source, R.id.tv_no_store, "field 'tvNoStore'", TextView.class);
    target.llNoClass = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'llNoClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCoachName = null;
    target.tvClassTimes = null;
    target.ivCoachHead = null;
    target.tvCoachDetail = null;
    target.rvPictureAptitude = null;
    target.rvCoachClass = null;
    target.flowLayoutStore = null;
    target.llCoachAptitude = null;
    target.tvNoStore = null;
    target.llNoClass = null;

    // Clearing the listener releases the anonymous class, which holds the target.
    view2131298654.setOnClickListener(null);
    view2131298654 = null;

    this.target = null;
  }
}
