/*
 * Runs the city header of the find screen. On view creation it shows a loading view, fetches the
 * city list and picks a default city from it; the user can choose another city through
 * CitySelectedActivity. Either way, the city is stored in MainActivity.mCitySelected, shown in
 * FindUi and posted on the bus as event 146 with its city id.
 */
package com.altedor.dalverix.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.ui.FindUi;
import com.altedor.dalverix.module.main.MainActivity;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FindFragment extends BaseFragment {
    private FindUi mStoreListUi;

    /**
     * Request tag that the single httpResult callback checks.
     */
    private static final int httpResult_city = 0x200 + 0x01;
    /**
     * onActivityResult accepts a city only when the request code is city_result, the result code
     * is city_result_success and the data is not null; the city is read from the city_result_extra
     * key.
     */
    public static final int city_result = 0x100 + 0x01;
    public static final int city_result_success = 0x100 + 0x02;
    public static final String city_result_extra = "city_name";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mStoreListUi = new FindUi(this);
        mStoreListUi.setOnclick(listener);
        mStoreListUi.getLoadingView().show();

        StoreModel.getCityList(httpResult_city, httpResult);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == city_result && resultCode == city_result_success && data != null) {
            MainActivity.mCitySelected = (StoreListBean.City) data.getSerializableExtra(city_result_extra);
            mStoreListUi.setCityName(MainActivity.mCitySelected.cityName);
            RxBus2.getIntanceBus().post(146, MainActivity.mCitySelected.cityId);
        }

    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int tag, Object object) {
            mStoreListUi.getLoadingView().hide();
            if (tag == httpResult_city) {
                // Takes the first city whose name contains the fixed city string; if none matches,
                // no city is selected and no event is posted.
                List<StoreListBean.City> cityList = (List<StoreListBean.City>) object;

                for (StoreListBean.City bean : cityList) {
                    if (bean.cityName.contains("广州")) {
                        MainActivity.mCitySelected = bean;
                        mStoreListUi.setCityName(MainActivity.mCitySelected.cityName);
                        RxBus2.getIntanceBus().post(146, MainActivity.mCitySelected.cityId);
                        break;
                    }
                }
            }
        }

        @Override
        public void loadFail(int tag, Throwable t) {
            // On failure only the loading view is hidden, and MainActivity.mCitySelected keeps
            // whatever value it had.
            mStoreListUi.getLoadingView().hide();
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            // The left title opens the city picker for a result; the city item or the search bar
            // opens SearchActivity with FindUi's current page type.
            if (id == R.id.left_title_search) {
                CitySelectedActivity.startForResult(FindFragment.this);
            } else if (id == R.id.city_item_search || id == R.id.search_view_ll) {
                SearchActivity.start(getBaseActivity(), mStoreListUi.getPageType());

            }
        }
    };

    @Override
    public int setContentView() {
        return R.layout.find_fragment;
    }
}
