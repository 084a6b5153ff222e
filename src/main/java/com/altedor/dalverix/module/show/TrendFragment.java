/*
 * Shows a theme's trends in a two-column grid and lets the user like or unlike a trend or open its
 * detail page. The fragment must be hosted by ThemeDetailActivity, because it reads the theme id
 * from it and drives its refresh layout. One HttpResult handles both the paged list request and
 * the favor request, telling them apart by request code. mPage and mSelectPosition carry state
 * between a request and its callback.
 */
package com.altedor.dalverix.module.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.adapter.ShowTrendAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.TrendBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.MyDecoration;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TrendFragment extends BaseFragment {
  /**
   * Request codes passed to ShowMeModel and handed back to httpResult to choose the branch.
   */
  private static final int httpResult_show_trend = 0x101;
  private static final int httpResult_favor = 0x102;

  @BindView(R.id.rv_trend) RecyclerView rvTrend;
  @BindView(R.id.ll_null) TextView llNull;

  /**
   * Set after each successful page load: false once the last page has arrived.
   */
  public boolean isCanLoadMore;

  public static TrendFragment newInstance() {
    Bundle args = new Bundle();
    TrendFragment fragment = new TrendFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private ShowTrendAdapter showTrendAdapter;
  /**
   * mPage starts at 1. mSelectPosition records the tapped row so the favor response updates that
   * row and no other.
   */
  private int mPage = 1, mSelectPosition;
  private ThemeDetailActivity mActivity;
  private HttpResult httpResult = new HttpResult() {
    @Override
    public void loadSuccess(int httpResult, Object result) {
      if (httpResult == httpResult_show_trend) {
        llNull.setVisibility(View.GONE);
        BasePageList data = (BasePageList) result;
        // The adapter receives the page number together with the rows.
        showTrendAdapter.setData(data.list, mPage);
        mActivity.refreshFinish();
        // With pages=3, loading mPage=3 turns load-more off. Only refresh(1) turns it back on.
        if (data.pages == mPage) {
          isCanLoadMore = false;
          mActivity.getRefreshLayout().setEnableLoadMore(false);
        } else {
          isCanLoadMore = true;
        }
        if (showTrendAdapter.getItemCount() == 0) setDataNull();
      } else if (httpResult == httpResult_favor) {
        // The favor response carries the new favor status as an Integer, which is applied to the
        // remembered row.
        int status = (Integer) result;
        showTrendAdapter.notifyPosition(mSelectPosition, status);
      }
    }

    @Override
    public void loadFail(int httpResult, Throwable throwable) {
      // A failure still ends the activity's refresh spinner and shows the empty view only if no
      // rows are loaded.
      mActivity.refreshFinish();
      if (showTrendAdapter.getItemCount() == 0) setDataNull();
      LogUtil.e(throwable);
    }

    @Override
    public void disposable(Disposable mDisposable) {
      // Registers the request's subscription with BaseFragment so it is tracked with the
      // fragment's other disposables.
      addDisposable(mDisposable);
    }
  };

  @Override
  public int setContentView() {
    return R.layout.fragment_trend;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Throws ClassCastException if the host is any other activity.
    mActivity = (ThemeDetailActivity) getActivity();
    initRecyclerView();
    PublicFunction.setTextViewShowNull(llNull, "暂无动态", R.drawable.bg_gradient_dfdfdf_r1);
    loadData();
  }

  private void initRecyclerView() {
    // Two columns with 5-unit spacing on each side of every item.
    rvTrend.setLayoutManager(new GridLayoutManager(getContext(), 2));
    showTrendAdapter = new ShowTrendAdapter(getContext(), new ArrayList<>());
    MyDecoration myDecoration = new MyDecoration(5, 5, 5, 5);
    rvTrend.addItemDecoration(myDecoration);
    rvTrend.setAdapter(showTrendAdapter);
    showTrendAdapter.setOnViewClickListener(new OnViewClickListener() {
      @Override
      public void setOnViewClick(View view, int position) {
        switch (view.getId()) {
          case R.id.iv_trend_like:
            mSelectPosition = position;
            TrendBean trendBean = (TrendBean) showTrendAdapter.getList().get(position);
            // an existing like is removed (2), otherwise one is added (1)
            if (trendBean.favor_status == 1 && trendBean.favor_id != 0) {
              // The trend id, favor id and conversation id come from the tapped row. The
              // second-to-last number switches between add and remove.
              ShowMeModel.favor(httpResult_favor, trendBean.id, trendBean.favor_id, 2, 2, trendBean.conversation_id, httpResult);
            } else {
              ShowMeModel.favor(httpResult_favor, trendBean.id, trendBean.favor_id, 2, 1, trendBean.conversation_id, httpResult);
            }
            break;
          case R.id.ll_trend_root:
            mSelectPosition = position;
            TrendDetailActivity.start(getActivity(), ((TrendBean) showTrendAdapter.getList().get(position)).id);
            break;
        }
      }
    });
  }

  private void loadData() {
    // The first load uses mPage, which is still 1, and sends the theme id as a string.
    ShowMeModel.topicTrendList(httpResult_show_trend, ((ThemeDetailActivity) getBaseActivity()).mThemeId + "", 1, 0, mPage, httpResult);
  }

  /**
   * Called by the host activity for pull-to-refresh (page 1) or load-more (later pages).
   */
  public void refresh(int page) {
    mPage = page;
    // Going back to page 1 turns load-more back on, because the last-page check may have turned it
    // off earlier.
    if (mPage == 1) mActivity.getRefreshLayout().setEnableLoadMore(true);
    ShowMeModel.topicTrendList(httpResult_show_trend, ((ThemeDetailActivity) getBaseActivity()).mThemeId + "", 1, 0, mPage, httpResult);
  }

  private void setDataNull() {
    llNull.setVisibility(View.VISIBLE);
  }
}
