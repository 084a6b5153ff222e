/*
 * Shows the plan goal step. It requests the goal type list with request code 0, turns each
 * returned PlanType into a PlanRank for the SelectedItemView, and shows the returned bmi value in
 * a text line. Picking a row writes that row's id into mPlanExtraModel.PlanGoalType and enables
 * the step button. toNextActivity then opens UserPlanStepBaseLevelActivity with getModel(). The
 * static start either opens this screen directly or, when the caller is not a user, shows
 * BuildPlanTipsDialog instead.
 */
package com.altedor.dalverix.module.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanRank;
import com.altedor.dalverix.module.plan.model.entity.PlanType;
import com.altedor.dalverix.module.plan.model.entity.PlanTypeList;
import com.altedor.dalverix.widget.SelectedItemView;
import com.altedor.dalverix.widget.dialog.BuildPlanTipsDialog;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserPlanStepGoalActivity extends UserPlanBaseActivity {

    private TextView           make_plan_2_bmi;
    private SelectedItemView make_plan_2_selected;
    /**
     * Server response kept after loading. The selection listener indexes its list by row position,
     * and the field stays null until loadSuccess runs.
     */
    private PlanTypeList     listStep2;

    /**
     * With isUser false no activity is started; the tips dialog is shown with setToPlan(true)
     * instead.
     */
    public static void start(Activity activity, boolean isUser) {
        if (isUser) {
            Intent intent = new Intent(activity, UserPlanStepGoalActivity.class);
            activity.startActivity(intent);
        } else {
            BuildPlanTipsDialog buildPlanTipsDialog = new BuildPlanTipsDialog(activity);
            buildPlanTipsDialog.setToPlan(true);
            buildPlanTipsDialog.show();
        }
    }


    @Override
    public void initLayout() {

        findViewById(R.id.left_back).setVisibility(View.VISIBLE);
        make_plan_2_bmi = findViewById(R.id.make_plan_2_bmi);
        make_plan_2_selected = findViewById(R.id.make_plan_2_selected);

        make_plan_2_selected.setItemSelectedListner(new SelectedItemView.SelectedItemViewClickListner() {
            @Override
            public void itemSelected(int position) {
                // The position maps straight into listStep2.list because loadSuccess builds the
                // displayed list in the same order, one PlanRank per PlanType. The int id becomes
                // a string by concatenation, e.g. id 3 is stored as "3".
                mPlanExtraModel.PlanGoalType = listStep2.list.get(position).id + "";
                LogUtil.e("===========" + mPlanExtraModel.PlanGoalType);
                setStepButtonEnable(true);
            }
        });

        StoreModel.planTypeList(0, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object value) {
            listStep2 = (PlanTypeList) value;
            // The bmi value is appended as-is to the fixed prefix text, so a null bmi would show
            // as "null".
            make_plan_2_bmi.setText("您的BMI值在" + listStep2.bmi);
            ArrayList<PlanRank> list = new ArrayList<>();
            // Copies field by field so the widget can show goal types with the same PlanRank rows
            // the other steps use: name becomes the row title (fitnessBaseLv) and typeDesc its
            // description.
            for (PlanType planType : listStep2.list) {
                PlanRank planRank = new PlanRank();
                planRank.id = planType.id;
                planRank.createTime = planType.createTime;
                planRank.isSelected = planType.isSelected;
                planRank.fitnessBaseLv = planType.name;
                planRank.rankDesc = planType.typeDesc;
                planRank.iconUrl = planType.iconUrl;
                planRank.last = planType.last;
                planRank.recommended = planType.recommended;
                list.add(planRank);
            }
            make_plan_2_selected.setData(list);
        }

        @Override
        public void loadFail(int requestCode, Throwable value) {
            // Failures are only logged. The list stays empty, so no row can be picked and this
            // screen never enables the step button.
            LogUtil.e(value);
        }

        @Override
        public void disposable(Disposable d) {
            // Registers the request's Disposable with the base activity through addBaseDisposable.
            addBaseDisposable(d);
        }
    };

    @Override
    public void toNextActivity() {
        UserPlanBaseActivity.start(this, UserPlanStepBaseLevelActivity.class, getModel());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_goal;
    }
}
