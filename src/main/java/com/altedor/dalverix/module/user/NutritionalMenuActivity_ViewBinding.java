/*
 * Connects NutritionalMenuActivity's annotated fields to views found under the source view, and
 * wires the tv_back_today and tv_month_change clicks to onViewClicked. The constructor does the
 * binding; unbind reverses it by clearing every field, detaching both click listeners and dropping
 * the target. The null target left behind makes a second unbind throw.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.calendarview.CalendarView;
import com.altedor.dalverix.R;

public class NutritionalMenuActivity_ViewBinding<T extends NutritionalMenuActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131298613;

  private View view2131298711;

  @UiThread
  public NutritionalMenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing under source or
    // the view has the wrong type.
    target.tabMenuCard = Utils.findRequiredViewAsType(source, R.id.tab_menu_card, "field 'tabMenuCard'", XTabLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvMenuTxt = Utils.findRequiredViewAsType(source, R.id.tv_menu_txt, "field 'tvMenuTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_today, "field 'tvBackToday' and method 'onViewClicked'");
    target.tvBackToday = Utils.castView(view, R.id.tv_back_today, "field 'tvBackToday'", TextView.class);
    view2131298613 = view;
    // DebouncingOnClickListener drops a click that arrives right after one already handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_month_change, "field 'tvMonthChange' and method 'onViewClicked'");
    target.tvMonthChange = Utils.castView(view, R.id.tv_month_change, "field 'tvMonthChange'", TextView.class);
    view2131298711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCalendarDes = Utils.findRequiredViewAsType(source, R.id.ll_calendar_des, "field 'llCalendarDes'", LinearLayout.class);
    target.flMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'flMenu'", FrameLayout.class);
    target.tvCalendarDes = Utils.findRequiredViewAsType(source, R.id.tv_calendar_des, "field 'tvCalendarDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabMenuCard = null;
    target.mCalendarView = null;
    target.tvMenuTxt = null;
    target.tvBackToday = null;
    target.llBack = null;
    target.llMenu = null;
    target.tvMonthChange = null;
    target.llCalendarDes = null;
    target.flMenu = null;
    target.tvCalendarDes = null;

    // Detaching the listener stops a later click from calling into the activity.
    view2131298613.setOnClickListener(null);
    view2131298613 = null;
    view2131298711.setOnClickListener(null);
    view2131298711 = null;

    this.target = null;
  }
}
