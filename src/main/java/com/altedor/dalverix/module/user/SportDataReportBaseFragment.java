/*
 * Shows one sport report page (day, week, month or total, chosen by the type argument) as a
 * scrollable bar chart with detail panels, all drawn through SportReportBaseUi. onViewCreated
 * builds the UI once and calls onReload, which requests the bar data, or for the total type a
 * summary and whole-range detail. The shared httpResult callback routes each reply by its request
 * code into mSimpleData and the UI. mSimpleData is padded with empty entries at both ends so real
 * bars can sit mid-window, and every index lookup assumes that padding. Tapping a bar, or
 * scrolling the chart with a one-second delay, selects an entry and fetches its detail and
 * facility lists.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.SportDataList;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.user.ui.SportReportBaseUi;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ValidateUtil;
import com.renrira.utils.WeakHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SportDataReportBaseFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SportDataReportBaseFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class SportDataReportBaseFragment extends BaseFragment implements LoadingView.OnReloadListener, OnChartValueSelectedListener, OnChartGestureListener {
    private View rootView;
    private static final String ARG_PARAM = "param";
    /**
     * Report type read from the arguments, one of the ARG_PARAM_TYPE_* values; it stays 0 when no
     * arguments were set, and 0 matches none of the branches.
     */
    private int mType;
    private OnFragmentInteractionListener mListener;
    public static final int ARG_PARAM_TYPE_DAY = 1;
    public static final int ARG_PARAM_TYPE_WEEK = 2;
    public static final int ARG_PARAM_TYPE_MONTH = 3;
    public static final int ARG_PARAM_TYPE_YEAR = 4;
    /**
     * Request codes passed to StoreModel and handed back as the type in httpResult, where they
     * choose the branch; loadFail checks the same codes.
     */
    public static final int httpResult_BarChart = 1;
    private static final int httpResult_sport_mid = 2;
    private static final int httpResult_facilityList = 3;
    public static final int httpResult_sum_top = 4;
    private SportReportBaseUi mBaseUi;
    /**
     * Chart entries in bar order: addCount empty padding entries, then the real entries, then
     * addCount + 1 empty ones. An entry counts as real when its show field is non-empty.
     */
    private ArrayList<SimpleData> mSimpleData = new ArrayList<>();
    /**
     * Filled once in onViewCreated and used only by the day type, to lay out one bar per date even
     * for dates without data.
     */
    private ArrayList<String> listDate = new ArrayList<>();
    /**
     * Start offset handed to DateUtil.getDayListOfDate together with an end offset of 0 and
     * today's date.
     */
    private static final int dateInternel = -364;

    public SportDataReportBaseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SportDataReportBaseFragment.
     */
    public static SportDataReportBaseFragment getInstance(int type) {
        // The type goes into the arguments so it survives re-creation and is read back in
        // onCreate.
        SportDataReportBaseFragment fragment = new SportDataReportBaseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_sport_report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
            // Week pages pad with 2 empty entries on each side and the other types with 3; without
            // arguments the field keeps its initializer of 3.
            addCount = mType == ARG_PARAM_TYPE_WEEK ? 2 : 3;
        }
    }

    private void initShareDataActivityRxbus() {
        RxBus2.getIntanceBus()
                .doSubscribe(this, 136, Integer.class, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        boolean visible = isVisible;
                    }
                });
    }

    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records whether the pager is currently showing this page.
        isVisible = (isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rootView guard makes setup run once per instance, so a recreated view doesn't add
        // the dates again or subscribe a second time.
        if (rootView == null) {
            rootView = view;
            mBaseUi = new SportReportBaseUi(this, mType);
            mBaseUi.setListener(this);
            mBaseUi.setListener(listener);
            // The date list must be filled before onReload, because the day branch of the
            // bar-chart reply walks it.
            this.listDate.addAll(getDate(DateUtil.parseDateToStr(new Date(),"yyyy-MM-dd")));
            onReload();
            initShareDataActivityRxbus();
        }
    }

    private List<String> getDate(String str) {
        return DateUtil.getDayListOfDate(dateInternel, 0, str);
    }

    /**
     * Example: with addCount 3 and 5 real entries, three empties go in front and four at the end,
     * giving 12 entries with the real ones at indices 3 to 7. The last real index is then size -
     * addCount - 2 = 12 - 3 - 2 = 7, the index the load and scroll code rely on.
     */
    private void addDefault(int addCount){
        /**
         * 动态更改，为了聚焦当前排列中间，新增空的
         */
        for (int index = 0; index < addCount; index++) {
            // Inserting at index 0 shifts every real entry right, so indices taken before this
            // call no longer point at the same entries.
            mSimpleData.add(0, new SimpleData(0,"","","",""));
            mSimpleData.add(new SimpleData(0,"","","",""));
        }
        mSimpleData.add( new SimpleData(0,"","","",""));
    }

    @Override
    public void onReload() {
        mBaseUi.getLoadingView().show();
        if (mType == ARG_PARAM_TYPE_YEAR) {
            // The total type has no bar chart. It requests detail for the range from the user's
            // creation time to an end time derived from the current time, passing position -1
            // because no chart entry is involved, and then asks userSportInfo for the summary.
            getSubData(DateUtil.getCurrentTime4(Long.valueOf(UserRepository.mUser.createTime)), DateUtil.getCurrentTime4(System.currentTimeMillis() - (-690257920L)), -1);
            StoreModel.userSportInfo(4, httpResult);
        } else {
            // The other types ask for bar data, which arrives in httpResult under
            // httpResult_BarChart.
            StoreModel.sportBarChart(1, mType, httpResult);
        }
    }

    /**
     * Range of the current selection, read by the detail callbacks and the share button; the day
     * overload of getSubData updates only the start.
     */
    private String getSubDataTempStart;
    private String getSubDataTempEnd;

    private void getSubData(String date, int position) {
        // Skips padding entries and the bar that is already selected, so settling back on the same
        // bar doesn't fetch again. selectedItem starts at 0, a padding index, so the first real
        // selection is never blocked.
        if (ValidateUtil.isNotEmpty(mSimpleData.get(position).show) && position != selectedItem) {
            getSubDataTempStart = date;
            selectedItem = position;
            mBaseUi.setSportReportDate(mSimpleData.get(position).date, mSimpleData.get(position).date, mSimpleData.get(position).date);
            StoreModel.sportBarChartByTime(httpResult_sport_mid, date, httpResult);
            StoreModel.sportFacility(httpResult_facilityList, date, httpResult);
        }
    }

    private void getSubData(String date1, String date2, int position) {
        // The total type bypasses this guard with position -1; the ternaries below then never read
        // mSimpleData at that index.
        if (mType != ARG_PARAM_TYPE_YEAR && (!ValidateUtil.isNotEmpty(mSimpleData.get(position).show) || position == selectedItem)) {
            return;
        }
        getSubDataTempStart = date1;
        getSubDataTempEnd = date2;
        selectedItem = position;
        mBaseUi.setSportReportDate(mType == ARG_PARAM_TYPE_YEAR ? "" : mSimpleData.get(position).date,
                mType == ARG_PARAM_TYPE_YEAR ? date1 : mSimpleData.get(position).start, mType == ARG_PARAM_TYPE_YEAR ? date2 : mSimpleData.get(position).end);

        // Both requests are sent together, and each reply hides the loading view on its own.
        StoreModel.sportBarChartByTimeWeekAndMonth(httpResult_sport_mid, date1, date2, httpResult);
        StoreModel.sportFacilityWeekAndMonth(httpResult_facilityList, date1, date2, httpResult);
    }

    public HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object response) {
            if (type == httpResult_BarChart) {
                if (response != null) {
                    // A null reply shows the empty-data page instead of building the chart.
                    ArrayList<SimpleData> simpleData = (ArrayList<SimpleData>)response;
                    if (mBaseUi.getLoadingView().isShown())
                        mBaseUi.getLoadingView().hide();
                    if (mType == ARG_PARAM_TYPE_DAY) {
                        int maxValue = 0;
                        // For each date the inner loop looks for a record with the same date. A
                        // date without one gets a zero bar with empty start and end, so the chart
                        // has exactly one bar per date.
                        for (String dateItem : listDate) {
                            int count = 0;
                            String start = "";
                            String end = "";
                            for (SimpleData sub : simpleData) {
                                if (!dateItem.equals(sub.date)) {
                                    if (maxValue < sub.calorie) {
                                        maxValue = sub.calorie;
                                    }
                                } else {
                                    count = sub.calorie;
                                    start = sub.start;
                                    end = sub.end;
                                    break;
                                }
                            }
                            mSimpleData.add(new SimpleData(count, dateItem, start, end, DateUtil.getCurrentTime5(dateItem)));
                        }
                        // The last real entry, for the last date in listDate, gets this label in
                        // place of its formatted date. It must run before addDefault, which
                        // appends padding after it.
                        mSimpleData.get(mSimpleData.size() - 1).show = "今日";
                        addDefault(addCount);
                        mBaseUi.setBarchart(mSimpleData, addCount);
                        // Selects the last real entry, at index size - addCount - 2 once padding
                        // is in place, and loads its detail.
                        getSubData(mSimpleData.get(mSimpleData.size() - addCount - 2).date, mSimpleData.size() - addCount - 2);
                    } else if (mType == ARG_PARAM_TYPE_WEEK || mType == ARG_PARAM_TYPE_MONTH) {
                        for (SimpleData sub : simpleData) {
                            mSimpleData.add(new SimpleData(sub.calorie, sub.date, sub.start, sub.end, sub.date));
                        }
                        // Reverses the whole list so the reply's order is flipped before padding;
                        // the initial selection is again the last real entry.
                        Collections.reverse(mSimpleData);
                        addDefault(addCount);
                        mBaseUi.setBarchart(mSimpleData, addCount);
                        getSubData(mSimpleData.get(mSimpleData.size() - addCount - 2).start, mSimpleData.get(mSimpleData.size() - addCount - 2).end, mSimpleData.size() - addCount - 2);
                    }
                } else {
                    mBaseUi.getLoadingView().showSuccess("暂无运动数据", R.drawable.ic_null_page_sport);
                }
            } else if (type == httpResult_sport_mid) {
                mBaseUi.getLoadingView().hide();
                // The detail reply wraps a list and only its first element is shown. An empty list
                // or an unsuccessful reply clears the panel by passing null.
                APIResponse response1 = (APIResponse) response;
                if (response1.isSuccess()) {
                    ArrayList<SimpleData> data = (ArrayList<SimpleData>)response1.data;
                    if (data.size() > 0) {
                        mBaseUi.setMidData(data.get(0), getSubDataTempStart, getSubDataTempEnd);
                    } else {
                        mBaseUi.setMidData(null, getSubDataTempStart, getSubDataTempEnd);
                    }
                } else {
                    mBaseUi.setMidData(null, getSubDataTempStart, getSubDataTempEnd);
                }
            } else if (type == httpResult_facilityList) {
                mBaseUi.getLoadingView().hide();
                SportDataList data = (SportDataList) response;
                // A missing body or a missing record list hides the facility section.
                if (data == null || data.recordList == null)
                    mBaseUi.setFacilityVisible();
                else
                    mBaseUi.setFacility(data.recordList, data.storeName);
            } else if (type == httpResult_sum_top) {
                mBaseUi.getLoadingView().hide();
                SimpleData data = (SimpleData) response;
                if (data == null)
                    mBaseUi.initTopSumViewError();
                else
                    mBaseUi.initTopSumView(data);
            }
        }

        @Override
        public void loadFail(int type, final Throwable error) {
            LogUtil.e(error);
            // For the total type every failure, whatever its request code, replaces the page with
            // the network error view.
            if (mType == ARG_PARAM_TYPE_YEAR) {
                mBaseUi.getLoadingView().showNetworkError();
            } else if (type == httpResult_BarChart) {
                mBaseUi.getLoadingView().showNetworkError();
            } else if (type == httpResult_sport_mid) {
                mBaseUi.setMidData(null, getSubDataTempStart, getSubDataTempEnd);
            } else if (type == httpResult_facilityList) {
                // A failed facility request shows an empty list rather than hiding the section.
                mBaseUi.setFacility(new ArrayList<>(), "");
            } else if (type == httpResult_sum_top) {
                mBaseUi.initTopSumViewError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Passes each subscription to the base class through addDisposable.
            addDisposable(d);
        }
    };
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.sport_report_share:
                case R.id.sport_report_share_iv:
                    // Shares the range of the current selection; the cast requires the view's
                    // context to be an Activity.
                    SportShareActivity.startData((Activity) v.getContext(), mType, getSubDataTempStart, getSubDataTempEnd);
                    break;
            }
        }
    };

    /**
     * Index in mSimpleData of the selected bar; getSubData compares against it to avoid
     * refetching.
     */
    private int selectedItem = 0;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        mBaseUi.onValueSelected(e, h);
        // A bar's x value is its index in mSimpleData, padding included, so it can index the list
        // directly.
        int pos = (int) ((BarEntry) e).getX();
        if (!TextUtils.isEmpty(mSimpleData.get(pos).show)) {
            if (mType == ARG_PARAM_TYPE_DAY) {
                getSubData(mSimpleData.get(pos).date, pos);
            } else if (mType == ARG_PARAM_TYPE_WEEK || mType == ARG_PARAM_TYPE_MONTH) {
                getSubData(mSimpleData.get(pos).start, mSimpleData.get(pos).end, pos);
            }
        }
    }

    private BarChart mChart;
    private int visibleXLowest = -1;
    private int visibleXHighest = -1;
    private int visibleXMiddle = -1;
    private int visibleXMiddleTemp = -1;
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        //长按
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (mChart == null)
            mChart = mBaseUi.getBarChart();
        // Acts only when the rounded visible range changes, not on every pixel of a drag. Example:
        // a window from 10 to 16 gives a midpoint of (10 + 16) / 2 = 13.
        if (visibleXLowest != Math.round(mChart.getLowestVisibleX()) || visibleXHighest != Math.round(mChart.getHighestVisibleX())) {
            visibleXLowest = Math.round(mChart.getLowestVisibleX());
            visibleXHighest = Math.round(mChart.getHighestVisibleX());
            visibleXMiddleTemp = (visibleXLowest + visibleXHighest) / 2;
            // At the left edge the highlight is pinned to the first real entry, index addCount,
            // rather than the midpoint.
            if (visibleXLowest == 0) {
                visibleXMiddleTemp = addCount;
            }
            if (visibleXMiddleTemp != visibleXMiddle) {
                visibleXMiddle = visibleXMiddleTemp;
                if (visibleXMiddle >= mSimpleData.size()) {
                    visibleXMiddle = mSimpleData.size();
                }
                // Highlights the middle bar without calling onValueSelected; the detail fetch is
                // left to the delayed runnable.
                mChart.highlightValue(visibleXMiddle, 0, false);
            }
            // Each change restarts the delay, so detail loads only after scrolling has paused for
            // a second.
            sendHandler();
        }
    }

    private WeakHandler handler = new WeakHandler();
    /**
     * 为了聚焦当前排列中间
     */
    private int addCount = 3;
    /**
     * Runs one second after the last chart move. The bounds accept only indices addCount through
     * size - addCount - 2, the real entries; with addCount 3 and 12 entries that is 3 to 7.
     */
    private Runnable mRunnable = () -> {
        if (mSimpleData == null)
            return;
        if (visibleXMiddle < mSimpleData.size() - addCount - 1 && visibleXMiddle > addCount - 1) {
            if (!TextUtils.isEmpty(mSimpleData.get(visibleXMiddle).show)) {
                if (mType == ARG_PARAM_TYPE_DAY) {
                    getSubData(mSimpleData.get(visibleXMiddle).date, visibleXMiddle);
                } else if (mType == ARG_PARAM_TYPE_WEEK || mType == ARG_PARAM_TYPE_MONTH) {
                    getSubData(mSimpleData.get(visibleXMiddle).start, mSimpleData.get(visibleXMiddle).end, visibleXMiddle);
                }
            }
        }
    };

    private void removeHandler() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void sendHandler(){
        removeHandler();
        // Clears earlier posts first, so at most one runnable is ever pending.
        handler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending detail fetch so it cannot run after the fragment is destroyed.
        removeHandler();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that doesn't implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
