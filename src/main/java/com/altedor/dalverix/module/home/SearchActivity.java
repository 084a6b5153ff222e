/*
 * Searches stores when the type is 0, or goods for any other type, within the city held in
 * MainActivity.mCitySelected. A search runs only from the keyboard's search action, and getData
 * sends the request by type. Responses come back through the shared httpResult callback, which
 * branches on the request code to fill SearchUi. In store mode the city can be changed with
 * CitySelectedActivity, and onActivityResult then reruns the search with the new city. Without a
 * selected city, onCreate stops right after setting the layout.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.home.ui.SearchUi;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.util.LocationUtil;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

public class SearchActivity extends BaseActivity {

    /**
     * These codes are compared in onActivityResult against the request and result codes the city
     * picker returns, and the city arrives under city_result_extra.
     */
    public static final int city_result = 257;
    public static final String city_result_extra = "city_name";
    public static final int city_result_success = 258;

    private static final int httpResult_stores = 513;
    private static final int httpResult_goods = 514;

    private StoreListBean.City city;
    private int mType;

    public static final String type_extra = "type_extra";
    private SearchUi mUi;

    /**
     * Type 0 searches stores, while 1 and 2 search goods. The range is only declared by the
     * annotation and is not checked at runtime.
     */
    public static void start(Activity activity, @IntRange(from = 0, to = 2) int type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(type_extra, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Without a selected city, the method returns before mType, city and mUi are set, so no
        // listeners are attached.
        if (MainActivity.mCitySelected == null) {
            return;
        }
        mType = getIntent().getIntExtra(type_extra, 0);
        ((EditText) findViewById(R.id.search_text)).setHint(mType == 0 ? "查找健身房" : "查找商品名称");
        city = MainActivity.mCitySelected;
        mUi = new SearchUi(this, mType);
        mUi.setCityName(city);
        mUi.setOnclick(listener);
        // Only IME_ACTION_SEARCH starts a search, and returning true consumes that action. Any
        // other action returns false and is left to the default handling.
        mUi.getSearchText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                PublicFunction.hideSoftKeyboard(mUi.getSearchText());
                getData();
                return true;
            }
            return false;
        });


    }

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.left_title_city:
                    CitySelectedActivity.startForResult(SearchActivity.this);
                    break;
                case R.id.searh_cancel:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city change reruns the search only in store mode, because the goods search sends no
        // city. The null check guards against a result that carries no data.
        if (mType == 0) {//健身房切换城市
            if (requestCode == city_result && resultCode == city_result_success && data != null) {
                // Only this screen's copy of the city changes; MainActivity.mCitySelected is not
                // updated here.
                city = (StoreListBean.City) data.getSerializableExtra(city_result_extra);
                mUi.setCityName(city);
                getData();
            }
        }
    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int resultCode, Object object) {
            // The loading view is hidden only on success. The failure handler below leaves it
            // alone.
            mUi.getLoadingView().hide();
            if (resultCode == httpResult_goods) {
                FindShopping shopping = (FindShopping) object;
                // The goods response is cast to FindShopping, and only its goods_list reaches the
                // UI.
                mUi.setFindShopGoods(shopping.goods_list);
            } else if (resultCode == httpResult_stores) {
                mUi.addStorelist((BasePageList) object);
            }
        }

        @Override
        public void loadFail(int resultCode, Throwable throwable) {
            if (resultCode == httpResult_goods) {
                // On failure, null is passed to the same UI methods that successful responses use.
                mUi.setFindShopGoods(null);
            } else if (resultCode == httpResult_stores) {
                mUi.addStorelist(null);
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's Disposable is registered with the base activity through
            // addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };

    private void getData() {
        if (mType == 0) {
            getStores();
        } else {
            getShopping();
        }
    }

    private void getStores() {
        mUi.getLoadingView().show();
        // The query is trimmed first, so an input like "  " sends no request and goes straight to
        // addStorelist(null). The loading view was already shown above.
        if (!TextUtils.isEmpty(mUi.getSearchText().getText().toString().trim())) {
            StoreModel.storeList(httpResult_stores,
                    LocationUtil.getLatitude(), LocationUtil.getLongitude(), city.cityId,
                    mUi.getSearchText().getText().toString().trim(),
                    httpResult);
        } else {
            mUi.addStorelist(null);
        }

    }

    private void getShopping() {
        // The goods search uses the showByNullBackground variant and sends the trimmed text even
        // when it is empty.
        mUi.getLoadingView().showByNullBackground();
        StoreModel.getFindShoppingSearch(httpResult_goods, mUi.getSearchText().getText().toString().trim(), httpResult);
    }

}
