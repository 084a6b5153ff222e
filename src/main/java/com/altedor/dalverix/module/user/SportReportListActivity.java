/*
 * Shows a sport report screen in one of two modes, chosen by the page-type extra that each start
 * overload writes. Gym mode reads a facility type, order number and date range, then requests a
 * SportData record through StoreModel. The callback stores it in sportData, fills the calorie arc
 * and the bottom summary, and copies its rows into sportListData for the non-scrolling list
 * adapter. Team/training mode sends no request: it hides the gym widgets and fills one fixed row
 * from the passed title, time and calories. The request's Disposable is kept so onDestroy can
 * cancel it.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.BaseSportData;
import com.altedor.dalverix.module.home.model.entity.SportData;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.LogUtil;
import com.renrira.widget.circleprogress.ArcProgress;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SportReportListActivity extends BaseActivity {
    /**
     * Intent extra keys; each start overload writes a subset and onCreate reads back only the
     * subset that matches the page type.
     */
    private static final String Extra_date = "Extra_date";
    private static final String Extra_Page_type = "Extra_Page_type";

    private static final String Extra_Type = "Extra_Type";
    private static final String Extra_ordersn = "Extra_ordersn";

    private static final String Extra_Title = "Extra_Title";

    private static final String Extra_date_start = "Extra_date_start";
    private static final String Extra_date_end = "Extra_date_end";
    private static final String Extra_Name_facility = "Extra_Name_facility";
    private static final String Extra_time = "Extra_time";
    private static final String Extra_cal = "Extra_cal";

    /**
     * Page-type values stored under Extra_Page_type; they decide both which extras are read and
     * which half of the layout is shown.
     */
    public static final int pageTypeGym = 1;//场馆
    public static final int pageTypeTeamAndTrain = 2;//团课训练

    private int pageType = pageTypeGym;
    private String mStatisticsDate;
    private String mStatisticsDateStart, mStatisticsDateEnd;
    private String mFacilityName;
    private String mFacilityType, mOrdersn;
    private String title;
    /**
     * time and cal are only read in team/training mode; in gym mode they stay 0.
     */
    private int time, cal;
    private BaseUi mBaseUi;

    private LayoutInflater mInflater;

    private TextView mTextviewDate, bottom_left, bottom_right, bottom_right_des;
    private ArcProgress progress;
    private RecyclerView mSportList;
    private ImageView bottom_right_icon;

    /**
     * Stays null until a gym request succeeds; the adapter only binds rows after sportListData is
     * filled, which happens after this is set, so onBindViewHolder can read sportData.sportType.
     */
    private SportData sportData;
    /**
     * Backing list of the adapter; it is refilled in place so the adapter's reference stays valid.
     */
    private ArrayList<SportData.SportListData> sportListData = new ArrayList<>();
    /**
     * Handle of the running gym request, kept so onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Gym-mode launcher; facilityName becomes the screen title and the type, order number and date
     * range become the request arguments.
     */
    public static void start(Activity activity, String date, String dateStart, String dateEnd, String ordersn, String type, String facilityName) {
        Intent intent = new Intent(activity, SportReportListActivity.class);
        intent.putExtra(Extra_Page_type, pageTypeGym);
        intent.putExtra(Extra_date, date);
        intent.putExtra(Extra_date_start, dateStart);
        intent.putExtra(Extra_date_end, dateEnd);

        intent.putExtra(Extra_ordersn, ordersn);
        intent.putExtra(Extra_Type, type);

        intent.putExtra(Extra_Name_facility, facilityName);
        activity.startActivity(intent);
    }

    /**
     * Team/training-mode launcher; no facility name is passed, so onCreate sets the title from
     * title instead.
     */
    public static void start(Activity activity, String title, String date, int time, int cal) {
        Intent intent = new Intent(activity, SportReportListActivity.class);
        intent.putExtra(Extra_Page_type, pageTypeTeamAndTrain);
        intent.putExtra(Extra_date, date);
        intent.putExtra(Extra_Title, title);
        intent.putExtra(Extra_time, time);
        intent.putExtra(Extra_cal, cal);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_report_list);
        // A missing page-type extra falls back to gym mode.
        pageType = getIntent().getIntExtra(Extra_Page_type, pageTypeGym);
        mStatisticsDate = getIntent().getStringExtra(Extra_date);
        // Only the fields of the chosen mode are read; the others keep their null or 0 defaults.
        if (pageType == pageTypeGym) {
            mStatisticsDateStart = getIntent().getStringExtra(Extra_date_start);
            mStatisticsDateEnd = getIntent().getStringExtra(Extra_date_end);
            mFacilityType = getIntent().getStringExtra(Extra_Type);
            mOrdersn = getIntent().getStringExtra(Extra_ordersn);
            mFacilityName = getIntent().getStringExtra(Extra_Name_facility);
        } else if (pageType == pageTypeTeamAndTrain) {
            title = getIntent().getStringExtra(Extra_Title);
            time = getIntent().getIntExtra(Extra_time, 0);
            cal = getIntent().getIntExtra(Extra_cal, 0);
        }


        mInflater = LayoutInflater.from(this);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(mFacilityName);
        mBaseUi.setBackAction(true);
        mSportList = (RecyclerView) findViewById(R.id.recycler_sport_list);
        progress = (ArcProgress) findViewById(R.id.sport_progress);
        mTextviewDate = (TextView) findViewById(R.id.sport_list_item_name);
        mTextviewDate.setText(mStatisticsDate);
        bottom_left = (TextView) findViewById(R.id.sport_list_bottom_left_value);
        bottom_right = (TextView) findViewById(R.id.sport_list_bottom_right_value);
        bottom_right_des = (TextView) findViewById(R.id.sport_list_bottom_right_des);
        bottom_right_icon = (ImageView) findViewById(R.id.sport_list_bottom_right_icon);

        // Team/training mode hides the gym bottom blocks, the fourth row cell and the gym list,
        // then shows the middle block and the single team row.
        if (pageType == pageTypeTeamAndTrain) {
            findViewById(R.id.sport_list_bottom_mid).setVisibility(View.INVISIBLE);
            findViewById(R.id.sport_list_bottom_left_ll).setVisibility(View.INVISIBLE);
            findViewById(R.id.sport_list_bottom_right_ll).setVisibility(View.INVISIBLE);
            findViewById(R.id.sport_list_bottom_mid_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.recycler_sport_list_team).setVisibility(View.VISIBLE);
            findViewById(R.id._item_4).setVisibility(View.INVISIBLE);
            mSportList.setVisibility(View.GONE);
            TextView bottom_mid = findViewById(R.id.sport_list_bottom_mid_value);
            TextView mItemIndex = findViewById(R.id.item_index);
            // The team row always has index "1", since one session is shown.
            mItemIndex.setText("1");
            TextView item_value = findViewById(R.id.item_value);
            item_value.setText("节");
            TextView item_2_name = findViewById(R.id.item_2_name);
            item_2_name.setText("时长(分钟)");

            TextView item_2_value = findViewById(R.id.item_2_value);
            item_2_value.setText(BaseSportData.format2(time * 1.00000 / 60.000000) + "");
            TextView item_3_name = findViewById(R.id.item_3_name);
            item_3_name.setText("消耗(千卡)");
            TextView item_3_value = findViewById(R.id.item_3_value);
            item_3_value.setText(cal + "");
            mBaseUi.setTitle(title);
            mTextviewDate.setText(mStatisticsDate);
            bottom_mid.setText(BaseSportData.format2(time * 1.00000 / 60.00000) + "");
            // Calories are drawn against a fixed maximum of 2000, so cal 500 sets a progress of
            // 500 out of 2000; the gym branch uses the same maximum.
            progress.setMax(2000);
            progress.setProgress(cal);
        } else {
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mSportList.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;//Scroll Disable
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mSportList.setLayoutManager(manager);
            mSportList.setNestedScrollingEnabled(false);
            mSportList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            // The adapter is attached before the request starts, so the notifyDataSetChanged call
            // in the callback has an adapter to refresh.
            mSportList.setAdapter(new SportListItem());

            // Request code 0 plus the gym extras; the response arrives as a SportData in
            // loadSuccess.
            StoreModel.sportListDetail(0, mFacilityType, mOrdersn, mStatisticsDateStart, mStatisticsDateEnd, new HttpResult() {
                @Override
                public void loadSuccess(int requestCode, Object response) {
                    SportData data = (SportData) response;
                    if (data != null) {
                        sportData = data;
                        progress.setMax(2000);
                        // The calorie value comes back as a string, is parsed to a double and
                        // rounded, so "312.6" becomes progress 313.
                        progress.setProgress(Math.round(Double.parseDouble(sportData.getSportDistanceKcal())));
                        // Sport types "1" and "3" show distance in metres on the right; every
                        // other type shows a count with a different icon.
                        if ("1".equals(sportData.sportType) || "3".equals(sportData.sportType)) {
                            bottom_left.setText(data.getSportLengthMin() + "");
                            bottom_right.setText(data.sportDistance + "");
                            bottom_right_icon.setImageResource(R.mipmap.sport_list_item_bottom_right);
                            bottom_right_des.setText("米");
                        } else {
                            bottom_left.setText(data.getSportLengthMin() + "");
                            bottom_right.setText(data.sportTimes + "");
                            bottom_right_icon.setImageResource(R.mipmap.sport_list_item_bottom_right_2);
                            bottom_right_des.setText("次");
                        }

                        // Rows are replaced only when the response carries a non-empty list; a
                        // null or empty list leaves the current rows in place.
                        if (sportData.sportDataVoList != null && sportData.sportDataVoList.size() > 0) {
                            sportListData.clear();
                            sportListData.addAll(sportData.sportDataVoList);
                            mSportList.getAdapter().notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void loadFail(int requestCode, Throwable ex) {
                    // Failures are only logged; the screen keeps whatever values it already shows.
                    LogUtil.e(ex);
                }

                @Override
                public void disposable(Disposable disposable) {
                    // Stored so onDestroy can cancel the request if the screen closes first.
                    mDisposable = disposable;
                }
            });


        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request that exists and is not yet disposed is cancelled; team/training mode
        // never sets this field.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Builds one row per entry in sportListData; sportData.sportType decides which columns each
     * row shows.
     */
    private class SportListItem extends RecyclerView.Adapter<SportListItem.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SportListItem.ItemViewHolder(mInflater.inflate(R.layout.sport_report_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Positions start at 0, so the first row shows index "1".
            holder.mItemIndex.setText((position + 1) + "");
            SportData.SportListData data = sportListData.get(position);
            // Type "3" shows speed, time and incline, and a null incline prints "0". Type "1"
            // shows watts in the fourth cell instead. Every branch sets the fourth cell's
            // visibility, because recycled rows keep the state they had before.
            if ("3".equals(sportData.sportType)) {
                holder.mItem2Value.setText(data.speed + "");
                holder.mItem2Name.setText("均速km/h");
                holder.mItem3Value.setText("" + data.getSportTimeMin());
                holder.mItem3Name.setText("耗时M");
                holder.mItem4Value.setText(data.incline == null ? "0" : data.incline + "");
                holder.mItem4Name.setText("坡度%");
                holder.item_4.setVisibility(View.VISIBLE);
            } else if("1".equals(sportData.sportType)){
                holder.mItem2Value.setText(data.speed + "");
                holder.mItem2Name.setText("均速km/h");
                holder.mItem3Value.setText("" + data.getSportTimeMin());
                holder.mItem3Name.setText("耗时M");
                holder.mItem4Value.setText(data.watt + "");
                holder.mItem4Name.setText("瓦特W");
                holder.item_4.setVisibility(View.VISIBLE);
            }else {
                holder.mItem3Value.setText(data.times + "");
                holder.mItem3Name.setText("次数N");
                holder.mItem2Value.setText("" + data.heavy);
                holder.mItem2Name.setText("重量kg");
                holder.item_4.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return sportListData.size();
        }


        /**
         * Caches the row's views once, so binding does not look them up again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView mItemIndex, mItem2Name, mItem2Value, mItem3Name, mItem3Value, mItem4Name, mItem4Value;
            private RelativeLayout item_4;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mItemIndex = (TextView) itemView.findViewById(R.id.item_index);
                mItem2Name = (TextView) itemView.findViewById(R.id.item_2_name);
                mItem2Value = (TextView) itemView.findViewById(R.id.item_2_value);
                mItem3Name = (TextView) itemView.findViewById(R.id.item_3_name);
                mItem3Value = (TextView) itemView.findViewById(R.id.item_3_value);
                mItem4Name = (TextView) itemView.findViewById(R.id.item_4_name);
                mItem4Value = (TextView) itemView.findViewById(R.id.item_4_value);
                item_4 = itemView.findViewById(R.id._item_4);
            }

        }
    }


}
