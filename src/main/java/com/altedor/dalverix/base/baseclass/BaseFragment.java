/*
 * Subclasses give a layout id and get a lifecycle set up for them. onCreateView inflates that
 * layout into rootView and binds it, and the two-argument onViewCreated then passes it to the
 * one-argument hook. findViewById and setRefresh both read rootView, so they only work once
 * onCreateView has run. View bindings are released in onDestroyView, while requests and bus
 * subscriptions last until onDestroy, because the view can be rebuilt while the fragment lives on.
 * mCurrentPage is shared by the refresh listeners, smartLoadData and loadError.
 */
package com.altedor.dalverix.base.baseclass;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altedor.dalverix.R;
import com.renrira.rxjava.RxBus2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates setContentView(), binds ButterKnife, calls the
 * onViewCreated(View) hook, keeps request and bus lifetimes and the list paging of R.id.smart_refresh_view.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    public SmartRefreshLayout mSmartRefreshLayout;
    public RefreshLayout mRefreshLayout;
    public int mCurrentPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Unbinder mUnbinder;

    /**
     * Returns the layout resource that onCreateView inflates each time the fragment's view is
     * created.
     */
    public abstract int setContentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses override the one-argument hook, so they need not call super or handle the
        // Bundle.
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public <T extends View> T findViewById(int id) {
        // Searches only this fragment's inflated layout, not the whole activity; before
        // onCreateView, rootView is null.
        return rootView.findViewById(id);
    }

    public BaseActivity getBaseActivity() {
        // Precondition: the fragment is attached to a BaseActivity, otherwise the cast fails, and
        // before attach getActivity() returns null.
        return (BaseActivity) getActivity();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Releases the views bound in onCreateView, because the hierarchy can be destroyed and
        // recreated while the fragment instance stays alive.
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Requests and bus subscriptions are tied to the fragment rather than its view, so they
        // end only here.
        mDisposables.dispose();
        RxBus2.unSubscribe(this);
        super.onDestroy();
    }

    /** Pull-to-refresh loads page 1, load-more the next page, both through smartLoadData. */
    protected void setRefresh() {
        mSmartRefreshLayout = rootView.findViewById(R.id.smart_refresh_view);
        // The same object seen through the RefreshLayout interface, for callers that only need
        // that type.
        mRefreshLayout = mSmartRefreshLayout;
        // Example: after pages 1 to 3 have loaded, a pull sets mCurrentPage back to 1 and calls
        // smartLoadData(1), and the next load-more then asks for page 2.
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
        // Example: a load-more moved mCurrentPage from 2 to 3 and page 3 failed, so it drops back
        // to 2 and the next load-more asks for 3 again; page 1 never goes below 1.
        if (mCurrentPage > 1) mCurrentPage--;
        finishRefresh();
        finishLoadMore();
    }
}
