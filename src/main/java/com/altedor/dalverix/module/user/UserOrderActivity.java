/*
 * Shows the user's orders as a paged list, filtered by a tab from orderArray and by an order type
 * chosen in a grid panel or from the title entries. Every tab or type change resets to page 1 and
 * calls smartLoadData. That method hides the list behind loadingView and asks
 * StoreModel.getOrderList for 10 items, using the current type and the tab index plus one. The
 * shared httpResult callback then adds the page to OrderAdapter and switches load-more and the
 * empty placeholder. selectedTabPosition, intSelectedOrderType, mCurrentPage and the isReloading
 * guard are the state these paths share.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.OrderAdapter;
import com.altedor.dalverix.module.user.adapter.OrderTypeAdapter;
import com.altedor.dalverix.module.user.model.entity.OrderTypeBean;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity implements LoadingView.OnReloadListener {

    /**
     * Filled page by page only from loadSuccess, which passes mCurrentPage along with each list.
     */
    private OrderAdapter adapter;
    @BindView(R.id.iv_order_left_back)
    ImageView ivOrderLeftBack;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.pop_back_ll)
    LinearLayout popFilterLL;
    @BindView(R.id.order_list_loadingview)
    LoadingView loadingView;
    @BindView(R.id.rv_order_type)
    RecyclerView rvOrderType;
    private BaseUi mBaseUi;
    /**
     * Request id passed to getOrderList and checked again in loadSuccess, so only order-list
     * responses touch the adapter.
     */
    private static final int httpresult_order_list = 0x101;
    @BindArray(R.array.array_order)
    String[] orderArray;
    @BindArray(R.array.array_order_type)
    String[] orderTypeArray;
    /**
     * Guard for onReload: set when a load starts and cleared by onTabSelected and by both
     * callbacks. While it is true, onReload does nothing, so onResume cannot start a second
     * request on top of one still in flight.
     */
    private boolean isReloading;
    /**
     * Zero-based tab index; smartLoadData sends it plus one, so tab 0 requests 1 and tab 3
     * requests 4.
     */
    private int selectedTabPosition;
    private static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Server-side type sent with every request. The grid mapping or the title entries replace it,
     * and it keeps its value across tab changes.
     */
    private int intSelectedOrderType = -1;//-1 代表全部
    private OrderTypeAdapter orderTypeAdapter;
    private PopupWindow popupWindow;
    /**
     * One bean per entry of orderTypeArray, in array order; the grid adapter shares this list, and
     * the click handler keeps exactly one bean selected.
     */
    private List<OrderTypeBean> mOrderTypeList = new ArrayList<>();

    public static void start(Activity activity) {
        start(activity, 0);
    }

    /**
     * Clamps the tab to 0..3, so start(activity, 7) or start(activity, -1) opens tab 0.
     */
    public static void start(Activity activity, int pos) {
        if(pos>3||pos<0){
            pos = 0;
        }
        Intent intent = new Intent(activity, UserOrderActivity.class);
        intent.putExtra(KEY_POSITION, pos);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras, not the ones
        // from the first launch.
        setIntent(intent);
        // Not clamped again here; the value comes from start, which already limited it to 0..3.
        selectedTabPosition = intent.getIntExtra(KEY_POSITION, 0);
        // Guards the case where the views are not bound yet; initView will then read the same
        // extra from getIntent.
        if (tabLayout != null) {
            tabLayout.getTabAt(selectedTabPosition).select();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order);
        initView();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        // Read before the tabs exist and used at the end of initView to pick the starting tab.
        selectedTabPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        initRecyclerView();
        setToolBarMarginTop(DisplayUtil.dip2px(this,88));
        for (String s : orderArray) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        PublicFunction.setXTabViewId(tabLayout, R.id.common_tablayout_tab_id_1);

        // Walks the tab strip: child 0 of tabLayout holds the tab views, and child 1 of the first
        // tab view is cast to its label, which starts out bold.
        TextView tabView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        tabView.setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Same child path as for the first tab, indexed by the selected position, so the
                // newly chosen tab's label turns bold.
                TextView tabView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tabLayout.getSelectedTabPosition())).getChildAt(1);
                tabView.setTypeface(Typeface.DEFAULT_BOLD);

                selectedTabPosition = tabLayout.getSelectedTabPosition();
                // Clearing the guard first forces onReload to start a fresh page-1 load even if a
                // request for the previous tab has not returned yet.
                isReloading = false;
                onReload();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView tabView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tabLayout.getSelectedTabPosition())).getChildAt(1);
                tabView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Selecting the requested tab goes through the listener above, and that listener is where
        // loading starts.
        tabLayout.getTabAt(selectedTabPosition).select();
    }


    private void initRecyclerView(){
        // Pull-to-refresh is switched off and only load-more stays; smartLoadData turns load-more
        // back on for page 1, and the callbacks turn it off.
        setRefresh();
        mSmartRefreshLayout.setEnableRefresh(false);
        // A span count of 1 lays the orders out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rvOrder.setLayoutManager(gridLayoutManager);
        adapter = new OrderAdapter(mContext, new ArrayList<>());
        rvOrder.setAdapter(adapter);

        for (String s : orderTypeArray) {
            OrderTypeBean bean = new OrderTypeBean();
            bean.orderTypeTxt = s;
            mOrderTypeList.add(bean);
        }
        // Preselects the first filter entry; this throws IndexOutOfBoundsException if
        // orderTypeArray is empty.
        mOrderTypeList.get(0).isSelected = true;

        // Four columns, so eleven entries fill three rows.
        GridLayoutManager rvServiceLayoutManager= new GridLayoutManager(this,4);
        rvOrderType.setLayoutManager(rvServiceLayoutManager);
        orderTypeAdapter = new OrderTypeAdapter(this,mOrderTypeList);

        rvOrderType.setAdapter(orderTypeAdapter);

        // Keeps a single selection: every bean is cleared, the clicked one is marked and the grid
        // is redrawn. The panel is then hidden and the entry's text becomes the title.
        orderTypeAdapter.setOnViewClickListener((view, position) -> {
            for (OrderTypeBean s : orderTypeAdapter.getList()) {
                s.isSelected = false;
            }
            orderTypeAdapter.getList().get(position).isSelected = true;
            orderTypeAdapter.notifyDataSetChanged();

            popFilterLL.setVisibility(View.GONE);
            tvOrderTitle.setText(orderTypeAdapter.getList().get(position).orderTypeTxt);
            rvOrder.smoothScrollToPosition(0);
            // map the filter position to the server-side order type
            switch (position) {
                // Example: position 2 sends type 3 and position 3 sends 2. A position above 10
                // matches no case and keeps the previous type.
                case 0:
                    intSelectedOrderType = -1;
                    break;
                case 1:
                    intSelectedOrderType = 0;
                    break;
                case 2:
                    intSelectedOrderType = 3;
                    break;
                case 3:
                    intSelectedOrderType = 2;
                    break;
                case 4:
                    intSelectedOrderType = 4;
                    break;
                case 5:
                    intSelectedOrderType = 5;
                    break;
                case 6:
                    intSelectedOrderType = 7;
                    break;
                case 7:
                    intSelectedOrderType = 9;
                    break;
                case 8:
                    intSelectedOrderType = 8;
                    break;
                case 9:
                    intSelectedOrderType = 10;
                    break;
                case 10:
                    intSelectedOrderType = 6;
                    break;

            }
            // Resetting to page 1 before loading makes the response count as a first page when it
            // reaches the adapter and loadFail.
            mCurrentPage = 1;
            smartLoadData(mCurrentPage);

        });

    }


    @Override
    public void onReload() {
        // Runs a page-1 load only when none is in flight.
        if (!isReloading) {
            isReloading = true;
            mCurrentPage = 1;
            smartLoadData(mCurrentPage);
        }
    }

    @Override
    protected void smartLoadData(int currentPage) {
        // The list stays hidden and the loading view shown until one of the callbacks runs,
        // whatever the page.
        loadingView.showByNullBackground();
        mSmartRefreshLayout.setVisibility(View.GONE);
        // Only a first-page request re-enables load-more; loadSuccess disables it again on the
        // last page, and loadFail always disables it.
        if (currentPage == 0x1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // Arguments in order: request id, order type (-1 for all), tab index plus one, page number
        // and a page size of 10.
        StoreModel.getOrderList(httpresult_order_list, intSelectedOrderType,selectedTabPosition + 1,  currentPage,10, httpResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the front, unless a load is already
        // running.
        onReload();
    }

    /**
     * These entries set types -1, 1 and 2 and always request page 1. "全部" sends -1, as the grid
     * filter's first entry does.
     */
    @OnClick({R.id.iv_order_left_back, R.id.tv_order_title, R.id.pop_back_ll, R.id.tv_order_all, R.id.tv_order_consume, R.id.tv_order_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_left_back:
                finish();
                break;
            case R.id.tv_order_title:
                // Tapping the title toggles the filter panel open or closed.
                if (popFilterLL.getVisibility() == View.VISIBLE) {
                    popFilterLL.setVisibility(View.GONE);
                }else {
                    popFilterLL.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pop_back_ll:
                popFilterLL.setVisibility(View.GONE);
                break;
            case R.id.tv_order_all: //全部
                popFilterLL.setVisibility(View.GONE);
                tvOrderTitle.setText("全部");
                intSelectedOrderType = -1;
                mCurrentPage = 1;
                smartLoadData(0x1);
                break;
            case R.id.tv_order_consume: //消费
                popFilterLL.setVisibility(View.GONE);
                tvOrderTitle.setText("消费");
                intSelectedOrderType = 1;
                mCurrentPage = 1;
                smartLoadData(0x1);
                break;
            case R.id.tv_order_recharge: //充值
                popFilterLL.setVisibility(View.GONE);
                tvOrderTitle.setText("充值");
                intSelectedOrderType = 2;
                mCurrentPage = 1;
                smartLoadData(0x1);
                break;
        }
    }

    /**
     * Hides the list and shows the empty-order placeholder in loadingView.
     */
    private void setDataNull() {
        mSmartRefreshLayout.setVisibility(View.GONE);
        loadingView.showSuccess("暂无记录", R.drawable.ic_null_page_order);
    }

    /**
     * Single callback object for every order request; requestId tells loadSuccess which request
     * answered.
     */
    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int requestId, Object response) {
            loadingView.hide();
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            if (requestId == httpresult_order_list) {
                // The response is cast to BasePageList, so a response of any other type fails here
                // with a ClassCastException.
                BasePageList basePageList = (BasePageList) response;
                adapter.addData(basePageList.list, mCurrentPage);
                finishLoadMore();
                isReloading = false;
                // The last page turns load-more off; smartLoadData turns it on again only when
                // page 1 is requested.
                if (basePageList.isLastPage) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // The placeholder depends on the adapter's total item count after adding, so an
                // empty later page leaves earlier items visible.
                if (adapter.getItemCount() == 0) {
                    setDataNull();
                } else {
                    loadingView.hide();
                }
            }
        }

        @Override
        public void loadFail(int requestId, Throwable throwable) {
            // Any failure clears the reload guard and stops paging. A failed later page keeps the
            // loaded items; otherwise it runs loadError() and shows the empty placeholder.
            isReloading = false;
            loadingView.hide();
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableLoadMore(false);
            finishLoadMore();
            if (mCurrentPage > 1) {
                return;
            }
            loadError();
            setDataNull();
        }

        @Override
        public void disposable(Disposable disposable) {
            // Hands the request's subscription to the base class through addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };

    /**
     * Builds the popup once and reuses it afterwards. Each entry sets the title and type, requests
     * page 1 and dismisses the popup.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            View popView = View.inflate(mContext, R.layout.popup_order_type, null);
            // -1 is MATCH_PARENT, so the popup covers the full width and height.
            popupWindow.setWidth(-1);
            popupWindow.setHeight(-1);
            // Together with focusable and outside-touchable, a background drawable lets a touch
            // outside the content dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(popView);

            TextView tvAll = popView.findViewById(R.id.tv_order_all);
            TextView tvConsume = popView.findViewById(R.id.tv_order_consume);
            TextView tvRecharge = popView.findViewById(R.id.tv_order_recharge);

            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvOrderTitle.setText("全部");
                    intSelectedOrderType = 0;
                    smartLoadData(0x1);
                    popupWindow.dismiss();
                }
            });
            tvConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvOrderTitle.setText("消费");
                    intSelectedOrderType = 1;
                    smartLoadData(0x1);
                    popupWindow.dismiss();
                }
            });
            tvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvOrderTitle.setText("充值");
                    intSelectedOrderType = 2;
                    smartLoadData(0x1);
                    popupWindow.dismiss();
                }
            });
        }
        DialogUtil.showAsDropDown(popupWindow, tvOrderTitle);
    }
}
