/*
 * Shows a horizontal row of themes and a two-column grid of trend items, loaded through
 * ShowMeModel with one shared HttpResult that routes each response by its request code.
 * Pull-to-refresh and load-more from the base class call smartLoadData, which reloads themes only
 * for page 1 and fetches the given trend page with a time-based key. Tapping a trend opens its
 * detail screen and stores its position in mSelectPosition. The like button sends a favor request,
 * and both the favor result and a bus event carrying a TrendDetailBean update that stored row in
 * place.
 */
package com.altedor.dalverix.module.show;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.adapter.ShowThemeAdapter;
import com.altedor.dalverix.module.show.adapter.ShowTrendAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.TrendBean;
import com.altedor.dalverix.module.show.model.bean.TrendDetailBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.MyDecoration;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment {
    /**
     * Request codes are passed with each ShowMeModel call and come back in loadSuccess/loadFail,
     * so one callback can tell the responses apart: 0x100 is the theme list, 0x101 the trend list
     * and 0x102 a favor.
     */
    private static final int httpResult_show_theme = 0x100;
    private static final int httpResult_show_trend = httpResult_show_theme + 1;
    private static final int httpResult_favor = httpResult_show_theme + 2;
    @BindView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @BindView(R.id.rv_recommend_theme)
    RecyclerView rvRecommendTheme;
    @BindView(R.id.rv_recommend_trend)
    RecyclerView rvRecommendTrend;

    private BaseUi mBaseUi;
    private ShowThemeAdapter showThemeAdapter;
    private ShowTrendAdapter showTrendAdapter;
    /**
     * Sent with every trend page request and renewed only when the list restarts (initial load or
     * page 1), so later pages of one run carry the same key as their page 1.
     */
    private long mKey;

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * BaseUi must exist before loadData and smartLoadData use its loading view, and
     * initRecyclerView must create the adapters before the first response reaches loadSuccess.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mBaseUi = new BaseUi(this);
        mBaseUi.getLoadingView();
        setRefresh();
        initRecyclerView();
        loadData();
        initRxBusRefresh();
    }

    /**
     * Listens for bus events with code 144 carrying a TrendDetailBean, so the trend row that was
     * opened gets the updated bean.
     */
    private void initRxBusRefresh() {
        RxBus2.getIntanceBus().doSubscribe(this, 144, TrendDetailBean.class, new Consumer<TrendDetailBean>() {
            @Override
            public void accept(TrendDetailBean bean) throws Exception {
                int listSize = showTrendAdapter.getList().size();
                // Ignores the event when no row is selected (-1, reset on a page-1 refresh) or
                // when the list is now shorter than the stored position, e.g. position 12 with
                // only 10 items after a refresh.
                if (mSelectPosition != -1) {
                    if (mSelectPosition < listSize) {
                        showTrendAdapter.notifyPosition(mSelectPosition, bean);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        /*横向滑动的recyclerView*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendTheme.setLayoutManager(linearLayoutManager);

        showThemeAdapter = new ShowThemeAdapter(getContext(), new ArrayList<>());
        rvRecommendTheme.setAdapter(showThemeAdapter);

        // A two-column grid that never scrolls itself; with nested scrolling also turned off,
        // vertical scrolling is left to the enclosing layout.
        rvRecommendTrend.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        MyDecoration decoration = new MyDecoration(5, 5, 5, 5);
        rvRecommendTrend.addItemDecoration(decoration);
        rvRecommendTrend.setNestedScrollingEnabled(false);

        showTrendAdapter = new ShowTrendAdapter(getContext(), new ArrayList<TrendBean>());
        rvRecommendTrend.setAdapter(showTrendAdapter);
        showTrendAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void setOnViewClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_trend_root:
                        // Stored so a later bus event from the detail screen can update this row.
                        mSelectPosition = position;
                        TrendDetailActivity.start(getActivity(), showTrendAdapter.getList().get(position).id);
                        break;
                    case R.id.iv_trend_like:
                        mBaseUi.getLoadingView().showByNullBackground();
                        mSelectPosition = position;
                        TrendBean bean = showTrendAdapter.getList().get(position);

                        // Passes 2 as the fifth argument only when the item is favored and has a
                        // nonzero favor_id, and 1 otherwise; e.g. favor_status 1 with favor_id 0
                        // still sends 1.
                        if (bean.favor_status == 1 && bean.favor_id != 0) {
                            ShowMeModel.favor(httpResult_favor, bean.id, bean.favor_id, 2, 2, bean.conversation_id, httpResult);
                        } else {
                            ShowMeModel.favor(httpResult_favor, bean.id, bean.favor_id, 2, 1, bean.conversation_id, httpResult);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * First load uses the base class's mCurrentPage with a page size of 10.
     */
    private void loadData() {
        mKey = System.currentTimeMillis();
        ShowMeModel.getThemeList(httpResult_show_theme, httpResult);
        ShowMeModel.getTrendList(httpResult_show_trend, mCurrentPage, 10, mKey, httpResult);
    }

    @Override
    protected void smartLoadData(int page) {
        super.smartLoadData(page);
        mBaseUi.getLoadingView().showByNullBackground();
        if (page == 1) {/*只有在第一页的时候 考虑刷新theme*/
            mSelectPosition = -1;
            mKey = System.currentTimeMillis();
            ShowMeModel.getThemeList(httpResult_show_theme, httpResult);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        ShowMeModel.getTrendList(httpResult_show_trend, page, 10, mKey, httpResult);
    }

    @SuppressWarnings("unUsed")
    private void setDataNull() {
        mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_recommend;
    }

    /**
     * Shared by all three request codes; every result hides the loading view first.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object basePojo) {
            mBaseUi.getLoadingView().hide();
            if (what == httpResult_show_theme) {
                BasePageList themeBeanBasePageList = (BasePageList) basePojo;
                showThemeAdapter.setData(themeBeanBasePageList.list);
            } else if (what == httpResult_show_trend) {
                BasePageList<TrendBean> pageList = (BasePageList<TrendBean>) basePojo;
                // Passes the base class's mCurrentPage along with the items rather than a page
                // number carried by the response.
                showTrendAdapter.setData(pageList.list, mCurrentPage);

                finishRefresh();
                finishLoadMore();
                // Turns off load-more once the page just shown is the last one; e.g. with pages 3
                // and mCurrentPage 3, paging stops until a page-1 refresh turns it back on.
                if (pageList.pages == mCurrentPage) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            } else if (what == httpResult_favor) {
                // The favor response is an int status, applied to the row stored when the like
                // button was tapped.
                int status = (int) basePojo;
                showTrendAdapter.notifyPosition(mSelectPosition, status);
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            mBaseUi.getLoadingView().hide();
            // Only trend failures end the refresh and load-more spinners; load-more is switched
            // off so scrolling does not repeat the failing page until a page-1 refresh.
            if (what == httpResult_show_trend) {
                finishRefresh();
                mSmartRefreshLayout.setEnableLoadMore(false);
                finishLoadMore();
            }
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };
    /**
     * -1 means no trend row is selected.
     */
    private int mSelectPosition = -1;

    @OnClick({R.id.tv_recommend_more,})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_more:
                AllThemeActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
