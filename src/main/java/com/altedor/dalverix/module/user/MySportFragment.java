/*
 * Shows one day of exercise inside a NutritionalMenuActivity, split into morning, noon and night
 * sections. onViewCreated reads the plan id and day from the arguments, and loadData asks
 * StoreModel for the sport list using the shared httpResult callback. On success the callback
 * hands the response to setData. setData reports an empty day to the host through setDataNull, or
 * else fills three prebuilt layouts found by the names layout_change_body_0 to
 * layout_change_body_2. The three period lists are cleared and refilled on every setData call.
 * refresh changes only the day and repeats the request with the same id.
 */
package com.altedor.dalverix.module.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.adapter.SportInfoAdapter;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;
import com.altedor.dalverix.module.user.model.entity.SportInfoBean;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 体型管理--我的运动
 */
public class MySportFragment extends BaseFragment {


    @BindView(R.id.tv_nutrition_guide)
    TextView tvNutritionGuide;
    @BindView(R.id.sc_change_body_sport)
    ScrollView scSport;

    private static final String MENU_ID = "MENU_ID";
    private static final String MENU_DAY = "MENU_DAY";
    private NutritionalMenuActivity nutritionalMenuActivity;
    private String mId, mDay;
    private final static int httpResult_sport_data = 0x00000101;
    /**
     * These lists hold each period's entries from the latest response; setData clears and refills
     * them and hands each one to that period's adapter.
     */
    private List<MenuFoodBean> morningSportList = new ArrayList<>();
    private List<MenuFoodBean> noonSportList = new ArrayList<>();
    private List<MenuFoodBean> nightSportList = new ArrayList<>();

    /**
     * Assigned during construction, so loadData can pass it as soon as onViewCreated runs.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            //数据加载成功
            SportInfoBean menuBean = (SportInfoBean) data;
            // Only a missing list object counts as empty at this point; setData checks for empty
            // periods inside it later.
            if (menuBean.list != null) {
                // Scrolls to the top before filling, so a refreshed day opens at its start.
                scSport.scrollTo(0, 0);
                setData(menuBean);
            } else {
                setDataNull(true);
            }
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

    public static MySportFragment newInstance(String param1, String param2) {
        Bundle bundle = new Bundle();
        MySportFragment fragment = new MySportFragment();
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
        nutritionalMenuActivity = (NutritionalMenuActivity) getActivity();
        loadData();
    }

    private void loadData() {
        StoreModel.getSportList(httpResult_sport_data, mId, mDay, httpResult);
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_changebody_sport;
    }

    /**
     * 设置界面数据
     *
     * @param bean
     */
    private void setData(SportInfoBean bean) {

        // The nested checks reach setDataNull(true) only when all three periods are null or empty.
        // A single non-empty period, for example one evening entry, is enough to show the page.
        if (bean.list.morning == null || bean.list.morning.size() == 0) {
            if (bean.list.noon == null || bean.list.noon.size() == 0) {
                if (bean.list.night == null || bean.list.night.size() == 0) {
                    setDataNull(true);
                    return;
                }
            }
        }

        setDataNull(false);
        tvNutritionGuide.setText(bean.guidance);
        if (bean.list == null) {
            return;
        }

        // These lists are fields, so clearing them first stops entries from an earlier day or
        // refresh from piling up.
        morningSportList.clear();
        noonSportList.clear();
        nightSportList.clear();
        // Indexes 0, 1 and 2 map to morning, noon and night, and they match the numbered layout
        // names looked up below.
        for (int i = 0; i < 3; i++) {
            // The layout is found under rootView by a composed id name. Each section is made
            // visible first and hidden again below if its period has no entries.
            RelativeLayout layout = PublicFunction.getViewFromString(getBaseActivity(), rootView, "layout_change_body_" + i, RelativeLayout.class);
            layout.setVisibility(View.VISIBLE);
            ImageView ivTimeType = layout.findViewById(R.id.iv_change_body_time_type);
            TextView tvTimeType = layout.findViewById(R.id.tv_change_body_time_type);
            ImageView ivType = layout.findViewById(R.id.iv_change_body_type);
            TextView tvCalories = layout.findViewById(R.id.tv_change_body_calorie);
            RecyclerView recyclerView = layout.findViewById(R.id.rv_change_body);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            // A new adapter is built on every call, replacing the one from any earlier response.
            SportInfoAdapter sportInfoAdapter = new SportInfoAdapter(getContext(), new ArrayList<>());
            recyclerView.setAdapter(sportInfoAdapter);
            switch (i) {
                case 0:
                    if (bean.list.morning != null && bean.list.morning.size() > 0) {
                        morningSportList.addAll(bean.list.morning);
                        // Only the first entry's punch_status decides the icon. If it is 1, the
                        // grey morning icon is loaded; any other value loads the normal icon.
                        MenuFoodBean menuFoodBean = morningSportList.get(0);
                        int calories = 0;
                        // Calories arrive as strings. Blank values are skipped and the rest are
                        // summed as integers, so "120", "" and "80" give 200. A value that is not
                        // an integer makes Integer.parseInt throw.
                        for (MenuFoodBean sportBean : morningSportList) {
                            if (!TextUtils.isEmpty(sportBean.calories))
                                calories += Integer.parseInt(sportBean.calories);
                        }
                        tvCalories.setText(String.valueOf(calories));
                        if (menuFoodBean.punch_status == 1) {
                            Glide.with(ivTimeType).load(R.mipmap.meun_morning_gray).into(ivTimeType);
                        } else {
                            Glide.with(ivTimeType).load(R.mipmap.meun_morning).into(ivTimeType);
                        }
                        tvTimeType.setText("上午");
                        Glide.with(ivType).load(R.mipmap.ic_sport_morning).into(ivType);
                        sportInfoAdapter.setData(morningSportList);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                    break;
                // Follows the same steps as the morning case, using the noon label, icons and
                // list.
                case 1:
                    if (bean.list.noon != null && bean.list.noon.size() > 0) {
                        noonSportList.addAll(bean.list.noon);
                        MenuFoodBean menuFoodBean = noonSportList.get(0);
                        int calories = 0;
                        for (MenuFoodBean sportBean : noonSportList) {
                            if (!TextUtils.isEmpty(sportBean.calories))
                                calories += Integer.parseInt(sportBean.calories);
                        }
                        tvCalories.setText(String.valueOf(calories));
                        if (menuFoodBean.punch_status == 1) {
                            Glide.with(ivTimeType).load(R.mipmap.menu_afternoon_gray).into(ivTimeType);
                        } else {
                            Glide.with(ivTimeType).load(R.mipmap.menu_afternoon).into(ivTimeType);
                        }
                        tvTimeType.setText("下午");
                        Glide.with(ivType).load(R.mipmap.ic_sport_noon).into(ivType);
                        sportInfoAdapter.setData(noonSportList);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                    break;
                // Follows the same steps as the morning case, using the night label, icons and
                // list.
                case 2:
                    if (bean.list.night != null && bean.list.night.size() > 0) {
                        nightSportList.addAll(bean.list.night);
                        MenuFoodBean menuFoodBean = nightSportList.get(0);
                        int calories = 0;
                        for (MenuFoodBean sportBean : nightSportList) {
                            if (!TextUtils.isEmpty(sportBean.calories))
                                calories += Integer.parseInt(sportBean.calories);
                        }
                        tvCalories.setText(String.valueOf(calories));
                        if (menuFoodBean.punch_status == 1) {
                            Glide.with(ivTimeType).load(R.mipmap.menu_dinner_gray).into(ivTimeType);
                        } else {
                            Glide.with(ivTimeType).load(R.mipmap.menu_dinner).into(ivTimeType);
                        }
                        tvTimeType.setText("晚上");
                        Glide.with(ivType).load(R.mipmap.ic_sport_night).into(ivType);
                        sportInfoAdapter.setData(nightSportList);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * The host activity owns the empty-state display for this fragment.
     */
    private void setDataNull(boolean isNull) {
        nutritionalMenuActivity.setNull(isNull);
    }

    /**
     * Keeps mId and changes only the day; the sections are rebuilt once the response arrives.
     */
    public void refresh(String day) {
        mDay = day;
        loadData();
    }

}
