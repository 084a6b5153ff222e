/*
 * Draws a seven-day strip for one week of a training plan, starting weekNum weeks after a start
 * date. Each cell shows the weekday name and day of month, marks training days, and in mode 1
 * marks today. Selecting a day posts a PlanRxBusBean on bus codes 122 and 121 and records the week
 * in the static PlanActivity.selectWeek. That static field is shared by every week fragment, so
 * only the fragment whose weekNum matches shows its underline. The order of calls is newInstance,
 * then onActivityCreated, which calls initViews and reads the arguments, and only then
 * setWeekData. Later redraws come from clicks, from visibility changes and from bus code 127.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.plan.model.entity.PlanRxBusBean;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//训练计划日期fragment

public class PlanDateFragment extends Fragment {

    // ARG_PARAM_PAYMENT_FIRST 训练日（逗号分隔的星期序号），ARG_PARAM_PAYMENT_TWO 第几周，ARG_PARAM_PAYMENT_THREE 起始日期（毫秒），ARG_PARAM_PAYMENT_FOUR 用来标记是选择时间使用，还是计划内使用
    private static final String ARG_PARAM_PAYMENT_FIRST = "weekTurn";
    private static final String ARG_PARAM_PAYMENT_TWO = "weekNum";
    private static final String ARG_PARAM_PAYMENT_THREE = "simpleDate";
    private static final String ARG_PARAM_PAYMENT_FOUR = "type";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is the Sunday entry and index 6 the
     * Saturday entry.
     */
    @BindArray(R.array.array_week)
    String[] weekArray;
    private View rootView;
    private Activity mActivity;
    private String weekTurn;
    private int weekNum;
    private Long mLongDate;
    private int type;
    private boolean isRest;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to false by the first automatic selection, so each fragment instance selects a day by
     * itself at most once.
     */
    private boolean isFirst = true;
    private boolean isShowLine;
    /**
     * Index 0 to 6 of the selected cell within this week, or -1 for none. It only counts while
     * PlanActivity.selectWeek equals weekNum.
     */
    private int selectPosition = -1;
    private List<String> listWeek;
    private int intTodayOfYear;
    private int intTodayYear;
    /**
     * Stays null until setWeekData first runs, and setUserVisibleHint uses that to know the
     * arguments and views are ready.
     */
    private Calendar calendar;

    public PlanDateFragment() {
    }

    /**
     * param1 is a list of weekday indices separated by commas, where 0 is Sunday. param2 is the
     * week offset and long3 is the start time in milliseconds. long3 is auto-unboxed by putLong,
     * so a null value throws NullPointerException.
     */
    public static PlanDateFragment newInstance(String param1, int param2, Long long3, int type4) {
        Bundle args = new Bundle();
        PlanDateFragment fragment = new PlanDateFragment();
        args.putString(ARG_PARAM_PAYMENT_FIRST, param1);
        args.putInt(ARG_PARAM_PAYMENT_TWO, param2);
        args.putLong(ARG_PARAM_PAYMENT_THREE, long3);
        args.putInt(ARG_PARAM_PAYMENT_FOUR, type4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the view is created again. It is detached from any old
        // parent first, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_plan_date, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This local Calendar hides the field, so the field stays null here and is first set by
        // setWeekData.
        Calendar calendar = Calendar.getInstance();
        // Today is matched by year and day of year.
        intTodayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        intTodayYear = calendar.get(Calendar.YEAR);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onActivityCreated; the calendar check skips the redraw until
        // the first setWeekData has run.
        if (getUserVisibleHint() && calendar != null) {
            setWeekData();
        }
    }

    private void initViews() {
        mActivity = getActivity();
        if (getArguments() != null) {
            weekTurn = getArguments().getString(ARG_PARAM_PAYMENT_FIRST);
            weekNum = getArguments().getInt(ARG_PARAM_PAYMENT_TWO);
            mLongDate = getArguments().getLong(ARG_PARAM_PAYMENT_THREE);
            type = getArguments().getInt(ARG_PARAM_PAYMENT_FOUR);
        }
        // The entries are compared as exact strings with String.valueOf(weekday). For example,
        // "1,3,5" marks Monday, Wednesday and Friday, while an entry with spaces such as " 3"
        // matches nothing.
        listWeek = Arrays.asList(weekTurn.split(","));
        setWeekData();
        initRxBus();
    }

    private void initRxBus() {
        // Each Boolean on code 127 is stored in isShowLine before the redraw. In type 2 a true
        // value hides the underline for that one redraw.
        RxBus2.getIntanceBus().doSubscribe(this, 127, Boolean.class, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean p0) throws Exception {
                isShowLine = p0;
                setWeekData();
            }
        });
    }

    /**
     * 初始化布局信息，第几星期第几天最多只能7天，相加后周数增加
     */
    private void setWeekData() {
        // A fresh Calendar from mLongDate makes every redraw start from the same day, whatever the
        // previous loop advanced.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mLongDate);
        calendar.add(Calendar.DAY_OF_YEAR, weekNum * 7);
        // temp is the weekday of the first cell, from 0 to 6. The loop runs seven times and i % 7
        // wraps around the week. For example, a start on Wednesday gives temp 3, so the cells show
        // weekdays 3, 4, 5, 6, 0, 1, 2 at positions 0 to 6.
        int temp = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = temp; i < temp + 7; i++) {
            int intWeek = i % 7;
            final boolean isTrainDay = listWeek.contains(String.valueOf(intWeek));
            final Date date = calendar.getTime();
            int intPosition = i - temp;
            final int selectPosition = intPosition;
            // The cell is found by resource name, so the layout must define layout_plan_week_0
            // through layout_plan_week_6.
            RelativeLayout relativeLayout = PublicFunction.getViewFromString(mActivity, rootView, "layout_plan_week_" + intPosition, RelativeLayout.class);
            TextView tvWeekName = relativeLayout.findViewById(R.id.tv_week_name);
            TextView tvWeekNum = relativeLayout.findViewById(R.id.tv_week_num);
            View viewWeekLine = relativeLayout.findViewById(R.id.view_week_line);

            tvWeekName.setText(weekArray[intWeek]);
            if (isTrainDay) {
                if (type == 1) {
                    tvWeekNum.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_oval_white));
                    tvWeekNum.setTextColor(mActivity.getResources().getColor(R.color.color_text_common));
                } else {
                    tvWeekNum.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_oval_gray));
                    tvWeekNum.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else {
                tvWeekNum.setBackgroundColor(Color.argb(0, 0, 0, 0));
                tvWeekNum.setTextColor(mActivity.getResources().getColor(R.color.white));
            }
            // In type 2 the first draw of week 0 clears the selection, so nothing is highlighted
            // until the user taps a day.
            if (isFirst && weekNum == 0 && type == 2) {
                isFirst = false;
                this.selectPosition = -1;
                PlanActivity.selectWeek = weekNum;
            }
            boolean isTodayTemp = intTodayYear == calendar.get(Calendar.YEAR) && intTodayOfYear == calendar.get(Calendar.DAY_OF_YEAR) ? true : false;
            // In type 1, if today falls in this week, it is selected on the first draw and its
            // bean is posted right away.
            if (isFirst && type == 1 && isTodayTemp) {
                isFirst = false;
                this.selectPosition = selectPosition;
                PlanActivity.selectWeek = weekNum;
                selectDay(isTrainDay, date, selectPosition);
            }
            // This covers type 1, week 0, when today was not matched: the first future day is
            // selected. For example, a plan starting in three days selects its first cell.
            if (isFirst && type == 1 && weekNum == 0 && (intTodayYear < calendar.get(Calendar.YEAR)
                    || intTodayYear == calendar.get(Calendar.YEAR) && intTodayOfYear < calendar.get(Calendar.DAY_OF_YEAR))) {
                isFirst = false;
                this.selectPosition = selectPosition;
                PlanActivity.selectWeek = weekNum;
                selectDay(isTrainDay, date, selectPosition);
            }
            // Both checks are needed because selectPosition is per fragment while selectWeek is
            // shared by every week fragment.
            if (PlanActivity.selectWeek == weekNum && this.selectPosition == selectPosition) {
                viewWeekLine.setVisibility(View.VISIBLE);
                // isShowLine is reset to false right away, so the next redraw shows the underline
                // again unless bus code 127 sets it anew.
                if (type == 2 && isShowLine) {
                    isShowLine = false;
                    viewWeekLine.setVisibility(View.GONE);
                    tvWeekName.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else {
                viewWeekLine.setVisibility(View.GONE);
                tvWeekName.setTextColor(mActivity.getResources().getColor(R.color.white));
            }
            //设置今天的日期占位
            if (isTodayTemp && type == 1) {
                tvWeekName.setText(R.string.today);
                tvWeekName.setTextColor(mActivity.getResources().getColor(R.color.pink_date));
                tvWeekNum.setTextColor(mActivity.getResources().getColor(R.color.pink_date));
            }
            // The day of month is read before the calendar moves forward. date already holds this
            // day's Date from getTime.
            tvWeekNum.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            //日期选择
            relativeLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Only this fragment redraws now. Other week fragments lose their underline
                    // when their next redraw sees the new selectWeek.
                    selectDay(isTrainDay, date, selectPosition);
                    setWeekData();

                }
            });
        }
    }

    /**
     * 切换日期，刷新布局以及推送消息
     *
     * @param isTrainDay
     * @param date
     * @param selectPosition
     */
    private void selectDay(boolean isTrainDay, Date date, int selectPosition) {
        // Both bus codes get the same bean object. It carries the mode, so subscribers can tell
        // the schedule-picking use from the in-plan use.
        PlanRxBusBean planRxBusBean = new PlanRxBusBean();
        planRxBusBean.isTrainDay = isTrainDay;
        planRxBusBean.date = date;
        planRxBusBean.type = type;
        RxBus2.getIntanceBus().post(122, planRxBusBean);
        RxBus2.getIntanceBus().post(121, planRxBusBean);
        // Both values are updated after posting; setWeekData depends on them to draw the
        // underline.
        this.selectPosition = selectPosition;
        PlanActivity.selectWeek = weekNum;
    }
}
