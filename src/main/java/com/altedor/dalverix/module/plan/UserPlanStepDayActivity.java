/*
 * Plan step that picks training weekdays and then submits the whole plan. initLayout requests the
 * day list, and its callback resets the list, draws seven day cells and enables the step button.
 * Each tap toggles a day and calls refreshView again, which recomputes the start day, rebinds
 * every cell and rewrites PlanDay. toNextActivity shows a building overlay and submits the plan
 * fields collected in the shared model. One HttpResult serves both requests and tells them apart
 * by statusCode.
 */
package com.altedor.dalverix.module.plan;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanDayList;
import com.altedor.dalverix.module.user.PlanActivity;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public class UserPlanStepDayActivity extends UserPlanBaseActivity {


    private ConstraintLayout mBuildLayout;
    private ImageView planBuildGifIv;
    /**
     * Request code for the plan submission. The day list is requested with 0, so loadSuccess and
     * loadFail compare statusCode against this value to tell the two calls apart.
     */
    private static final int PLAN_ADD = 0x108;
    private PlanDayList list_step7;

    @Override
    public void initLayout() {
        mBuildLayout = (ConstraintLayout) findViewById(R.id.ll_plan_build);
        planBuildGifIv = (ImageView) findViewById(R.id.plan_build_gif_iv);

        StoreModel.planDay(0, httpResult);
    }

    private void refreshView() {
        resetDaysStart();
        // Cells 1 to 6 map to daysList indexes 1 to 6, and cell 7 maps to index 0. Index 0 is the
        // one resetDaysStart reaches on Calendar's Sunday, so Sunday is drawn last.
        for (int i = 1; i <= 7; i++) {
            final ConstraintLayout contentView = PublicFunction.getViewFromString(this, "make_plan_7_days_" + i, ConstraintLayout.class);
            ImageView iv = contentView.findViewById(R.id.make_plan_7_days_iv);
            TextView tv = contentView.findViewById(R.id.make_plan_7_days_tv);
            TextView tvToday = contentView.findViewById(R.id.make_plan_7_days_tv_today);
            final int index = i == 7 ? 0 : i;
            iv.setImageResource(list_step7.daysList.get(index).isSelected ? R.drawable.bg_round_storke_2_333333_center_ff5679 : R.drawable.bg_round_storke_2_333333);
            tv.setText(list_step7.daysList.get(index).getDayWeekOfDate1());
            tv.setTextColor(list_step7.daysList.get(index).isSelected ? 0xFFFFFFFF : 0xFF333333);
            // The today marker is visible only on the single day that resetDaysStart flagged as
            // startDate.
            tvToday.setVisibility(list_step7.daysList.get(index).startDate ? View.VISIBLE : View.INVISIBLE);

            contentView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Counts the selected days before the toggle. With 3 selected, tapping a
                    // selected day is refused with a toast; with 4 selected, it may drop to 3.
                    // Unselected days can always be added.
                    int cSelected = 0;
                    for (int j = 0; j < list_step7.daysList.size(); j++) {
                        if (list_step7.daysList.get(j).isSelected){
                            cSelected++;
                        }
                        LogUtil.e("=========refreshView==" + list_step7.daysList.get(j).isSelected);
                    }

                    if(cSelected <= 3 && list_step7.daysList.get(index).isSelected ){
                        ToastUtil.show("不允许低于三天");
                    }else {
                        list_step7.daysList.get(index).isSelected = !list_step7.daysList.get(index).isSelected;
                        // Redrawing also reruns resetDaysStart and rewrites PlanDay, so the start
                        // marker and the model follow each toggle.
                        refreshView();
                    }
                }
            });

        }
        // PlanDay tracks the current selection because each place that changes isSelected is
        // followed by refreshView.
        mPlanExtraModel.PlanDay = list_step7.getSelectedValues();
        LogUtil.e("===========" + mPlanExtraModel.PlanDay);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_day;
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void toNextActivity() {
        // The overlay stays up unless the submission fails. On success the plan screen is opened
        // instead.
        setBuildVisible();
        StoreModel.userTrainAdd(PLAN_ADD, mPlanExtraModel.PlanBaseLevel, mPlanExtraModel.PlanGoalType, mPlanExtraModel.Plan4m,
                mPlanExtraModel.PlanTimesPerWeek, mPlanExtraModel.PlanSportFeel, mPlanExtraModel.PlanWeek, mPlanExtraModel.PlanDay, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int statusCode, Object results) {
            if (statusCode == PLAN_ADD) {
                PlanActivity.start(UserPlanStepDayActivity.this);
                RxBus2.getIntanceBus().post(128, 12);
            } else {
                list_step7 = (PlanDayList) results;
                list_step7.resetDays();
                refreshView();
                setStepButtonEnable(true);
            }
        }

        @Override
        public void loadFail(int statusCode, Throwable e) {
            LogUtil.e(e);
            if (statusCode == PLAN_ADD) {
                // Hides the overlay shown in toNextActivity. A failed day-list load leaves the
                // screen unchanged.
                mBuildLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    // Marks the first selected day, counting from today, as the start day
    private void resetDaysStart() {
        // Calendar counts Sunday as 1, so this yields 0 for Sunday through 6 for Saturday,
        // matching the daysList indexes.
        final int date4Week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        boolean haveOne4Start = false;
        // Scans seven days starting from today and wraps with % 7. On Thursday (4) it visits 4, 5,
        // 6, 0, 1, 2, 3, and it clears startDate on every day except the first selected one.
        for (int i = date4Week; i < date4Week + 7; i++) {
            if (list_step7.daysList.get(i % 7).isSelected && !haveOne4Start) {
                list_step7.daysList.get(i % 7).startDate = true;
                haveOne4Start = true;
            } else {
                list_step7.daysList.get(i % 7).startDate = false;
            }
        }
    }

    private void setBuildVisible() {
        mBuildLayout.setVisibility(View.VISIBLE);
        GlideApp.with(planBuildGifIv)
                .asGif()
                .load(R.mipmap.plan_build_gif)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(planBuildGifIv);
    }
}
