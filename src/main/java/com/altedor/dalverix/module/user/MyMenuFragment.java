/*
 * Shows one day of a diet plan inside a NutritionalMenuActivity. onViewCreated reads the plan id
 * and day stored by newInstance and installs an empty adapter. It then requests the menu through
 * StoreModel, passing the shared httpResult callback. On success the callback fills the adapter
 * and the guidance text. It reports whether there is data to the host activity through
 * setDataNull, and a failed request counts as empty. refresh swaps only the day and repeats the
 * request, so it depends on the id and adapter set up in onViewCreated.
 */
package com.altedor.dalverix.module.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.adapter.MyMenuAdapter;
import com.altedor.dalverix.module.user.model.entity.MenuListBean;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 我的饮食
 */
public class MyMenuFragment extends BaseFragment {

    @BindView(R.id.rv_my_menu)
    RecyclerView rvMyMenu;
    @BindView(R.id.tv_nutrition_guide)
    TextView tvNutritionGuide;
    @BindView(R.id.sc_menu)
    ScrollView scMenu;

    /**
     * These argument keys are written by newInstance and read back in onViewCreated, so both must
     * use the same strings.
     */
    private static final String MENU_ID = "MENU_ID";
    private static final String MENU_DAY = "MENU_DAY";

    private String mId; //查询的计划ID
    private String mDay; //查询的计划天
    private MyMenuAdapter myMenuAdapter;
    private NutritionalMenuActivity nutritionalMenuActivity;
    /**
     * Request code passed to StoreModel and returned as what in the callbacks, which ignore it
     * here.
     */
    private final static int httpResult_menu_data = 0x00000101;

    public static MyMenuFragment newInstance(String param1, String param2) {
        Bundle bundle = new Bundle();
        MyMenuFragment fragment = new MyMenuFragment();
        bundle.putString(MENU_ID, param1);
        bundle.putString(MENU_DAY, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        if (getArguments() != null) {
            mId = getArguments().getString(MENU_ID);
            mDay = getArguments().getString(MENU_DAY);
        }
        // The cast requires the host to be a NutritionalMenuActivity; with any other host it
        // throws ClassCastException.
        nutritionalMenuActivity = (NutritionalMenuActivity) getActivity();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        // A one-column grid lays the items out as a single vertical list.
        rvMyMenu.setLayoutManager(new GridLayoutManager(getContext(), 1));
        myMenuAdapter = new MyMenuAdapter(getContext(), new ArrayList<>());
        rvMyMenu.setAdapter(myMenuAdapter);
    }

    private void loadData() {
        StoreModel.getMenuList(httpResult_menu_data, mId, mDay, httpResult);
    }

    /**
     * Assigned during construction, so it already exists when onViewCreated first calls loadData.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            //数据加载成功
            MenuListBean menuBean = (MenuListBean) data;
            // A null list and an empty list both count as no data, and the guidance text is set in
            // either case.
            if (menuBean.list != null && menuBean.list.size() > 0) {
                // Scrolling back to the top makes a newly loaded day start at its beginning
                // instead of at the previous scroll position.
                scMenu.scrollTo(0,0);
                myMenuAdapter.setData(menuBean.list);
                setDataNull(false);
            } else {
                setDataNull(true);
            }
            tvNutritionGuide.setText(menuBean.guidance);
        }

        @Override
        public void loadFail(int what, Throwable data) {
            //数据加载失败
            setDataNull(true);
            LogUtil.e(data);
        }

        @Override
        public void disposable(Disposable d) {
            //添加断连集合
            addDisposable(d);
        }
    };

    /**
     * The empty state is displayed by the host activity, not by this fragment.
     */
    private void setDataNull(boolean isNull) {
        nutritionalMenuActivity.setNull(isNull);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_my_menu;
    }

    /**
     * Keeps the plan id from the arguments and changes only the day; the old list stays on screen
     * until the new response arrives.
     */
    public void refresh(String day) {
        mDay = day;
        loadData();
    }
}
