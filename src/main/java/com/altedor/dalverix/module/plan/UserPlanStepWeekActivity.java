/*
 * Shows the plan length step. Week options from StoreModel.planWeekDay fill a SelectedItemView,
 * and choosing one stores its cycleNum in mPlanExtraModel.PlanWeek. A single HttpResult handles
 * both the week list (request code 0) and plan creation, which it tells apart by PLAN_ADD. When
 * the chosen entry has id 6, toNextActivity shows a building overlay and submits every collected
 * plan field through StoreModel.userTrainAdd. Otherwise it continues to UserPlanStepDayActivity
 * with getModel().
 */
package com.altedor.dalverix.module.plan;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanRank;
import com.altedor.dalverix.module.plan.model.entity.PlanWeekDay;
import com.altedor.dalverix.module.plan.model.entity.PlanWeekDayList;
import com.altedor.dalverix.module.user.PlanActivity;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserPlanStepWeekActivity extends UserPlanBaseActivity {

    /**
     * Request code for userTrainAdd, so loadSuccess and loadFail can tell its result apart from
     * the week list response.
     */
    private static final int PLAN_ADD = 0x108;

    private SelectedItemView make_plan_6_selected;

    private PlanWeekDayList list_step6;

    private ConstraintLayout mBuildLayout;
    private ImageView        planBuildGifIv;

    /**
     * Set on every selection, so only the latest choice decides whether toNextActivity submits the
     * plan or moves on to the next step.
     */
    private boolean isBuild;


    @Override
    public void initLayout() {
        mBuildLayout = findViewById(R.id.ll_plan_build);
        planBuildGifIv = findViewById(R.id.plan_build_gif_iv);
        make_plan_6_selected = findViewById(R.id.make_plan_6_selected);
        make_plan_6_selected.setItemSelectedListner(new SelectedItemView.SelectedItemViewClickListner() {
            @Override
            public void itemSelected(int position) {
                mPlanExtraModel.PlanWeek = list_step6.list.get(position).cycleNum + "";
                LogUtil.e("===========" + mPlanExtraModel.PlanWeek);
                isBuild = list_step6.list.get(position).id == 6;
                setStepButtonEnable(true);
            }
        });
        StoreModel.planWeekDay(0, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object value) {
            // After a successful plan add, PlanActivity is opened and an event is posted on
            // RxBus2; the response value itself is not read.
            if (requestCode == PLAN_ADD) {
                PlanActivity.start(UserPlanStepWeekActivity.this);
                RxBus2.getIntanceBus().post(128, 12);
            } else {
                list_step6 = (PlanWeekDayList) value;
                ArrayList<PlanRank> list = new ArrayList<>();
                for (PlanWeekDay bean : list_step6.list) {
                    PlanRank rank = new PlanRank();
                    rank.id = bean.id;
                    // Row titles are cycleNum plus the suffix 周, e.g. 4 becomes "4周". Only id,
                    // title, description and icon are copied, so the other PlanRank fields keep
                    // their defaults.
                    rank.fitnessBaseLv = bean.cycleNum + "周";
                    rank.rankDesc = bean.tipText;
                    rank.iconUrl = bean.iconUrl;
                    list.add(rank);
                }
                make_plan_6_selected.setData(list);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable value) {
            LogUtil.e(value);
            // Only a failed plan add hides the overlay shown by setBuildVisible, which returns the
            // user to the selection; a failed list load is just logged.
            if (requestCode == PLAN_ADD) {
                mBuildLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    @Override
    public void toNextActivity() {
        if (isBuild) {
            // The overlay is shown before the request is sent, so it covers the screen while the
            // plan is being created.
            setBuildVisible();
            // Sends whatever values earlier steps stored in mPlanExtraModel, including PlanDay.
            StoreModel.userTrainAdd(PLAN_ADD, mPlanExtraModel.PlanBaseLevel, mPlanExtraModel.PlanGoalType, mPlanExtraModel.Plan4m, mPlanExtraModel.PlanTimesPerWeek, mPlanExtraModel.PlanSportFeel, mPlanExtraModel.PlanWeek, mPlanExtraModel.PlanDay, httpResult);
        } else {
            UserPlanBaseActivity.start(this, UserPlanStepDayActivity.class, getModel());
        }
    }

    private void setBuildVisible() {
        mBuildLayout.setVisibility(View.VISIBLE);
        // Loads the bundled resource as an animated GIF, with Glide caching the decoded resource
        // on disk.
        GlideApp.with(planBuildGifIv).asGif().load(R.mipmap.plan_build_gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(planBuildGifIv);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_week;
    }
}
