/*
 * Shows a user's training plan: a pager of week fragments, a content fragment, and a header that
 * switches between a star rating and a day counter. onCreate binds the views, subscribes to two
 * bus events, then requests a UserPlan. With no plan id in the intent it loads the user's plan;
 * otherwise it loads the plan with that id. Every successful response goes through setData.
 * setData sets lStartTime and cycleNum, and the day counter shown for bus event 122 uses both, so
 * that counter is right only once a plan has loaded.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.plan.model.entity.PlanRxBusBean;
import com.jaeger.library.StatusBarUtil;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.widget.text.TextViewSpannableUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlanCompleteActivity extends BaseActivity {


    /**
     * Request codes passed to the model calls and handed back to httpResult; loadSuccess treats
     * every code the same way.
     */
    private static final int HttpResult_Plan = 1;
    private static final int HttpResult_Complete = 2;
    private static final int HttpResult_PlanById = 3;
    @BindView(R.id.vp_plan_date)
    ViewPager vpPlanDate;
    @BindView(R.id.fl_plan_content)
    FrameLayout rlPlanContent;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_plan_user)
    TextView tvPlanUser;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Filled by setWeek and passed by reference to the pager adapter, so the adapter serves
     * exactly these entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Training start in milliseconds, set by setWeek and read by getDayOfPlan.
     */
    public Long lStartTime;
    private int cycleNum;
    private UserPlan userPlan;
    private PlanContentFragment planContentFragment;
    @BindView(R.id.rtb_complete)
    RatingBar rtbComplete;
    @BindView(R.id.rl_star)
    RelativeLayout rlStar;
    /**
     * Holds -1 when the intent carries no plan id; initData uses that to choose which request to
     * send.
     */
    private int planId;
    /**
     * Holds -1 when no end time was passed; it is handed on unchanged to the content fragment.
     */
    private Long planEndTime;
    @BindView(R.id.tv_plan_date)
    TextView tvPlanDate;
    @BindView(R.id.tv_plan_rest)
    TextView tvPlanRest;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rtb_un_complete)
    RatingBar rtbUnComplete;
    private int dayNum, monthNum;
    /**
     * Callback shared by both plan requests. loadFail does nothing, so a failed request leaves the
     * views empty. Each subscription goes to addBaseDisposable.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object result) {
            // Both branches do the same thing, so a response for any request code is cast to
            // UserPlan and shown.
            if (type == HttpResult_Plan) {
                userPlan = (UserPlan) result;
                setData(userPlan);
            } else {
                userPlan = (UserPlan) result;
                setData(userPlan);
            }
        }

        @Override
        public void loadFail(int type, Throwable e) {

        }

        @Override
        public void disposable(Disposable s) {
            addBaseDisposable(s);
        }
    };

    /**
     * Starts without extras, so initData loads the current user's plan.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, PlanCompleteActivity.class);
        context.startActivity(starter);
    }

    /**
     * Starts with a plan id and end time, so initData loads that plan by id and the content
     * fragment receives endTime.
     */
    public static void start(Activity context, int planId, long endTime) {
        Intent starter = new Intent(context, PlanCompleteActivity.class);
        starter.putExtra(Extra_Plan_Id, planId);
        starter.putExtra(Extra_End_Time, endTime);
        context.startActivity(starter);
    }

    private static final String Extra_Plan_Id = "Extra_Plan_Id";
    private static final String Extra_End_Time = "Extra_End_Time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_complete);
        // Views must be bound before initViews and initData, because the bus consumers and the
        // response callback write to them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }


    private void initViews() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        initRxBus();
    }

    private void initData() {
        planId = getIntent().getIntExtra(Extra_Plan_Id, -1);
        planEndTime = getIntent().getLongExtra(Extra_End_Time, -1L);

        // -1 is the missing-extra default, so only an explicit id leads to the by-id request.
        if (planId == -1) {
            PayModel.getUserPlan(HttpResult_Plan, httpResult);
        } else {
            StoreModel.getPlanById(HttpResult_PlanById, planId, httpResult);
        }
    }

    private void setData(UserPlan userPlan) {
        tvPlanTitle.setText(userPlan.planName);
        // Shows the exclusive label and the current user's nickname at 13sp, in white and pink.
        // UserRepository.mUser must already be set.
        TextViewSpannableUtils.show(tvPlanUser, getResources().getString(R.string.exclusive), UserRepository.mUser.nickname,
                DisplayUtil.sp2px(this, 13f), DisplayUtil.sp2px(this, 13f), "#FFFFFF", "#FF5679");

        setWeek(userPlan);
        setContentFragment(userPlan);

        //设置运动计划完成度
        if (userPlan.completeLevel == 0) {
            // A completion level of 0 shows the separate unfilled bar instead of the filled one.
            rtbUnComplete.setVisibility(View.VISIBLE);
            rtbComplete.setVisibility(View.GONE);
        } else {
            rtbUnComplete.setVisibility(View.GONE);
            rtbComplete.setVisibility(View.VISIBLE);
        }
        // The rating and the number of stars both equal completeLevel, so the bar shows only
        // filled stars; for example, a level of 3 shows three full stars.
        rtbComplete.setRating(userPlan.completeLevel);
        rtbComplete.setNumStars(userPlan.completeLevel);
    }

    private void setContentFragment(UserPlan userPlan) {
        // The plan id is passed as a String, with mode 2, the plan start and the end time from the
        // intent.
        planContentFragment = PlanContentFragment.newInstance(userPlan.id + "", 2, userPlan.trainStartTime, planEndTime);
        // Allowing state loss lets the replace go through even if the response arrives after the
        // activity saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_plan_content, planContentFragment).commitAllowingStateLoss();
    }


    private void setWeek(UserPlan userPlan) {
        // Each cycle is a week; setDate shows cycleNum * 7 as the total number of days.
        cycleNum = userPlan.cycleInfo.cycleNum;

        lStartTime = userPlan.trainStartTime;
        // One date fragment per cycle, indexed from 0; for example, cycleNum 4 gives pages 0 to 3.
        for (int i = 0; i < userPlan.cycleInfo.cycleNum; i++) {
            fragments.add(PlanDateFragment.newInstance(userPlan.weekTurn, i, userPlan.trainStartTime, 2));
        }

        FragmentVp fragmentVp = new FragmentVp(getSupportFragmentManager());
        fragmentVp.setFragments(fragments);
        vpPlanDate.setAdapter(fragmentVp);
    }

    /**
     * Pager adapter that returns the list entries by position. setFragments must be called before
     * the adapter is attached, or getCount fails on a null list.
     */
    class FragmentVp extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public FragmentVp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRxBus() {
        // Event 122 acts only when type is 2. It hides the stars, shows the counter and a train or
        // rest label, and converts the event's date into a plan day.
        RxBus2.getIntanceBus().doSubscribe(this, 122, PlanRxBusBean.class, new Consumer<PlanRxBusBean>() {
            @Override
            public void accept(PlanRxBusBean planRxBusBean) throws Exception {
                if (planRxBusBean.type == 2) {
                    rlStar.setVisibility(View.GONE);
                    rlDate.setVisibility(View.VISIBLE);
                    if (planRxBusBean.isTrainDay) {
                        tvPlanRest.setText(R.string.day_train);
                    } else {
                        tvPlanRest.setText(R.string.day_rest);
                    }
                    setDate(getDayOfPlan(planRxBusBean.date));
                }
            }
        });
        // Event 127 restores the star header whatever Boolean value it carries.
        RxBus2.getIntanceBus().doSubscribe(this, 127, Boolean.class, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                rlStar.setVisibility(View.VISIBLE);
                rlDate.setVisibility(View.GONE);
            }
        });
    }

    private void setDate(int day) {
        // For example, day 3 of a plan with 4 cycles shows "3/28".
        tvPlanDate.setText(day + "/" + (cycleNum * 7));
    }

    /**
     * Returns the day of the plan for date, with the start day counted as 1. lStartTime must
     * already be set by setWeek. Example: a start on day 10 of the year and a date on day 12 give
     * 3. Across a year end, the length of the start year is added: a start on day 360 of a 365-day
     * year and a date on day 2 give 3 + 365 - 360 = 8.
     */
    private int getDayOfPlan(Date date) {
        // Both calendars use the device's default time zone, so days of the year are counted in
        // local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lStartTime);
        int start = calendar.get(Calendar.DAY_OF_YEAR);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        int end = calendar1.get(Calendar.DAY_OF_YEAR) + 1;
        if (end - start < 0) {
            return end + calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - start;
        }
        return end - start;
    }
}
