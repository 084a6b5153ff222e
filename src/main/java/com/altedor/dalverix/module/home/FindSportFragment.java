/*
 * Drives a screen with a banner, a list and shortcut buttons, fetching data through StoreModel and
 * updating FindSportUi. Each request carries a request code, and every response comes back through
 * the one shared httpResult callback, which branches on that code. The isLoadingData flag is
 * shared by the bus subscriber, onResume and the callback so that a list request started by the
 * bus is not repeated on resume. mStoreListUi is created in onViewCreated, so it must run before
 * any callback or click arrives.
 */
package com.altedor.dalverix.module.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.ui.FindSportUi;
import com.altedor.dalverix.module.home.ui.FindUi;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.user.CardListActivity;
import com.altedor.dalverix.module.user.DiscountListActivity;
import com.altedor.dalverix.util.LocationUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Shows a banner and a list. The banner loads on view creation, refresh and reload. The list loads
 * when a city id arrives on bus event 146, or on resume when a city is already selected.
 */
public class FindSportFragment extends BaseFragment implements OnRefreshListener, LoadingView.OnReloadListener {

    public static final int city_result = 257;
    public static final String city_result_extra = "city_name";
    public static final int city_result_success = 258;

    /**
     * The two request codes tell banner and list responses apart in the shared callback, so they
     * must differ from each other.
     */
    private static final int httpResult_banner = 512;
    private static final int httpResult_find = 514;

    /**
     * Set to true when a bus event starts a list request and back to false when any list response,
     * success or failure, arrives. While it is true, onResume sends no list request of its own.
     * The request onResume sends does not set it.
     */
    private boolean isLoadingData = false;


    private FindSportUi mStoreListUi;

    @Override
    public int setContentView() {
        return R.layout.store_main_fragment;
    }

    public FindSportFragment() {
    }

    /**
     * Only the one-argument constructor sets this. It stays null with the no-argument constructor,
     * and onRefresh then always reloads the banner.
     */
    private FindUi mFindUI;

    public FindSportFragment(FindUi ui) {
        this.mFindUI = ui;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UI is built before loadData because the callback writes to mStoreListUi. The loading
        // view shown here is hidden on the first successful response of either kind.
        mStoreListUi = new FindSportUi(this);
        mStoreListUi.setTitle("健身房");
        mStoreListUi.setOnclick(listener);
        mStoreListUi.setRefreshListner(this);
        mStoreListUi.getLoadingView().show();
        loadData();
        initRx();
    }

    private void loadData() {
        // Only the banner is requested here. The result arrives in httpResult under code 512, and
        // the 3 is passed through unchanged.
        StoreModel.getAdvertsInApp(httpResult_banner, 3, httpResult);
    }

    private void initRx() {
        //收到城市id后加载列表
        RxBus2.getIntanceBus().doSubscribe(this, 146,
                String.class, new Consumer<String>() {
                    @Override
                    public void accept(String cityId) throws Exception {
                        // The flag is set before the request is sent, so an onResume that runs
                        // while this request is pending skips its own duplicate request.
                        isLoadingData = true;
                        StoreModel.findList(httpResult_find, cityId, LocationUtil.getLatitude(),
                                LocationUtil.getLongitude(), httpResult);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a city already chosen and no bus-triggered request pending, every resume refetches
        // the list with the current location.
        if (MainActivity.mCitySelected != null && !isLoadingData) {
            StoreModel.findList(httpResult_find, MainActivity.mCitySelected.cityId, LocationUtil.getLatitude(),
                    LocationUtil.getLongitude(), httpResult);
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int resultCode, Object object) {
            mStoreListUi.getLoadingView().hide();
            if (resultCode == httpResult_banner) {
                // A null or empty banner list leaves the banner as it was, but the refresh is
                // still finished below.
                if (object != null) {
                    List list = (List) object;
                    if (list.size() != 0) {
                        mStoreListUi.initBanner1(list);
                    }
                }
                // Only the banner response ends pull-to-refresh, because a refresh only reloads
                // the banner.
                mStoreListUi.setRefreshComplete();
            } else if (resultCode == httpResult_find) {
                isLoadingData = false;
                // The list response is cast to FindBean and handed straight to the UI.
                mStoreListUi.addData((FindBean) object);
            }
        }

        @Override
        public void loadFail(int resultCode, Throwable throwable) {
            // Any failure ends the refresh. A banner failure changes nothing else, and a list
            // failure clears the flag and passes null to addData in place of a FindBean.
            mStoreListUi.setRefreshComplete();
            if (resultCode == httpResult_banner) {
            } else if (resultCode == httpResult_find) {
                isLoadingData = false;
                mStoreListUi.addData(null);
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's Disposable is registered with the base fragment through
            // addDisposable.
            addDisposable(disposable);
        }
    };

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Each section opens the same screen from three ids: its shortcut icon, its title text
            // and its right icon. The fourth and fifth icons have only the icon itself.
            switch (v.getId()) {
                case R.id.left_title_search:
                    CitySelectedActivity.startForResult(FindSportFragment.this);
                    break;
                case R.id.find_common_icon_1://健身房
                case R.id.find_store_title_content:
                case R.id.find_store_title_right_icon:
                    StoreListActivity.start(getBaseActivity());
                    break;
                case R.id.find_common_icon_2:// 2团 3训 4卡 5优
                case R.id.find_team_title_content:
                case R.id.find_team_title_right_icon:
                    TeamListActivity.start(getBaseActivity());
                    break;
                case R.id.find_common_icon_3:
                case R.id.find_training_title_content:
                case R.id.find_training_title_right_icon:
                    TrainingListActivity.start(getBaseActivity());
                    break;
                case R.id.find_common_icon_4:
                    // The arguments 1 and true are passed to CardListActivity as they stand.
                    CardListActivity.start(getActivity(), 1, true);
                    break;
                case R.id.find_common_icon_5:
                    DiscountListActivity.start(getActivity());
                    break;
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When built with a FindUi whose search is not shown, the refresh is ended at once and
        // event 149 is posted with 2 in place of a reload. Otherwise the banner reloads, and its
        // response calls setRefreshComplete.
        if (mFindUI != null && !FindUi.getSearchIsShow()) {
            refreshLayout.finishRefresh();
            RxBus2.getIntanceBus().post(149, 2);
            return;
        }
        loadData();
    }

    @Override
    public void onReload() {
        // A retry from the LoadingView reloads only the banner. The list still waits for the bus
        // event or the next resume.
        loadData();
    }
}
