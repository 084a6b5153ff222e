/*
 * Shows the stores of a selected city in a list. onCreate copies the static city selection from
 * MainActivity, builds the views and loads stores through StoreModel. Picking another city through
 * CitySelectedActivity returns via onActivityResult, which updates the label and reloads. An
 * RxBus2 event closes the screen.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.widget.StoreListAdapter;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.util.LocationUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.text.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StoreListActivity extends BaseActivity {
    /**
     * Request code, success result code and extra key used with CitySelectedActivity for the city
     * pick; onActivityResult only accepts this exact pair.
     */
    public static final int city_result = 0x101;
    public static final int city_result_success = 0x102;
    public static final String city_result_extra = "city_name";
    private BaseUi mUi;
    private View city_select_view;
    private View right_title_search;
    private TextView citySelectText;
    private ClearEditText search_text;
    private TextView list_sum;
    private LoadingView mLoadView;
    private SmartRefreshLayout smart_refresh_view;
    private StoreListAdapter adapter;
    /**
     * City whose stores are listed; it starts as MainActivity's selection and is replaced by a
     * city returned from the picker without being written back.
     */
    private StoreListBean.City city;
    private TextView common_divider;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StoreListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // The early return also skips the city-picker listener, the store request and the close
        // subscription, leaving only the bare layout.
        if (MainActivity.mCitySelected == null) {
            // 未选定城市时不初始化界面
            return;
        }
        city = MainActivity.mCitySelected;
        initView();
        city_select_view.setOnClickListener(listener);
        getStores();
        initRxBusConfirmSuccess();
    }

    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("健身房列表");
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);
        city_select_view = findViewById(R.id.left_title_city);
        right_title_search = findViewById(R.id.right_title_search);
        citySelectText = (TextView) findViewById(R.id.city_item_select);
        if (city != null)
            citySelectText.setText(city.cityName);
        search_text = (ClearEditText) findViewById(R.id.search_text);
        list_sum = (TextView) findViewById(R.id.list_sum);

        mLoadView = (LoadingView) findViewById(R.id.my_list_loadingview);
        mLoadView.setBackColor(R.color.white);
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        // Pull-to-refresh and load-more are both off; the whole list comes from one request.
        smart_refresh_view.setEnableRefresh(false);
        smart_refresh_view.setEnableLoadMore(false);

        adapter = StoreListAdapter.init((RecyclerView) findViewById(R.id.recyclerView));
    }

    /**
     * Double taps are filtered; the city case opens the picker, whose result comes back in
     * onActivityResult.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.left_title_city://选择城市
                    CitySelectedActivity.startForResult(StoreListActivity.this);
                    break;
                case R.id.searh_cancel:// 取消
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市选择
        if (requestCode == city_result && resultCode == city_result_success && data != null) {
            city = (StoreListBean.City) data.getSerializableExtra(city_result_extra);
            citySelectText.setText(city.cityName);
            getStores();
        }
    }

    /**
     * Shows the loading view, then requests stores for the current location and the city id, or an
     * empty id when no city is set; a null result, an empty list and a failure all end in the
     * empty state.
     */
    private void getStores() {
        mLoadView.showByNullBackground();
        StoreModel.storeList(0, LocationUtil.getLatitude(), LocationUtil.getLongitude()
                , city != null ? city.cityId : ""
                , "", new HttpResult() {
                    @Override
                    public void loadSuccess(int type, Object json) {
                        if (json != null) {
                            BasePageList pageList = (BasePageList) json;
                            if (pageList.list != null && pageList.list.size() > 0) {
                                mLoadView.hide();
                                // The count label shows the number of entries in this response,
                                // e.g. 5 stores gives "共5家".
                                list_sum.setText("共" + pageList.list.size() + "家");
                                adapter.addData(pageList.list);
                            } else {
                                setUIFailure();
                            }
                        } else setUIFailure();
                    }

                    @Override
                    public void loadFail(int type, Throwable e) {
                        setUIFailure();
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addBaseDisposable(d);
                    }
                });
    }

    /**
     * Empty state shared by failures and empty results: the count reads zero and the loading view
     * shows the no-store message and image.
     */
    private void setUIFailure() {
        list_sum.setText("共0家");
        mLoadView.showSuccess("暂无健身房", R.drawable.ic_null_page_store_list);
    }

    private void initRxBusConfirmSuccess() {
        // Event code 118 closes this screen; the subscription is bound to this activity.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }
}
