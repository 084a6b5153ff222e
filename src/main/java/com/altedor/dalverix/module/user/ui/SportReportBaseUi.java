/*
 * Drives one sport report screen whose layout changes with the type passed at construction: type 4
 * shows a cumulative summary panel in place of the calorie bar chart, and the other types show the
 * chart. setBarchart turns a list of per-period calorie totals into bars, axis labels and a
 * marker. setMidData fills the middle statistics, and setFacility feeds the row list drawn by the
 * inner adapter. The adapter builds each row's date label from the strings stored by
 * setSportReportDate, so that method must run before any rows are bound. mType, the row list and
 * those date strings are the state shared across these calls.
 */
package com.altedor.dalverix.module.user.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.SportData;
import com.altedor.dalverix.module.user.SportDataReportBaseFragment;
import com.altedor.dalverix.module.user.SportReportListActivity;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.BarChartInViewpager;
import com.altedor.dalverix.widget.XYMarkerView;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.imageview.RoundImageView;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds references to views found once at construction; every later call only updates those views.
 */
public class SportReportBaseUi extends BaseUi {

    public BarChartInViewpager mChart;
    /**
     * Reused on every selection so a tap on a bar does not allocate a new rectangle.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
    /**
     * Mode chosen at construction; the code branches on 1, 2, 3 and 4, with 2 showing a five-bar
     * window and 4 hiding the chart.
     */
    private int mType;
    /**
     * Static and not final, so every instance shares it, and each setBarchart call overwrites it
     * before reading it back.
     */
    private static float RangeMaximum = 3000;
    private static final float LABEL_NUM = 7;
    private static final float LABEL_NUM_Month = 5;
    /**
     * Used as the label count on both the X axis and the left axis.
     */
    private static final int labelMax = 5;
    private LinearLayout barchart_sum_ll;
    private TextView barchart_sum_title_data, barchart_sum_enter_time_data, barchart_sum_enter_date;
    private ImageView barchart_sum_img;
    private TextView sportReportDate, sportReportValueTime, sportReportValueKcal, sportReportValueGym, sportReportValueTeam, sportReportValueTrain;
    private RecyclerView recyclerView;
    private TextView my_sport_loadingview;
    private ConstraintLayout sport_report_mid_cl;
    /**
     * Backing list for the adapter; setFacility clears and refills it in place, so the adapter
     * never needs replacing.
     */
    private List<SportData> sportDataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String mStoreName;
    private String sportDateStart;
    private String sportDateEnd;
    private String sportDate;

    public SportReportBaseUi(BaseFragment mFragment, int type) {
        super(mFragment);
        initView(type);
    }

    private void initView(int type) {
        mType = type;
        mChart = findViewById(R.id.barchart);
        barchart_sum_ll = findViewById(R.id.barchart_sum_ll);
        barchart_sum_title_data = findViewById(R.id.barchart_sum_title_data);
        barchart_sum_img = findViewById(R.id.barchart_sum_img);
        barchart_sum_enter_date = findViewById(R.id.barchart_sum_enter_date);
        // Requires UserRepository.mUser to be set and its createTime to parse as a long, or
        // construction throws.
        barchart_sum_enter_date.setText("您" + DateUtil.getCurrentTime12(Long.valueOf(UserRepository.mUser.createTime)) + "加入智能健身房");
        barchart_sum_enter_time_data = findViewById(R.id.barchart_sum_enter_time_data);
        sport_report_mid_cl = findViewById(R.id.sport_report_mid_cl);

        // Chart and summary panel are mutually exclusive, and type 4 also gets a larger top
        // padding (15dp instead of 5dp).
        mChart.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        barchart_sum_ll.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        sport_report_mid_cl.setPadding(DisplayUtil.dip2px(sport_report_mid_cl.getContext(), 25),
                DisplayUtil.dip2px(sport_report_mid_cl.getContext(), type == 4 ? 15 : 5),
                DisplayUtil.dip2px(sport_report_mid_cl.getContext(), 25),
                DisplayUtil.dip2px(sport_report_mid_cl.getContext(), 20));

        // Kept for the adapter, which inflates its rows with it.
        mInflater = LayoutInflater.from(mChart.getContext());
        // 设置中间文案
        initMidView();
        // 设置下方view
        my_sport_loadingview = findViewById(R.id.my_sport_loadingview);
        // The empty-data placeholder is styled here but stays hidden until setFacility or
        // setFacilityVisible shows it.
        PublicFunction.setTextViewShowNull(my_sport_loadingview, "暂无运动数据", R.drawable.bg_gradient_dfdfdf_r1);
        my_sport_loadingview.setVisibility(View.GONE);
        // 设置固定高度
        recyclerView = findViewById(R.id.recycler_view);
        // Vertical scrolling is turned off so the list lays out at full height inside its
        // scrolling parent instead of scrolling by itself.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        // Created once; its row count and content always come from sportDataList.
        recyclerView.setAdapter(new WalletAdapter());
    }

    /**
     * The fragment receives both the value-selected and gesture callbacks from the chart.
     */
    public void setListener(SportDataReportBaseFragment mFragment) {
        mChart.setOnChartValueSelectedListener(mFragment);
        mChart.setOnChartGestureListener(mFragment);
    }

    /**
     * Both share views fire the same listener.
     */
    public void setListener(PerfectClickListener mPerfectClickListener) {
        findViewById(R.id.sport_report_share_iv).setOnClickListener(mPerfectClickListener);
        findViewById(R.id.sport_report_share).setOnClickListener(mPerfectClickListener);
    }

    /**
     * Measures the selected bar into mOnValueSelectedRectF and then returns the pooled position
     * point, so the point must not be used after recycleInstance.
     */
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        // The cast holds because setBarchart only ever adds BarEntry values.
        mChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.RIGHT);

        MPPointF.recycleInstance(position);
    }

    /**
     * Builds one bar per entry with its index as X and its calorie value as Y. The formatter below
     * divides by dataSets.size(), so callers pass a non-empty list.
     */
    public void setBarchart(ArrayList<SimpleData> dataSets, int type) {

        ArrayList<BarEntry> values = new ArrayList<>();
        int calorieMax = 0;
        boolean isEmpty = false;
        for (int i = 0; i < dataSets.size(); i++) {
            if (calorieMax < dataSets.get(i).calorie) {
                calorieMax = dataSets.get(i).calorie;
            }
            values.add(new BarEntry(i, dataSets.get(i).calorie));
        }

        // Leaves 40% headroom above the tallest bar; for example, calories of 100, 250 and 0 give
        // a maximum of 250 and a top of 350.
        RangeMaximum = 1.4f * calorieMax;
        // An all-zero list would give a zero-height range. The top is pushed to Integer.MAX_VALUE
        // so no bar shows height, and isEmpty tells the marker there is no data.
        if (RangeMaximum == 0) {
            RangeMaximum = Integer.MAX_VALUE;
            isEmpty = true;
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "Sport");
        set1.setDrawIcons(false);
        set1.setColors(new int[]{0xFFFF569E});
        set1.setHighLightColor(0xFFFF5858);
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(set1);

        //处理尾部视图
        set1.removeLast();

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setTextSize(10f);

        xAxis.setTextColor(0xFFBEBEBE);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labelMax);
        // Maps each X index back to its entry's show text; the modulo keeps the index inside the
        // list.
        xAxis.setValueFormatter((value, axis) -> {
            return dataSets.get((int) value % dataSets.size()).show;
        });
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(0xFFFFffff);
        xAxis.setAxisLineWidth(54);
        xAxis.setYOffset(-3);
        xAxis.setDrawGridLines(false);
        xAxis.setXOffset(0);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(14f);
        leftAxis.setStartAtZero(true);
        leftAxis.setAxisMinimum(0f); // 从0开始下坐标轴
        leftAxis.setLabelCount(labelMax);

        mChart.setGridBackgroundColor(0xFFE5E5EE);//背景
        leftAxis.setSpaceTop(50);
        leftAxis.setAxisMaximum(RangeMaximum);
        leftAxis.setDrawAxisLine(false);
        // Left-axis labels are blanked, so only the grid lines remain.
        leftAxis.setValueFormatter((value, axis) -> {
            return "";
        });

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Setting the visible Y range minimum and maximum to the same value fixes the vertical
        // scale at RangeMaximum.
        mChart.setVisibleYRangeMaximum(RangeMaximum, YAxis.AxisDependency.LEFT);
        mChart.setVisibleYRangeMinimum(RangeMaximum, YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(dataSets1);
        barData.setValueTextSize(10f);
        barData.setValueTextColor(Color.parseColor("#FF569E"));
        barData.setBarWidth(0.5f);
        mChart.getLegend().setEnabled(false);   // 去除图例
        mChart.getAxisRight().setEnabled(false);
        mChart.animateXY(500, 1500);
        mChart.setDrawBorders(false);  //辅助标线
        mChart.setDescription(null);

        // The marker receives the empty flag, entry count and type so it can format the
        // highlighted value.
        XYMarkerView mv = new XYMarkerView(mChart.getContext(), isEmpty, dataSets.size(), type);

        mv.setChartView(mChart);
        mChart.setMarker(mv);

        mChart.setData(barData);
        mChart.setScaleEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);

        // Setting minimum and maximum to the same count pins the window width: five bars for type
        // 2 and seven for the others.
        if (mType == 2) {
            mChart.setVisibleXRangeMinimum(LABEL_NUM_Month);
            mChart.setVisibleXRangeMaximum(LABEL_NUM_Month);
        } else {
            mChart.setVisibleXRangeMinimum(LABEL_NUM);
            mChart.setVisibleXRangeMaximum(LABEL_NUM);
        }
        // Scrolls so the last period is in view.
        mChart.moveViewToX(dataSets.size() - 1);

        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // Highlights index size - type - 2 without firing the listener; for example, ten entries
        // with type 1 highlight index 7.
        mChart.highlightValue(dataSets.size() - type - 2, 0, false);

    }

    public BarChart getBarChart() {
        return mChart;
    }

    /**
     * The start and end strings are later split on '-' by the adapter and need at least three
     * parts, read as year, month and day.
     */
    public void setSportReportDate(String date, String dateStart, String dateEnd) {
        LogUtil.e("===========date=" + date + "==dateStart=" + dateStart + "==dateEnd=" + dateEnd);
        sportDate = date;
        sportDateStart = dateStart;
        sportDateEnd = dateEnd;
    }

    private void initMidView() {
        sportReportDate = findViewById(R.id.sport_report_date);
        sportReportValueTime = findViewById(R.id.sport_report_distance_value);
        sportReportValueKcal = findViewById(R.id.sport_report_cal_value);
        sportReportValueGym = findViewById(R.id.sport_report_gym_value);
        sportReportValueTeam = findViewById(R.id.sport_report_team_value);
        sportReportValueTrain = findViewById(R.id.sport_report_train_value);

        // One font loaded from assets is shared by all five value fields.
        Typeface type = Typeface.createFromAsset(sportReportValueTime.getContext().getAssets(), "user_sport_data.ttf");
        sportReportValueTime.setTypeface(type);
        sportReportValueKcal.setTypeface(type);
        sportReportValueGym.setTypeface(type);
        sportReportValueTeam.setTypeface(type);
        sportReportValueTrain.setTypeface(type);
    }

    /**
     * Picks the badge by membership days: 180 or more gets the gold image, 60 to 179 the trophy,
     * and fewer the silver; for example, 90 days shows the trophy.
     */
    public void initTopSumView(SimpleData simpleData) {
        barchart_sum_title_data.setText(simpleData.percentageInfo + "");
        if (simpleData.days >= 180) {
            barchart_sum_img.setImageResource(R.mipmap.barchart_sum_img_gold);
        } else if (simpleData.days >= 60) {
            barchart_sum_img.setImageResource(R.mipmap.barchart_sum_img_trophy);
        } else {
            barchart_sum_img.setImageResource(R.mipmap.barchart_sum_img_silver);
        }
        barchart_sum_enter_time_data.setText(simpleData.days + "");
    }

    /**
     * Fallback when the summary cannot be loaded: zero values with the lowest badge.
     */
    public void initTopSumViewError() {
        barchart_sum_title_data.setText("0%");
        barchart_sum_img.setImageResource(R.mipmap.barchart_sum_img_silver);
        barchart_sum_enter_time_data.setText("0");
    }

    /**
     * The header format follows mType, and the date arguments are ignored for type 4. A null
     * simpleData shows zeros everywhere.
     */
    public void setMidData(SimpleData simpleData, String dateStart, String dateEnd) {

        if (mType == 4) {
            sportReportDate.setText("相关数据累计");
        } else if (mType == 3) {
            sportReportDate.setText(DateUtil.getCurrentTime15(dateStart) + "相关数据");
        } else if (mType == 2) {
            sportReportDate.setText(DateUtil.getCurrentTime14(dateStart, dateEnd) + "相关数据");
        } else {
            sportReportDate.setText(DateUtil.getCurrentTime13(dateStart) + "相关数据");
        }

        sportReportValueTime.setText(simpleData != null ? "" + simpleData.getSportLengthMin() : "0");
        sportReportValueKcal.setText(simpleData != null ? "" + simpleData.getSportDistanceKcal() : "0");

        // The three counts show only when positive, so a zero or negative value shows as 0.
        sportReportValueGym.setText(simpleData != null && simpleData.sportKind > 0 ? "" + simpleData.sportKind : "0");
        sportReportValueTeam.setText(simpleData != null && simpleData.league > 0 ? "" + simpleData.league : "0");
        sportReportValueTrain.setText(simpleData != null && simpleData.trainingCamp > 0 ? "" + simpleData.trainingCamp : "0");

    }

    /**
     * Copies the rows into the shared list, refreshes the adapter, and shows either the list or
     * the placeholder depending on whether any rows arrived.
     */
    public void setFacility(List<SportData> sportData, String StoreName) {
        mStoreName = StoreName;
        sportDataList.clear();
        sportDataList.addAll(sportData);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.setVisibility(sportData.size() != 0 ? View.VISIBLE : View.GONE);
        my_sport_loadingview.setVisibility(sportData.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the placeholder without touching the row data, so a later setFacility can restore the
     * list.
     */
    public void setFacilityVisible() {
        recyclerView.setVisibility(View.GONE);
        my_sport_loadingview.setVisibility(View.VISIBLE);
    }

    /**
     * Renders sportDataList rows, with columns and the click target chosen by each row's
     * sportType.
     */
    private class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.SportDataViewHolder> {

        @Override
        public SportDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SportDataViewHolder(mInflater.inflate(R.layout.sport_report_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SportDataViewHolder holder, int position) {

            final SportData sportData = sportDataList.get(position);

            // Loads the asset font on every bind.
            Typeface type = Typeface.createFromAsset(holder.value_1.getContext().getAssets(), "user_sport_data.ttf");
            holder.value_1.setTypeface(type);
            holder.value_2.setTypeface(type);
            holder.value_3.setTypeface(type);

            // Uses the range stored by setSportReportDate, which must have been set by now or
            // split fails on null.
            String[] dateStart = sportDateStart.split("-");
            String[] dateEnd = sportDateEnd.split("-");
            String date = "";
            // The label has the form month-day for type 1, a month-day range for type 2, month
            // only for type 3 and a full year-month-day range for type 4. Any other mType leaves
            // it empty.
            if (mType == 1) {
                date = dateStart[1] + "月" + dateStart[2] + "日";
            } else if (mType == 2) {
                date = dateStart[1] + "月" + dateStart[2] + "日-" + dateEnd[1] + "月" + dateEnd[2] + "日";
            } else if (mType == 3) {
                date = dateStart[1] + "月";
            } else if (mType == 4) {
                date = dateStart[0] + "年" + dateStart[1] + "月" + dateStart[2] + "日-" + dateEnd[0] + "年"
                        + dateEnd[1] + "月" + dateEnd[2] + "日";
            }
            // Copied into a final local so the anonymous click listener can capture it.
            final String statichDate = date;
            // Types 1, 2 and 3 are facility rows: 1 and 3 show distance in the first column, and 2
            // shows a count.
            if (("1").equals(sportData.sportType) || ("2").equals(sportData.sportType) || ("3").equals(sportData.sportType)) {

                if (("1").equals(sportData.sportType) || ("3").equals(sportData.sportType)) {
                    holder.value_1.setText("" + sportData.sportDistance);
                    holder.key_1.setText("距离(米)");
                } else {
                    holder.value_1.setText("" + sportData.sportTimes);
                    holder.key_1.setText("次数");
                }

                holder.name.setText(sportData.facilityTypeName);
                holder.value_2.setText(sportData.getSportLengthMin());
                holder.value_3.setText("" + sportData.getSportDistanceKcal());

                holder.key_2.setText("时长(分)");
                holder.key_3.setText("热量(千卡)");
                // Clears any pending Glide load on this recycled holder first, so an image from a
                // previous row cannot land in this one.
                GlideApp.with(holder.img).clear(holder.img);
                if (ValidateUtil.isNotEmpty(sportData.iconUrl)) {
                    ImageLoader.loadList(sportData.iconUrl, holder.img, R.mipmap.user_avatar_default);
                } else {
                    holder.img.setImageResource(R.mipmap.user_avatar_default);
                }
                // Opens the detail list for this facility type and the current date range.
                holder.item.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SportReportListActivity.start((Activity) holder.item.getContext(), statichDate, sportDateStart, sportDateEnd, "",
                                "" + sportData.facilityType, sportData.facilityTypeName);
                    }
                });

            } else if (("4").equals(sportData.sportType) || ("5").equals(sportData.sportType)) {
                holder.name.setText(sportData.courseTitle);
                GlideApp.with(holder.img).clear(holder.img);
                if (ValidateUtil.isNotEmpty(sportData.iconUrl)) {
                    ImageLoader.loadList(sportData.iconUrl, holder.img, R.mipmap.user_avatar_default);
                } else {
                    holder.img.setImageResource(R.mipmap.user_avatar_default);
                }
                holder.value_1.setText("" + sportData.getSportLengthMinTT());
                holder.key_1.setText("时长(分钟)");
                holder.value_2.setText(sportData.cal);
                holder.key_2.setText("消耗(千卡)");
                holder.key_3.setText("");
                holder.value_3.setText("");
                // Parses time and cal as ints when tapped, so both must hold plain integer text or
                // the click throws.
                holder.item.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SportReportListActivity.start((Activity) holder.item.getContext(), sportData.courseTitle, statichDate,
                                Integer.parseInt(sportData.time), Integer.parseInt(sportData.cal));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return sportDataList.size();
        }

        /**
         * Looks up every child view once per holder so binding does not search the row again.
         */
        class SportDataViewHolder extends RecyclerView.ViewHolder {
            View item;
            TextView name, key_1, value_1, key_2, value_2, key_3, value_3;
            LinearLayout item_1, item_2, item_3;
            RoundImageView img;

            public SportDataViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                name = itemView.findViewById(R.id.sport_report_item_name);
                img = itemView.findViewById(R.id.sport_report_item_img);
                key_1 = itemView.findViewById(R.id.sport_report_item_key_1);
                value_1 = itemView.findViewById(R.id.sport_report_item_value_1);
                key_2 = itemView.findViewById(R.id.sport_report_item_key_2);
                value_2 = itemView.findViewById(R.id.sport_report_item_value_2);
                key_3 = itemView.findViewById(R.id.sport_report_item_key_3);
                value_3 = itemView.findViewById(R.id.sport_report_item_value_3);
                item_1 = itemView.findViewById(R.id.sport_report_item_1);
                item_2 = itemView.findViewById(R.id.sport_report_item_2);
                item_3 = itemView.findViewById(R.id.sport_report_item_3);
            }
        }
    }
}
