/*
 * Shows the weekly training times step. Options from StoreModel.planTimesList become PlanRank rows
 * in a SelectedItemView. Picking one saves its level into mPlanExtraModel.PlanTimesPerWeek and
 * enables the step button. toNextActivity then opens UserPlanStepSportFeelActivity with
 * getModel(), carrying the choice on to the next step.
 */
package com.altedor.dalverix.module.plan;

import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanRank;
import com.altedor.dalverix.module.plan.model.entity.PlanTimesBean;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserPlanStepTimesActivity extends UserPlanBaseActivity {


    private TextView           make_plan_2_bmi;
    private SelectedItemView make_plan_2_selected;
    /**
     * Response kept for the selection listener, which reads content by row position; the field is
     * null until loadSuccess runs.
     */
    private PlanTimesBean    listStep2;


    @Override
    public void initLayout() {
        make_plan_2_bmi = findViewById(R.id.make_plan_2_bmi);
        make_plan_2_selected = findViewById(R.id.make_plan_2_selected);

        make_plan_2_selected.setItemSelectedListner(new SelectedItemView.SelectedItemViewClickListner() {
            @Override
            public void itemSelected(int position) {
                // Saves the option's level, not its id, so a row with level 3 stores "3". The
                // index matches because the displayed rows are built from content in the same
                // order.
                mPlanExtraModel.PlanTimesPerWeek = listStep2.content.get(position).level + "";
                LogUtil.e("===========" + mPlanExtraModel.PlanTimesPerWeek);
                setStepButtonEnable(true);
            }
        });

        StoreModel.planTimesList(0, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object value) {
            listStep2 = (PlanTimesBean) value;
            ArrayList<PlanRank> list = new ArrayList<>();
            // Copies each entry into a PlanRank, with title as the row title, content as the
            // description and image as the icon.
            for (PlanTimesBean.Content planType : listStep2.content) {
                PlanRank planRank = new PlanRank();
                planRank.id = planType.id;
                planRank.createTime = planType.createTime;
                planRank.isSelected = planType.isSelected;
                planRank.fitnessBaseLv = planType.title;
                planRank.rankDesc = planType.content;
                planRank.iconUrl = planType.image;
                planRank.last = planType.last;
                planRank.recommended = planType.recommended;
                list.add(planRank);
            }
            make_plan_2_selected.setData(list);
        }

        @Override
        public void loadFail(int requestCode, Throwable value) {
            // Failures are only logged. The selector stays empty, so the step cannot be completed
            // on this screen.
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
        UserPlanBaseActivity.start(this, UserPlanStepSportFeelActivity.class, getModel());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_times;
    }
}
