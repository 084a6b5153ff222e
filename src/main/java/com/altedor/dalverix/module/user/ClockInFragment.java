/*
 * Lists the clock-in records for one menu id and one day in a two-column grid, and lets the user
 * delete them. A type argument switches between the sport and meal endpoints. newInstance packs
 * the type, id and day into the arguments, and onViewCreated reads them, builds the grid and
 * loads. A single HTTP callback serves both list and delete requests, telling them apart by result
 * code, and a successful delete reloads the list. The adapter calls back into delete, and a host
 * can call refresh with a new day.
 */
package com.altedor.dalverix.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.adapter.ClockInAdapter;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;
import com.altedor.dalverix.widget.MyDecoration;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ClockInFragment extends BaseFragment implements ClockInAdapter.DeleteInterfaceListner {

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String MENU_DAY = "MENU_DAY";
    private static final String MENU_ID = "MENU_ID";
    /**
     * The request codes let the shared callback tell a list response from a delete response, in
     * both success and failure.
     */
    private static final int httpResult_clock_in_list = 257;
    private static final int httpResult_clock_in_delete = 258;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private ClockInAdapter clockInAdapter;

    private int mType;
    private String mId;
    private String mDay;


    /**
     * The arguments bundle carries the type, menu id and day into onViewCreated.
     */
    public static ClockInFragment newInstance(int type, String menuId, String day) {
        Bundle args = new Bundle();
        ClockInFragment fragment = new ClockInFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(MENU_ID, menuId);
        args.putString(MENU_DAY, day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the fields keep their defaults: type 0, which selects the meal
        // endpoints, and a null id and day.
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
            mId = getArguments().getString(MENU_ID);
            mDay = getArguments().getString(MENU_DAY);
        }
        // Prepares the empty-state text that setDataNull(true) reveals.
        PublicFunction.setTextViewShowNull(tvNull, "暂无记录", R.drawable.bg_gradient_dfdfdf_r1);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        // A span count of 2 places the records two per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvList.setLayoutManager(layoutManager);
        clockInAdapter = new ClockInAdapter(getContext(), new ArrayList<>(), mType);
        // Registering this fragment lets the adapter report a deletion through delete.
        clockInAdapter.setDeleteInterface(this);
        MyDecoration myDecoration = new MyDecoration(5, 5, 5, 5);
        rvList.addItemDecoration(myDecoration);
        rvList.setAdapter(clockInAdapter);
    }

    private void loadData() {
        // 类型 2 为运动打卡，其余为餐单打卡
        if (mType == 2) {
            StoreModel.getSportClockInList(httpResult_clock_in_list, mId, mDay, httpResult);
        } else {
            StoreModel.getMenuClockInList(httpResult_clock_in_list, mId, mDay, httpResult);
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int resultCode, Object object) {
            if (resultCode == httpResult_clock_in_list) {
                // A non-empty list replaces the adapter data and shows the grid. A null or empty
                // list only hides the grid behind the empty text and leaves the old adapter data
                // in place.
                ArrayList items = (ArrayList) object;
                if (items != null && items.size() > 0) {
                    clockInAdapter.setData(items);
                    setDataNull(false);
                } else {
                    setDataNull(true);
                }
            } else if (resultCode == httpResult_clock_in_delete) {
                APIResponse response = (APIResponse) object;
                // The server message is shown whatever the outcome; only a successful delete
                // reloads the current day and calls close on the base activity's iwHelper.
                ToastUtil.show(response.message);
                if (response.isSuccess()) {
                    loadData();
                    getBaseActivity().iwHelper().close();
                }
            }
        }

        @Override
        public void loadFail(int d, Throwable throwable) {
            if (d == httpResult_clock_in_list) {
                // A failed load shows the empty text only if nothing was loaded before, so a
                // failed refresh keeps the previous records visible.
                if (clockInAdapter.getItemCount() == 0) {
                    setDataNull(true);
                }
                LogUtil.e(throwable);
            } else if (d == httpResult_clock_in_delete) {
                ToastUtil.show("删除失败");
            }
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    /**
     * Shows either the grid or the empty text, never both.
     */
    private void setDataNull(boolean b) {
        if (b) {
            rvList.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_rv;
    }

    /**
     * 外部刷新
     *
     * @param day 日期
     */
    public void refresh(String day) {
        // The stored day is replaced before reloading, so the reload after a later delete also
        // uses the new day.
        mDay = day;
        loadData();
    }

    /**
     * Adapter callback: the item is cast to MenuFoodBean to get its id, and the position is not
     * used.
     */
    @Override
    public void delete(Object item, int position) {
        MenuFoodBean i = (MenuFoodBean) item;
        deleteData(i.id);
    }

    private void deleteData(int clockInId) {
        if (mType == 2) {
            StoreModel.deleteSportClockIn(httpResult_clock_in_delete, clockInId, httpResult);
        } else {
            StoreModel.deleteMenuClockIn(httpResult_clock_in_delete, clockInId, httpResult);
        }
    }
}
