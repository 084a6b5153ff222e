/*
 * Shows the user's current training plan: the header, today's date, a pager of cycle pages and the
 * day's content. The plan is fetched once on create; its reply fills the header, builds one
 * PlanDateFragment per cycle, opens the page for the current week and adds the content fragment.
 * An RxBus event for a selected day toggles the scan-to-sign-in icon. The "more" overlay offers
 * the plan list, the 4M plan, or deleting the plan after a confirm dialog, and a successful delete
 * closes the screen. getDate must run before setDate because it sets the digit count that setDate
 * uses to place its spans.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.plan.UserPlan4MActivity;
import com.altedor.dalverix.module.plan.model.entity.PlanRxBusBean;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.jaeger.library.StatusBarUtil;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.text.TextViewSpannableUtils;
import com.tencent.qcloud.timchat.utils.TimeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlanActivity extends BaseActivity {
    @BindView(R.id.tv_plan_date)
    TextView tvPlanDate;

    @BindView(R.id.vp_plan_date)
    ViewPager vpPlanDate;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_plan_level)
    TextView tvPlanLevel;
    @BindView(R.id.tv_plan_rest)
    TextView tvPlanRest;
    @BindView(R.id.tv_plan_user)
    TextView tvPlanUser;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.fl_plan_content)
    FrameLayout rlPlanContent;

    @BindView(R.id.iv_plan_scan)
    ImageView ivPlanScan;
    private PlanContentCurrentFragment planContentFragment;

    /**
     * This same list is handed to the pager adapter, so the adapter reads it directly rather than
     * keeping its own copy.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private BaseUi mBaseUi;

    /**
     * Digit count of the month number, set by getDate and used by setDate as the end of the month
     * span; for example, 12 gives 2.
     */
    private int monthNum;
    private int dayNum;

    @BindView(R.id.rl_plan_pop)
    RelativeLayout rl_plan_pop;

    public int cycleNum;//周期长度
    public Long lStartTime;//存储开始时间
    /**
     * Static, so the value is shared by every instance of this activity; it is not written here.
     */
    public static int selectWeek;//存储选中周期位置



    /**
     * Static flag set to true just before the scanner starts; this class never sets it back to
     * false.
     */
    public static boolean isScan;//是否从计划页点击扫码

    /**
     * Captured once when the views are set up. It is a day of the year with no year, so the RxBus
     * handler's comparison ignores the year.
     */
    public int intTodayOfYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        ButterKnife.bind(this);

        initViews();
        // initViews runs first because it creates mBaseUi, which the HTTP callback uses to hide
        // the loading view.
        initData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        mBaseUi = new BaseUi(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

        intTodayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);


        initRxBus();
    }

    /**
     * Filled in by setData and sent with the delete request; it stays 0 until the plan has loaded.
     */
    public int planId;

    /**
     * 获取计划信息
     */
    private void initData() {
        PayModel.getUserPlan(HttpResult_Plan, httpResult);

    }

    /**
     * 设置数据
     */
    private void setData(UserPlan userPlan) {
        tvPlanTitle.setText(userPlan.planName);
        tvPlanLevel.setText("您的身体运动等级经系统评测: L" + userPlan.userLevel);

        // Writes the "exclusive" label and the nickname into one TextView at 13sp, one part white
        // and the other pink.
        TextViewSpannableUtils.show(tvPlanUser,
                getResources().getString(R.string.exclusive),
                UserRepository.mUser.nickname,
                DisplayUtil.sp2px(this, 13),
                DisplayUtil.sp2px(this, 13),
                "#FFFFFF",
                "#FF5679");


        // getDate sets monthNum as a side effect, so it has to run before setDate reads that
        // value.
        setDate(getDate(new Date()));//设置时间

        planId = userPlan.id;

        setWeek(userPlan);//添加周fragment


        setContentFragment(userPlan);//添加内容fragment
    }

    private void setContentFragment(UserPlan userPlan) {
        // The plan id is passed as a string, and the plan's start time lets the fragment relate
        // dates to the plan.
        planContentFragment = PlanContentCurrentFragment.newInstance("" + userPlan.id, 1, userPlan.trainStartTime);

        // replace keeps a single content fragment in the container even if setData runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_plan_content, planContentFragment)
                .commit();
    }

    /**
     * 设置上方时间Date
     */
    private void setDate(String s) {
        // Uses monthNum to split the text into four spans. For "12月5日", monthNum is 2: [0,2) "12"
        // is large white, [2,3) "月" is small gray, [3,len-1) "5" is large white, and the last
        // character "日" is small gray.
        SpannableStringBuilder spannableStringBuilder =
                SpannableStringBuilder.valueOf(s);

        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(DisplayUtil.dip2px(PlanActivity.this, 25)),
                0,
                monthNum,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                0,
                monthNum,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(DisplayUtil.dip2px(PlanActivity.this, 15)),
                monthNum ,
                monthNum + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")),
                monthNum ,
                monthNum + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(DisplayUtil.dip2px(PlanActivity.this, 25)),
                monthNum + 1,
                s.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                monthNum + 1,
                s.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(DisplayUtil.dip2px(PlanActivity.this, 15)),
                s.length() - 1,
                s.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")),
                s.length() - 1,
                s.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPlanDate.setText(spannableStringBuilder);
    }

    /**
     * 获取时间
     */
    private String getDate(Date dt) {

        Calendar cd = Calendar.getInstance();

        cd.setTime(dt);

        // Calendar.MONTH is zero-based, so 1 is added to get the month as it is written.
        int month = cd.get(Calendar.MONTH);

        month += 1;

        int day = cd.get(Calendar.DAY_OF_MONTH);

        monthNum = String.valueOf(month).length();
        dayNum = String.valueOf(day).length();
        String currentTime5 = DateUtil.getCurrentTime5(System.currentTimeMillis());
        if (currentTime5.startsWith("0")) {
            currentTime5 = currentTime5.substring(1);


        }
        return month + "月" + day + "日";
    }

    /**
     * 添加周fragment
     */
    private void setWeek(UserPlan userPlan) {
        // The start time is kept so getDayOfPlan can count days from it later.
        lStartTime = userPlan.trainStartTime;//获取开始时间
        cycleNum = userPlan.cycleInfo.cycleNum;

        // One page per cycle; if cycleNum is 0 the pager has no pages.
        for (int i = 0; i < userPlan.cycleInfo.cycleNum; i++) {
            fragments.add(PlanDateFragment.newInstance(userPlan.weekTurn, i, userPlan.trainStartTime, 1));
        }

        FragmentVp fragmentVp = new FragmentVp(getSupportFragmentManager());
        fragmentVp.setFragments(fragments);
        vpPlanDate.setAdapter(fragmentVp);


        // The week index is computed from the start time; when it is past the last page, ViewPager
        // clamps it to the last page.
        int thisWeek = getThisWeek(userPlan.trainStartTime);
        vpPlanDate.setCurrentItem(thisWeek);//代表第0周，第一周
    }

    /**
     * 根据开始时间获取本周
     */
    private int getThisWeek(long startTimeLong) {
        // Counts whole days from the start date to today, then divides by 7. In the same year,
        // start day 100 and today day 115 give 15 days, which is week 2. Across a year, start day
        // 360 in a 365-day year and today day 10 give 10 − 360 + 365 = 15 days, also week 2.
        Calendar c = Calendar.getInstance();


        c.setTimeInMillis(startTimeLong);
        int startTimeOfYear = c.get(Calendar.DAY_OF_YEAR);
        int startYear = c.get(Calendar.YEAR);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(System.currentTimeMillis());
        int currentTimeOfYear =
                c2.get(Calendar.DAY_OF_YEAR);
        int currentYear =
                c2.get(Calendar.YEAR);

        // If today is earlier in the year than the start day and the years match, the plan has not
        // begun, so the result is week 0. Otherwise the length of each year from the start year on
        // is added below.
        if (currentTimeOfYear < startTimeOfYear) {
            if (startYear == currentYear) {
                return 0;
            }

        }

        int days = currentTimeOfYear - startTimeOfYear;
        for (int y = startYear; y < currentYear; y++) {
            // Moves c through each year from the start year on, so getActualMaximum returns that
            // year's length of 365 or 366.
            c.set(Calendar.YEAR, y);
            days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // Integer division, so days 0 to 6 are week 0 and days 7 to 13 are week 1.
        return days / 7;
    }

    /**
     * Pager adapter over a list it doesn't own. setFragments must be called before the adapter is
     * attached, because getCount and getItem read the list.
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

    /**
     * 初始化RxBus
     */
    private void initRxBus() {
        // Subscribes on channel 122, bound to this activity. Only type-1 events are acted on, and
        // the scan icon is shown only when the selected day is today's day of the year and is a
        // training day.
        RxBus2.getIntanceBus().doSubscribe(this, 122, PlanRxBusBean.class, new Consumer<PlanRxBusBean>() {
            @Override
            public void accept(PlanRxBusBean planRxBusBean) throws Exception {
                if (planRxBusBean.type == 1) {
                    int intSelectDayOfYear = TimeUtil.dateToCalendar(planRxBusBean.date).get(Calendar.DAY_OF_YEAR);
                    if (intTodayOfYear == intSelectDayOfYear && planRxBusBean.isTrainDay) {
                        ivPlanScan.setVisibility(View.VISIBLE);
                    }else {
                        ivPlanScan.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Tags that tell the two requests apart inside the shared httpResult.
     */
    private static final int HttpResult_Plan = 1;
    private static final int HttpResult_Delete = 2;
    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int inttag, Object object) {
            // Hidden on both success and failure so the loading view never stays up after a reply.
            mBaseUi.getLoadingView().hide();
            switch (inttag) {
                case HttpResult_Plan:

                    // A plan-load reply carries a UserPlan, and setData is what builds the whole
                    // screen from it.
                    UserPlan userPlan = (UserPlan) object;
                    setData(userPlan);
                    break;
                case HttpResult_Delete:
                    // After the plan is deleted there is nothing left to show, so the screen
                    // closes.
                    finish();
                    break;

            }
        }

        @Override
        public void loadFail(int inttag, Throwable ex) {
            mBaseUi.getLoadingView().hide();
            switch (inttag) {
                // A failed plan load leaves the screen unfilled and shows a message.
                case HttpResult_Plan:
                    ToastUtil.show("加载失败");
                    break;
                case HttpResult_Delete:
                    ToastUtil.show("删除失败");
                    break;

            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PlanActivity.class);
        activity.startActivity(intent);
    }

    /**
     * rl_plan_pop is an in-layout overlay menu: iv_more shows it, while each menu item and a tap
     * on the overlay itself hide it.
     */
    @OnClick({R.id.iv_back,
            R.id.iv_more,
            R.id.tv_plan_list,
            R.id.tv_plan_4m,
            R.id.tv_plan_again,
            R.id.iv_plan_scan,
            R.id.rl_plan_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_more:
                rl_plan_pop.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_plan_list:
                rl_plan_pop.setVisibility(View.GONE);
                PlanListActivity.start(this);
                break;
            case R.id.tv_plan_4m:
                rl_plan_pop.setVisibility(View.GONE);
                UserPlan4MActivity.startOnly4m(this);

                break;
            case R.id.tv_plan_again:

                rl_plan_pop.setVisibility(View.GONE);

                // The delete request is sent only after confirmation, with the loading view shown
                // until httpResult hides it.
                DialogUtil.showConfirmDialog("您将删除本次计划，之后可以重新制定，确定要这么做吗？", null, "取消", "确定", false, PlanActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();

                        mBaseUi.getLoadingView().showByNullBackground();
                        StoreModel.quitPlanUserTrain(HttpResult_Delete, planId, httpResult);
                    }
                });

                break;

            case R.id.iv_plan_scan://点击扫描签到
                // The flag is set before the scanner starts so the scan-result handling can tell
                // the scan came from this page.
                isScan = true;
                ZxingUtil.startZxing(this);
                break;

            case R.id.rl_plan_pop:
                rl_plan_pop.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 展示弹框
     */
    private void showPopupWindow() {
        PopupWindow window = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_plan_more, null);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with focusable and outside-touchable, lets touches
        // outside the window dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(view);
        window.showAsDropDown(ivMore);
        TextView tvAgain = (TextView) view.findViewById(R.id.tv_plan_again);
        TextView tvList = (TextView) view.findViewById(R.id.tv_plan_list);
        TextView tvFourM = (TextView) view.findViewById(R.id.tv_plan_4m);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        tvFourM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPlan4MActivity.startOnly4m(PlanActivity.this);
                window.dismiss();

            }
        });

        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanListActivity.start(PlanActivity.this);
                window.dismiss();
            }
        });

        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first so the confirm dialog is not shown underneath it.
                window.dismiss();
                DialogUtil.showConfirmDialog("您将删除本次计划，之后可以重新制定，确定要这么做吗？", null, "取消", "确定", false, PlanActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();

                        mBaseUi.getLoadingView().showByNullBackground();
                        StoreModel.quitPlanUserTrain(HttpResult_Delete, planId, httpResult);
                    }
                });
            }
        });
    }

    /**
     * Returns a 1-based day number within the plan: start day 100 and a date on day 102 give 3.
     * Only the day of the year is compared, so both dates must fall in the same year, and
     * lStartTime must already have been set by setWeek.
     */
    private int getDayOfPlan(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lStartTime);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        int dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR);
        return dayOfYear1 + 1 - dayOfYear;
    }
}
