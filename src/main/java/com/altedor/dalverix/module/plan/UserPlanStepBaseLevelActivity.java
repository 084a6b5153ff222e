/*
 * Plan step that fetches the rank list, shows it in a SelectedItemView, stores the chosen rank in
 * the shared plan model and then moves on to the times step. initLayout wires the selection
 * listener first and then fires the request whose callback fills the view.
 */
package com.altedor.dalverix.module.plan;

import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanRankList;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class UserPlanStepBaseLevelActivity extends UserPlanBaseActivity {
    private SelectedItemView make_plan_1_selected;
    private PlanRankList list_step1;

    @Override
    public void initLayout() {
        make_plan_1_selected = (SelectedItemView) findViewById(R.id.make_plan_1_selected);
        make_plan_1_selected.setItemSelectedListner(new SelectedItemView.SelectedItemViewClickListner() {
            @Override
            public void itemSelected(int position) {
                // list_step1 is set only in loadSuccess, so taps can only arrive after setData has
                // given the view its items. position indexes the same list that was passed to
                // setData.
                mPlanExtraModel.PlanBaseLevel = list_step1.list.get(position).rankValue + "";
                LogUtil.e("===========" + mPlanExtraModel.PlanBaseLevel);
                setStepButtonEnable(true);
            }
        });

        StoreModel.planRankGetListByParam(0, httpResult);
    }


    @Override
    public void toNextActivity() {
        start(this, UserPlanStepTimesActivity.class, getModel());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_base_level;
    }

    @Override
    public void processClick(View v) {
    }

    /**
     * Hands each request's Disposable to addBaseDisposable so the base activity holds it.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int statusCode, Object results) {
            list_step1 = (PlanRankList) results;
            make_plan_1_selected.setData(list_step1.list);

        }

        @Override
        public void loadFail(int statusCode, Throwable e) {
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };
}
