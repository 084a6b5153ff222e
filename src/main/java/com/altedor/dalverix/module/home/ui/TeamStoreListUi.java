/*
 * Drives a store timetable screen with a day picker and a group-class list, and has no filter
 * panel. The caller feeds days through addDay, reacts to day changes through setDaysListner, and
 * appends classes with addTeamListData, which either fills the list or switches the loading view
 * to an empty state.
 */
package com.altedor.dalverix.module.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.widget.DayListAdapter;
import com.altedor.dalverix.module.home.widget.TeamStoreListAdapter;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.widget.LoadingView;

import java.util.ArrayList;

public class TeamStoreListUi extends BaseUi {

    private LoadingView mLoadView;
    private RecyclerView mTeamRecyclerView;
    private DayListAdapter adapterDay;
    private TeamStoreListAdapter adapterTeam;

    public TeamStoreListUi(BaseActivity activity) {
        super(activity);
        setTitle("门店课表");
        setBackAction(true);
        getMyToolbar().setDividerGone(true);
        mLoadView = (LoadingView) findViewById(R.id.team_list_loadingview);
        mLoadView.setBackColor(R.color.white);
        adapterDay = DayListAdapter.init((RecyclerView) findViewById(R.id.team_day_selected));
        mTeamRecyclerView = findViewById(R.id.recyclerView);
        adapterTeam = TeamStoreListAdapter.init(mTeamRecyclerView);
    }


    public void addDay(ArrayList<SimpleData> dayBeans) {
        adapterDay.addData(dayBeans);
    }

    /**
     * A null listener or a missing day adapter is ignored.
     */
    public void setDaysListner(DayListAdapter.DaysListner listner) {
        if (listner == null || adapterDay == null)
            return;
        adapterDay.setListner(listner);
    }

    /**
     * Non-empty data hides both loading views and appends. Null or empty data shows the
     * empty-state message and leaves the list untouched.
     */
    public void addTeamListData(ArrayList<FindBean.GroupClass> data) {
        if (data != null && data.size() > 0) {
            getLoadingView().hide();
            mLoadView.hide();
            adapterTeam.addData(data);
        } else {
            mLoadView.showSuccess("暂无课程",R.drawable.ic_null_page_team_store);
        }
    }

    public LoadingView getLoad() {
        return mLoadView;
    }

    /**
     * Sets the click listener on the RecyclerView itself, not on its items.
     */
    public void setOnclick(View.OnClickListener listener){
        mTeamRecyclerView.setOnClickListener(listener);
    }
}
