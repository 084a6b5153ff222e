/*
 * Shows either a nutrition menu or a sport plan for one order, chosen by the type extra, with a
 * calendar above two tabs that host fragments. start() packs the type, order id and three
 * dash-separated year-month-day strings into the Intent, and initView() reads them before it sets
 * up the RxBus refresh, the calendar, the year/month picker and the tabs, in that order. Picking a
 * day stores it in strDay and refreshes the plan fragment that matches mType plus the clock-in
 * fragment. An RxBus event repeats that refresh for the last picked day. Fragments are created on
 * first tab selection and are then hidden or shown inside fl_menu.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.util.TimeUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营养餐单 / 运动计划
 */
public class NutritionalMenuActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and after unbinding.
     */
    @BindView(R.id.tab_menu_card)
    XTabLayout tabMenuCard;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_menu_txt)
    TextView tvMenuTxt;
    @BindView(R.id.tv_back_today)
    TextView tvBackToday;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_month_change)
    TextView tvMonthChange;
    @BindView(R.id.ll_calendar_des)
    LinearLayout llCalendarDes;
    @BindView(R.id.fl_menu)
    FrameLayout flMenu;
    @BindView(R.id.tv_calendar_des)
    TextView tvCalendarDes;
    /**
     * The fragments are created lazily in selectedTab and stay null until their tab is first
     * selected. Only one of menuFragment and mySportFragment is ever created, because mType does
     * not change after initView.
     */
    private ClockInFragment clockInFragment;
    private MyMenuFragment menuFragment;
    private MySportFragment mySportFragment;
    /**
     * Read from the Intent with type_eat as the default. Every value other than type_sport is
     * handled as the menu case.
     */
    private int mType;
    private String mOrderId;
    /**
     * The last day picked on the calendar, formatted with TimeUtil.simpleDateFormat3. It stays
     * null until a day is selected, which the RxBus handler checks before refreshing.
     */
    String strDay;
    /**
     * The three date strings must each split on "-" into three numeric parts, or initCalendarView
     * throws while parsing them.
     */
    private String mDayStartOfProject;
    private String mDayEndOfProject;
    private String mDayService;
    private BaseUi mBaseUi;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used by getNextCalendar to step whole days.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private String mStrToday;
    private Calendar mIndexCalendar;
    /**
     * Tab order matters: index 0 is the plan tab and index 1 the clock-in tab, matching the cases
     * in selectedTab.
     */
    private String[] mStrTabs = {"我的餐单", "我的打卡"};
    private String[] mStrSportTabs = {"我的运动", "我的打卡"};
    private List<String> mStrTabList = Arrays.asList(mStrTabs);
    private List<String> mStrSportTabList = Arrays.asList(mStrSportTabs);
    /**
     * 时间控件
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Picker data; index 0 of listYear is 2018, so a year's index is year − 2018, and a month's
     * index is month − 1.
     */
    private ArrayList<String> listYear = new ArrayList<>();
    private ArrayList<String> listMonth = new ArrayList<>();


    // 餐单
    public static final int type_eat = 1;
    // 运动
    public static final int type_sport = 2;

    /**
     * The three date strings are passed through unchecked, and initCalendarView splits them
     * without a null check, so callers must supply all three.
     */
    public static void start(Activity activity, int type, String order_id, String dayStartOfProject, String dayEndOfProject, String dayService) {
        Intent intent = new Intent(activity, NutritionalMenuActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ORDER_ID, order_id);
        intent.putExtra(KEY_TYPE_start_project, dayStartOfProject);
        intent.putExtra(KEY_TYPE_end_project, dayEndOfProject);
        intent.putExtra(KEY_TYPE_service_project, dayService);
        activity.startActivity(intent);
    }

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TYPE_start_project = "KEY_TYPE_start_project";
    private static final String KEY_TYPE_end_project = "KEY_TYPE_end_project";
    private static final String KEY_TYPE_service_project = "KEY_TYPE_service_project";
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritional_menu);

        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mType = getIntent().getIntExtra(KEY_TYPE, type_eat);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mDayStartOfProject = getIntent().getStringExtra(KEY_TYPE_start_project);
        mDayEndOfProject = getIntent().getStringExtra(KEY_TYPE_end_project);
        mDayService = getIntent().getStringExtra(KEY_TYPE_service_project);
        // The toolbar's right button opens the clock-in screen with the project start date
        // reformatted from dashes to the year年month月day日 form. On a ParseException the trace is
        // only printed and nothing opens.
        mBaseUi.getMyToolbar().setRightTextButton("打卡", 0xFFFF5679, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 跳转打卡界面
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    DenatutionAttendanceActivity.start((Activity) v.getContext(), mType, mOrderId,
                            simpleDateFormat4.format(simpleDateFormat3.parse(mDayStartOfProject)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // The empty-state block starts hidden; setNull switches between it and llMenu.
        llBack.setVisibility(View.GONE);
        //刷新
        initRxBusRefresh();
        // The calendar is set up before the fragments exist, so onCalendarSelect null-checks each
        // fragment before refreshing it.
        initCalendarView();
        initPicker();
        initFragment();

    }

    private void initCalendarView() {
        // Today's date, given to every fragment as its initial day.
        mStrToday = TimeUtil.simpleDateFormat3.format(System.currentTimeMillis());
        String[] service_s = mDayService.split("-");
        String[] start_s = mDayStartOfProject.split("-");
        String[] end_s = mDayEndOfProject.split("-");
        int servieYear = Integer.parseInt(service_s[0]);
        int servieMonth = Integer.parseInt(service_s[1]);
        int servieDay = Integer.parseInt(service_s[2]);
        int startYear = Integer.parseInt(start_s[0]);
        int startMonth = Integer.parseInt(start_s[1]);
        int startDay = Integer.parseInt(start_s[2]);

        int endYear = Integer.parseInt(end_s[0]);
        int endMonth = Integer.parseInt(end_s[1]);
        int endDay = Integer.parseInt(end_s[2]);
        Map<String, Calendar> map = new HashMap<>();
        // Marks the service day and the six days after it. For example, a service day of the 30th
        // in a 31-day month marks the 30th and 31st, then the 1st through 5th of the next month,
        // because getNextCalendar rolls over month and year.
        Calendar firstDay = getSchemeCalendar(servieYear, servieMonth, servieDay, "");
        // 标记服务日起的7天
        for (int i = 0; i < 7; i++) {
            // The map key is the marked calendar's toString form. getNextCalendar is called twice,
            // producing two equal objects, one for the key and one for the value.
            map.put(getSchemeCalendar(getNextCalendar(firstDay, i)).toString(), getSchemeCalendar(getNextCalendar(firstDay, i)));
        }
        // Passes the project start and end dates to the calendar as its service range.
        mCalendarView.setServiceRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        mCalendarView.setSchemeDate(map);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.scrollToCurrent(true);
    }

    private void initFragment() {
        // Title, empty-state text, tab labels and description label all follow mType.
        if (mType == type_sport) {
            mBaseUi.setTitle("运动计划");
            PublicFunction.setTextViewShowNull(tvMenuTxt, "运动计划以周形式配置，您的教练还未为您配置", R.drawable.bg_gradient_dfdfdf_r1);
            for (String item : mStrSportTabList) {
                tabMenuCard.addTab(tabMenuCard.newTab().setText(item));
            }
            tvCalendarDes.setText("运动方案");
        } else {
            mBaseUi.setTitle("营养餐单");
            PublicFunction.setTextViewShowNull(tvMenuTxt, "餐单以周形式配置，您的营养师还未为您配置", R.drawable.bg_gradient_dfdfdf_r1);
            for (String item : mStrTabList) {
                tabMenuCard.addTab(tabMenuCard.newTab().setText(item));
            }
            tvCalendarDes.setText("餐单方案");
        }
        PublicFunction.setXTabViewId(tabMenuCard, R.id.common_tablayout_tab_id_1);
        tabMenuCard.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {


                // Walks XTabLayout's child views: child 0 is the strip of tab views, and child 1
                // of each tab view is cast to its TextView. These casts assume that structure and
                // throw ClassCastException if it differs.
                LinearLayout linearLayout1 = (LinearLayout) tabMenuCard.getChildAt(0);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tabMenuCard.getSelectedTabPosition());
                TextView textView = (TextView) linearLayout2.getChildAt(1);
                textView.setTypeface(Typeface.DEFAULT_BOLD); // 设置粗体
                // The typeface change is done first; then the fragment for the new position is
                // shown.
                selectedTab(tabMenuCard.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {


                LinearLayout linearLayout1 = (LinearLayout) tabMenuCard.getChildAt(0);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tabMenuCard.getSelectedTabPosition());
                TextView textView = (TextView) linearLayout2.getChildAt(1);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {


                LinearLayout linearLayout = (LinearLayout) tabMenuCard.getChildAt(0);
                LinearLayout linearLayout0 = (LinearLayout) linearLayout.getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(1);
                TextView textView0 = (TextView) linearLayout0.getChildAt(1);
                TextView textView1 = (TextView) linearLayout1.getChildAt(1);
                // Bolds only the reselected tab; the code assumes exactly two tabs.
                textView0.setTypeface(tab.getPosition() == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textView1.setTypeface(tab.getPosition() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        });
        // Selecting tab 1 and then tab 0 runs onTabSelected for both, so the clock-in and plan
        // fragments are both created and can receive refreshes. Tab 0 ends up shown.
        tabMenuCard.getTabAt(1).select();
        tabMenuCard.getTabAt(0).select();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Refreshes only fragments that already exist; one created later starts from mStrToday
        // instead.
        strDay = TimeUtil.simpleDateFormat3.format(calendar.getTimeInMillis());
        Log.e("==========", "======strDay===" + strDay);
        if (mType == type_sport) {
            if (mySportFragment != null)
                mySportFragment.refresh(strDay);
        } else {
            if (menuFragment != null)
                menuFragment.refresh(strDay);
        }
        if (clockInFragment != null)
            clockInFragment.refresh(strDay);
    }

    @Override
    public BuryData postBuryCall(int oper, RecyclerData<ArrayList<View>> viewRecyclerData, BuryData data) {
        // For example, type 2 with order "A1" gives the context id "2_A1".
        String str = mType + "_" + mOrderId;
        data.contextId = str;
        return data;
    }

    /**
     * The overload taking year, month and day builds a new calendar marked in white with the given
     * scheme text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.WHITE);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * This overload changes the passed calendar in place, marking it white with scheme "test", and
     * returns the same object.
     */
    private Calendar getSchemeCalendar(Calendar calendar) {
        calendar.setSchemeColor(Color.WHITE);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("test");
        return calendar;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the month label in step when the calendar is swiped.
        tvMonthChange.setText(year + "年" + month + "月");
    }


    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    /**
     * Converts the library calendar (months 1–12) to java.util.Calendar (months 0–11), adds addDay
     * × ONE_DAY ms and converts back. For example, month 12 day 31 plus one day gives month 1 day
     * 1 of the next year. The time of day from getInstance() is kept, because set() only replaces
     * year, month and day.
     */
    private Calendar getNextCalendar(Calendar calendar, int addDay) {
        java.util.Calendar calendar2 = java.util.Calendar.getInstance();
        calendar2.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long timeInMillis = calendar2.getTimeInMillis();
        long addTime = timeInMillis + ONE_DAY * addDay;
        calendar2.setTimeInMillis(addTime);
        Calendar calendar1 = new Calendar();
        calendar1.setYear(calendar2.get(java.util.Calendar.YEAR));
        calendar1.setMonth(calendar2.get(java.util.Calendar.MONTH) + 1);
        calendar1.setDay(calendar2.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar1;
    }

    private void initRxBusRefresh() {
        // Subscribes to event code 145 with an Integer payload. The payload is ignored, and
        // nothing is refreshed until a day has been picked.
        RxBus2.getIntanceBus().doSubscribe(this, 145, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (!TextUtils.isEmpty(strDay)) {
                    if (mType == type_sport) {
                        if (mySportFragment != null)
                            mySportFragment.refresh(strDay);
                    } else {
                        if (menuFragment != null)
                            menuFragment.refresh(strDay);
                    }
                    if (clockInFragment != null)
                        clockInFragment.refresh(strDay);
                }
            }
        });
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Returns silently when the bound view is null, as it is after unbinding.
        if (llCalendarDes == null) {
            return;
        }
        if (isMonthView) {
            llCalendarDes.setVisibility(View.VISIBLE);
        } else {
            llCalendarDes.setVisibility(View.GONE);
        }

    }

    /**
     * true shows the empty-state block and hides the menu area; false does the reverse.
     */
    public void setNull(boolean hidden) {
        if (hidden) {
            llBack.setVisibility(View.VISIBLE);
            llMenu.setVisibility(View.GONE);
        } else {
            llBack.setVisibility(View.GONE);
            llMenu.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_back_today, R.id.tv_month_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_today:
                // Scrolling to today triggers the select callback through the calendar listener.
                mCalendarView.scrollToCurrent(true);
                break;
            case R.id.tv_month_change:
                // Preselects the picker from the calendar's current year and month. For example,
                // year 2019 and month 7 give indices 1 and 6.
                pvNoLinkOptions.setSelectOptions(mCalendarView.getCurYear() - 2018, mCalendarView.getCurMonth() - 1);
                pvNoLinkOptions.setNPicker(listYear, listMonth, null);
                pvNoLinkOptions.show();
                break;
        }
    }

    //时间控件
    private void initPicker() {
        // Fills 83 years, from 2018 through 2100, and months 1–12.
        int startYear = 2018;
        int endYear = 2100;
        for (int i = startYear; i <= endYear; i++) {
            listYear.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            String item = String.valueOf(i);
            listMonth.add(item);
        }
        //条件选择器初始化
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int selectYear = Integer.parseInt(listYear.get(options1));
                int selectMonth = Integer.parseInt(listMonth.get(option2));
                mCalendarView.scrollToCalendar(selectYear, selectMonth, 1);
                tvMonthChange.setText(selectYear + "年" + selectMonth + "月");
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setCyclic(false, false, false)
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(0xFF999999)
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(0xFFFF5679)//确定按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)
                .setOutSideCancelable(true)
                .setContentTextSize(24)
                .build();
    }

    /**
     * Hides every fragment that exists. selectedTab calls this first, so only the chosen fragment
     * stays visible.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (menuFragment != null) {
            transaction.hide(menuFragment);
        }
        if (mySportFragment != null) {
            transaction.hide(mySportFragment);
        }
        if (clockInFragment != null) {
            transaction.hide(clockInFragment);
        }
    }

    /**
     * 切换tab
     */
    private void selectedTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction raftTransaction = fm.beginTransaction();
        hideFragment(raftTransaction);
        switch (position) {
            case 0:
                if (mType == type_sport) {
                    // On first selection the fragment is added to fl_menu with the order id and
                    // today's date; later selections only show it again.
                    if (mySportFragment == null) {
                        mySportFragment = MySportFragment.newInstance(mOrderId, mStrToday);
                        raftTransaction.add(R.id.fl_menu, mySportFragment);
                    } else {
                        raftTransaction.show(mySportFragment);
                    }
                } else {
                    if (menuFragment == null) {
                        menuFragment = MyMenuFragment.newInstance(mOrderId, mStrToday);
                        raftTransaction.add(R.id.fl_menu, menuFragment);
                    } else {
                        raftTransaction.show(menuFragment);
                    }
                }
                break;
            case 1:
                if (clockInFragment == null) {
                    clockInFragment = ClockInFragment.newInstance(mType, mOrderId, mStrToday);
                    raftTransaction.add(R.id.fl_menu, clockInFragment);
                } else {
                    raftTransaction.show(clockInFragment);
                }
                break;
        }
        // Commits even after the state has been saved, in which case the change may be lost
        // instead of throwing.
        raftTransaction.commitAllowingStateLoss();
    }

}
