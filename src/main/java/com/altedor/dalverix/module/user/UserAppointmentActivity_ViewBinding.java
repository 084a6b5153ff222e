/*
 * Fills UserAppointmentActivity's annotated fields from views found under a root view and sends
 * clicks on the booking button and the prompt layout to onViewClicked. Required lookups throw if a
 * view is missing or has the wrong type. The tab title array is read from resources. unbind clears
 * the fields and listeners, and a second call throws.
 */
package com.altedor.dalverix.module.user;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;

public class UserAppointmentActivity_ViewBinding<T extends UserAppointmentActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131296458;

  private View view2131297402;

  @UiThread
  public UserAppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.rvAppointmentList = Utils.findRequiredViewAsType(source, R.id.rv_appointment_list, "field 'rvAppointmentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_appointment, "field 'btAppointment' and method 'onViewClicked'");
    target.btAppointment = Utils.castView(view, R.id.bt_appointment, "field 'btAppointment'", Button.class);
    view2131296458 = view;
    // The debouncing listener stops a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onViewClicked'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // Resources come from the source view, so the array follows its configuration.
    Resources res = source.getResources();
    target.appointmentArray = res.getStringArray(R.array.array_appointment);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.rvAppointmentList = null;
    target.btAppointment = null;
    target.llAppointment = null;

    // Listeners are detached as well, so the views no longer refer back to the activity.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;

    this.target = null;
  }
}
