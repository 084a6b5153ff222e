/*
 * Attaches the seven view fields of a PlanFacilityAdapter row holder to views found under the row
 * root, and clears them again on unbind. A lookup throws IllegalStateException naming the field if
 * an id is missing or its view has another class. unbind can run only once, since it nulls the
 * target that it checks.
 */
package com.altedor.dalverix.module.plan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class PlanFacilityAdapter$ViewHolder_ViewBinding<T extends PlanFacilityAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  @UiThread
  public PlanFacilityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivEquipment = Utils.findRequiredViewAsType(source, R.id.iv_equipment, "field 'ivEquipment'", ImageView.class);
    target.tvEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tvEquipmentName'", TextView.class);
    target.tvEquipmentDetail = Utils.findRequiredViewAsType(source, R.id.tv_equipment_detail, "field 'tvEquipmentDetail'", TextView.class);
    target.rbTrain = Utils.findRequiredViewAsType(source, R.id.rb_train, "field 'rbTrain'", RatingBar.class);
    target.tvTrainEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_train_evaluate, "field 'tvTrainEvaluate'", TextView.class);
    target.rlTrainEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_train_evaluate, "field 'rlTrainEvaluate'", RelativeLayout.class);
    target.llPlanFacility = Utils.findRequiredViewAsType(source, R.id.ll_plan_facility, "field 'llPlanFacility'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases each view reference set in the constructor, one for one.
    target.ivEquipment = null;
    target.tvEquipmentName = null;
    target.tvEquipmentDetail = null;
    target.rbTrain = null;
    target.tvTrainEvaluate = null;
    target.rlTrainEvaluate = null;
    target.llPlanFacility = null;

    this.target = null;
  }
}
