/*
 * Fills the view fields of an AppointmentAdapter.ViewHolder from its item layout and clears them
 * again. The constructor resolves each field by id with a type check. unbind nulls those fields
 * and target, and a repeated call throws IllegalStateException.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class AppointmentAdapter$ViewHolder_ViewBinding<T extends AppointmentAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public AppointmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong class, so the
    // item layout must contain all seven ids.
    target.ivAppointmentImage = Utils.findRequiredViewAsType(source, R.id.iv_appointment_image, "field 'ivAppointmentImage'", ImageView.class);
    target.tvAppointmentName = Utils.findRequiredViewAsType(source, R.id.tv_appointment_name, "field 'tvAppointmentName'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvAppointmentStore = Utils.findRequiredViewAsType(source, R.id.tv_appointment_store, "field 'tvAppointmentStore'", TextView.class);
    target.tvAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_appointment_status, "field 'tvAppointmentStatus'", TextView.class);
    target.tvAppointmentEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_appointment_evaluate_status, "field 'tvAppointmentEvaluateStatus'", TextView.class);
    target.rlAppointment = Utils.findRequiredViewAsType(source, R.id.rl_appointment, "field 'rlAppointment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A holder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppointmentImage = null;
    target.tvAppointmentName = null;
    target.tvAppointmentTime = null;
    target.tvAppointmentStore = null;
    target.tvAppointmentStatus = null;
    target.tvAppointmentEvaluateStatus = null;
    target.rlAppointment = null;

    // Dropping target last lets the guard above reject any later unbind.
    this.target = null;
  }
}
