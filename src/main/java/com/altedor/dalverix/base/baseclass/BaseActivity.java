package com.altedor.dalverix.base.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.ImageWatcherHelper;
import com.privilor.sdk.BuryActivity;
import com.privilor.sdk.BuryData;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.SaveLogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: click tracking (BuryActivity), ButterKnife binding, request and bus
 * lifetimes, back handling (onBackUp), the image viewer and the list paging of R.id.smart_refresh_view.
 */
public class BaseActivity extends BuryActivity {

    public Context mContext;
    public SmartRefreshLayout mSmartRefreshLayout;
    public int mCurrentPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ImageWatcherHelper mIwHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected void addBaseDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        RxBus2.unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onBuryCall(BuryData buryData) {
        SaveLogUtil.getInstance().insertAnalyseLog(buryData);
    }

    /** Returns true when the back press was consumed. */
    protected boolean onBackUp() {
        return mIwHelper != null && mIwHelper.handleBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!onBackUp()) {
            super.onBackPressed();
        }
    }

    public ImageWatcherHelper iwHelper() {
        if (mIwHelper == null) {
            mIwHelper = new ImageWatcherHelper(this);
        }
        return mIwHelper;
    }

    /** Keeps the top px of the screen (the toolbar area) clear of the loading view. */
    public void setToolBarMarginTop(int px) {
        View loading = findViewById(R.id.loading_view);
        if (loading != null && loading.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) loading.getLayoutParams()).topMargin = px;
            loading.requestLayout();
        }
    }

    /** Pull-to-refresh loads page 1, load-more the next page, both through smartLoadData. */
    protected void setRefresh() {
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_view);
        mSmartRefreshLayout.setOnRefreshListener(layout -> smartLoadData(mCurrentPage = 1));
        mSmartRefreshLayout.setOnLoadMoreListener(layout -> smartLoadData(++mCurrentPage));
    }

    protected void smartLoadData(int page) {
        mCurrentPage = page;
    }

    protected void finishRefresh() {
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
    }

    protected void finishLoadMore() {
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
    }

    /** A failed page is asked again by the next load-more. */
    protected void loadError() {
        if (mCurrentPage > 1) mCurrentPage--;
        finishRefresh();
        finishLoadMore();
    }
}
