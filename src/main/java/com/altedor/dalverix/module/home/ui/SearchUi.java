/*
 * Builds the search screen's view layer on top of BaseUi. The constructor's type decides whether
 * the shared recycler view shows gym results or shopping goods. The matching add method then
 * either appends a page of results or shows an empty-state message through the loading view.
 * Pull-to-refresh and load-more are both switched off, so paging is driven from outside. The host
 * passes one click listener, which handles the city picker and the cancel button.
 */
package com.altedor.dalverix.module.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.home.widget.ShoppingClassListAdapter;
import com.altedor.dalverix.module.home.widget.StoreListAdapter;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.renrira.widget.text.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SearchUi extends BaseUi {
    private View         city_select_view;
    private View         right_title_search;
    private TextView     common_divider;
    private TextView     citySelectText;
    private ClearEditText    search_text;
    private TextView     searh_cancel;
    private StoreListAdapter          adapter;
    private ShoppingClassListAdapter adapterShoppingGoods;
    private SmartRefreshLayout smart_refresh_view;
    /**
     * 0 selects the gym list adapter and any other value selects the shopping goods adapter; only
     * one of the two adapters is ever created.
     */
    private int mType;


    public SearchUi(BaseActivity activity, int type) {
        super(activity);
        this.mType = type;
        initView();
    }

    private void initView() {
        city_select_view = findViewById(R.id.left_title_city);
        right_title_search = findViewById(R.id.right_title_search);
        citySelectText = (TextView) findViewById(R.id.city_item_select);
        search_text = (ClearEditText) findViewById(R.id.search_text);
        searh_cancel = (TextView) findViewById(R.id.searh_cancel);
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        smart_refresh_view.setEnableRefresh(false);
        smart_refresh_view.setEnableLoadMore(false);
        // Both branches bind the same recycler view id, so gym results and shopping goods never
        // appear on one screen.
        if (mType == 0) {
            adapter = StoreListAdapter.init((RecyclerView) findViewById(R.id.recyclerView));
        } else {
            adapterShoppingGoods = ShoppingClassListAdapter.init((RecyclerView) findViewById(R.id.recyclerView));
        }
    }

    public ClearEditText getSearchText()
    {
        return search_text;
    }

    public void setOnclick(View.OnClickListener listener) {
        city_select_view.setOnClickListener(listener);
        searh_cancel.setOnClickListener(listener);
    }

    public void setCityName(StoreListBean.City city) {
        citySelectText.setText(city.cityName);
    }

    /**
     * Needs type 0, since the gym adapter exists only then. A null page, a null inner list or an
     * empty list all show the empty-gym message and append nothing.
     */
    public void addStorelist(BasePageList<FindBean.Gym> list) {
        if (null != list && null != list.list && list.list.size() > 0) {
            getLoadingView().hide();
            adapter.addData(list.list);
        } else {
            getLoadingView().showSuccess("暂无健身房", R.drawable.ic_null_page_store_list);
        }
    }

    @Override
    public void startLoading() {
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }


    /**
     * Needs a non-zero type. Unlike the gym path, a non-empty list is appended without hiding the
     * loading view, so endLoading is what clears it here.
     */
    public void setFindShopGoods(List<FindShopping.FindShoppingGoods> list) {
        if (null != list && list.size() > 0) {
            adapterShoppingGoods.addData(list);
        } else {
            getLoadingView().showSuccess("未找到相关商品", R.drawable.ic_null_page_shopping_list);
        }
    }
}
