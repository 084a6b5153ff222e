/*
 * Lists the user's appointments under one tab per entry of array_appointment, fetched ten per page
 * through StoreModel with the selected tab index as the type argument. Tab selection, onResume and
 * the loading view's reload callback all go through onReload. There, the isReloading flag lets
 * only one first-page request start at a time. The flag is cleared again when httpResult reports
 * success or failure. Results go to the adapter page by page. When the list is empty, tab 1 shows
 * the booking prompt layout and other tabs show an empty-page message. The screen finishes itself
 * when bus event 137 arrives.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.AppointmentAdapter;
import com.altedor.dalverix.module.user.model.entity.AppointmentBean;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的预约界面
 */
public class UserAppointmentActivity extends BaseActivity implements LoadingView.OnReloadListener {
    /**
     * Intent extra key for the index of the tab to select on opening.
     */
    private static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Request code that httpResult sees again, so the callbacks can tell this list request apart.
     */
    private static final int httpresult_appointment_list = 0X101;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.rv_appointment_list)
    RecyclerView rvAppointmentList;
    @BindView(R.id.bt_appointment)
    Button btAppointment;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindArray(R.array.array_appointment)
    String[] appointmentArray;

    private BaseUi mBaseUi;

    private AppointmentAdapter adapter;
    private List<AppointmentBean> appointmentBeanList;
    /**
     * True while a first-page request is in flight, which makes further onReload calls no-ops.
     */
    private boolean isReloading;
    /**
     * 记录当前tab位置
     */
    private int selectedTabPosition;

    public static void start(Activity activity) {
        start(activity, 0);
    }

    /**
     * description:跳转方法（带有默认选中项）
     *
     * @param activity 上下文
     * @param position 默认选中的tab位置，超出0到3时取0
     */
    public static void start(Activity activity, int position) {
        // The bound of 3 matches four tabs, and getTabAt later uses the index unchecked, so the
        // array must hold at least four entries.
        if (position > 3 || position < 0) {
            position = 0;
        }
        Intent intent = new Intent(activity, UserAppointmentActivity.class);
        intent.putExtra(KEY_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls read the new extras.
        setIntent(intent);
        // start() always writes KEY_POSITION, so this default of 1 only applies to intents built
        // elsewhere.
        selectedTabPosition = intent.getIntExtra(KEY_POSITION, 1);
        // Selecting a different tab fires onTabSelected and reloads. Reselecting the current tab
        // does nothing here, because onTabReselected is empty, and onResume reloads anyway.
        if (tab != null) {
            tab.getTabAt(selectedTabPosition).select();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_appointment);
        // Binding must come before initView, which reads tab, the array and the other bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle(getResources().getString(R.string.my_appointment));
        // The finish listener is registered before any loading starts.
        initRxBusOrderDetailFinish();
        initRecyclerView();
        setToolBarMarginTop(DisplayUtil.dip2px(this, 88));
        //添加tabItem
        for (String s : appointmentArray) {
            tab.addTab(tab.newTab().setText(s));
        }
        PublicFunction.setXTabViewId(tab, R.id.common_tablayout_tab_id_1);
        tab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tabs) {
                // Walks XTabLayout's view tree: child 0 is the strip of tab views, the entry at
                // the selected index is that tab, and its child 1 is the title TextView to bold.
                LinearLayout tabTitleLayout = (LinearLayout) tab.getChildAt(0);
                LinearLayout itemLayout = (LinearLayout) tabTitleLayout.getChildAt(tab.getSelectedTabPosition());
                TextView tv = (TextView) itemLayout.getChildAt(1);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                // The position is stored before onReload so smartLoadData requests the new tab.
                // isReloading is cleared so the switch reloads even while an earlier request is
                // still pending.
                selectedTabPosition = tab.getSelectedTabPosition();
                isReloading = false;
                onReload();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tabs) {
                LinearLayout tabTitleLayout = (LinearLayout) tab.getChildAt(0);
                LinearLayout itemLayout = (LinearLayout) tabTitleLayout.getChildAt(tab.getSelectedTabPosition());
                TextView tv = (TextView) itemLayout.getChildAt(1);
                // Returns this tab's title to the normal typeface.
                tv.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tabs) {

            }
        });
        // At startup a selection other than tab 0 fires onTabSelected, which makes the first list
        // request; for tab 0 (already selected) the first request comes from onResume.
        tab.getTabAt(getIntent().getIntExtra(KEY_POSITION, 1)).select();
    }

    private void initRecyclerView() {
        setRefresh();
        // Pull-to-refresh is turned off, and only load-more paging stays active.
        mSmartRefreshLayout.setEnableRefresh(false);
        // A span count of 1 lays the items out in a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        rvAppointmentList.setLayoutManager(layoutManager);
        adapter = new AppointmentAdapter(mContext, new ArrayList<>());
        rvAppointmentList.setAdapter(adapter);
    }

    @Override
    public void onReload() {
        if (!isReloading) {
            isReloading = true;
            // Each reload restarts at page 1 and hides the booking prompt until the response
            // decides again.
            mCurrentPage = 1;
            llAppointment.setVisibility(View.GONE);
            smartLoadData(mCurrentPage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, which is also where tab 0 gets its first load.
        onReload();
    }


    @Override
    protected void smartLoadData(int page) {
        mBaseUi.getLoadingView().showByNullBackground();
        // Load-more is enabled again on page 1, because a last page or a failure earlier turned it
        // off.
        if (page == 1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // The page size is 10.
        StoreModel.getAppointmentListByType(httpresult_appointment_list, selectedTabPosition, page, 10, httpResult);
    }

    @OnClick({R.id.bt_appointment, R.id.ll_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_appointment:
                // Posts event 107 with the value 91 on RxBus2 for whatever subscribes to it.
                RxBus2.getIntanceBus().post(107, 91);
                break;
            default:
                break;
        }
    }

    private void setDataNull() {
        mBaseUi.getLoadingView().showSuccess("您还没有任何预约", R.drawable.ic_null_page_appointment);
    }

    /**
     * One callback handles every request made by this screen, keyed by requestType.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object data) {
            mBaseUi.getLoadingView().hide();
            if (requestType == httpresult_appointment_list) {
                BasePageList result = (BasePageList) data;
                adapter.addData(result.list, mCurrentPage);
                finishLoadMore();
                isReloading = false;
                if (result.isLastPage) {//设置最后一页不显示加载更多状态
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // Emptiness is judged on the adapter's total after adding, not on this page's rows
                // alone.
                if (adapter.getItemCount() == 0) {
                    // Tab 1 shows the llAppointment prompt with its booking button, and other tabs
                    // show setDataNull's message. In both cases the refresh layout is hidden.
                    if (selectedTabPosition == 1) {
                        mBaseUi.getLoadingView().hide();
                        llAppointment.setVisibility(View.VISIBLE);
                    } else {
                        setDataNull();
                    }
                    mSmartRefreshLayout.setVisibility(View.GONE);
                } else {
                    llAppointment.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    mBaseUi.getLoadingView().hide();
                }
            }
        }

        @Override
        public void loadFail(int requestType, Throwable tr) {
            // The flag is cleared first so a later reload can go ahead, and load-more stays off
            // until a new page 1 request.
            isReloading = false;
            mBaseUi.getLoadingView().hide();
            mSmartRefreshLayout.setEnableLoadMore(false);
            finishLoadMore();
            // A failed later page leaves the rows already shown untouched, and only a first-page
            // failure changes the screen.
            if (mCurrentPage > 1) {
                return;
            }
            loadError();
            // After loadError, the same tab split applies as for an empty result.
            if (selectedTabPosition == 1) {
                llAppointment.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            } else {
                llAppointment.setVisibility(View.GONE);
                rvAppointmentList.setVisibility(View.VISIBLE);
                setDataNull();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    /**
     * description:注册订单完成的消息
     */
    private void initRxBusOrderDetailFinish() {
        // Listens on event 137 with this activity as owner, and any Integer payload closes the
        // screen.
        RxBus2.getIntanceBus().doSubscribe(this, 137, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                finish();
            }
        });
    }

}
