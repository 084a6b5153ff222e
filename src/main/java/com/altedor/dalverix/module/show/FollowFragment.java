/*
 * Shows the user's follow feed in pages of ten and reloads the first page on creation and whenever
 * an RxBus event arrives. Loading page 1 also hides the empty view, takes a new time key and
 * re-enables load-more. Later pages reuse that key, so they belong to the same listing started at
 * page 1. The reply updates the adapter, the load-more state, the empty view and the "no more"
 * footer. The root view takes focus so the back key is offered to the activity's iwHelper before
 * the default handling.
 */
package com.altedor.dalverix.module.show;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.adapter.ShowFollowAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 关于秀场我的关注
 */
public class FollowFragment extends BaseFragment implements View.OnKeyListener {

    private static final int httpResult_follow_list = 0x100;

    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.ll_follow_null)
    LinearLayout llFollowNull;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;

    private ShowFollowAdapter showFollowAdapter;

    /**
     * Time key sent with every page request. It is set only when page 1 loads and reused for the
     * pages after it.
     */
    private long mKey;

    public static FollowFragment newInstance() {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        initRecyclerView();
        // The first load runs after initRecyclerView because smartLoadData needs mBaseUi and the
        // adapter to exist.
        smartLoadData(1);
        // Focus in touch mode and an explicit request are needed for the root view to receive key
        // events, so onKey can catch back.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(this);
        initRxBusRefresh();
    }

    /**
     * 收到刷新事件后重新加载第一页
     */
    private void initRxBusRefresh() {
        // Any Integer posted under event code 141 reloads page 1. The value itself is ignored.
        RxBus2.getIntanceBus().doSubscribe(this, 141, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                smartLoadData(1);
            }
        });
    }

    private BaseUi mBaseUi;

    private void initRecyclerView() {
        // Created here because smartLoadData shows its loading view on every request.
        mBaseUi = new BaseUi(this);

        setRefresh();
        showFollowAdapter = ShowFollowAdapter.init(rvFollow, mBaseUi);
    }

    @Override
    protected void smartLoadData(int mPage) {
        // The super call runs first. The reply handlers compare against mCurrentPage, not this
        // parameter.
        super.smartLoadData(mPage);
        mBaseUi.getLoadingView().showByNullBackground();
        if (mPage == 1) {
            llFollowNull.setVisibility(View.GONE);
            // For example, page 1 loaded at time T sends key T. Pages 2 and 3 then also send T
            // until the next page-1 load.
            mKey = System.currentTimeMillis();
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // Ten items are requested per page.
        ShowMeModel.getFollowList(httpResult_follow_list, mPage, 10, mKey, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int flag, Object object) {
            mBaseUi.getLoadingView().hide();
            if (flag == httpResult_follow_list) {
                BasePageList basePageList = (BasePageList) object;

                finishLoadMore();
                finishRefresh();
                // For example, with pages = 2 and mCurrentPage = 2, load-more is switched off
                // after this reply.
                if (basePageList.pages == mCurrentPage) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // The second argument is true only for page 1, so the adapter is told whether this
                // page starts a fresh list.
                showFollowAdapter.addData(basePageList.list, mCurrentPage == 1);

                if (showFollowAdapter.getItemCount() == 0) {
                    setDataNull();
                } else {
                    // The footer shows only when the server's page number equals the page count.
                    // Otherwise it is hidden but keeps its space.
                    if (basePageList.pageNum == basePageList.pages) {
                        setBottomTips(true);
                    } else {
                        setBottomTips(false);
                    }
                }
            }
        }

        @Override
        public void loadFail(int flag, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            if (flag == httpResult_follow_list) {
                finishLoadMore();
                finishRefresh();
                if (showFollowAdapter.getItemCount() == 0) {
                    setDataNull();
                }
            }
            // loadError runs for every failed flag, after the list-specific cleanup above.
            loadError();
            LogUtil.e(throwable);
        }

        @Override
        public void disposable(Disposable subscription) {
            addDisposable(subscription);
        }
    };


    private void setDataNull() {
        llFollowNull.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
            // Back is consumed only when the helper reports that it handled it. Otherwise false
            // lets the normal back handling proceed.
            if (getBaseActivity().iwHelper().handleBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The footer text is set on every call. INVISIBLE rather than GONE keeps the row's height when
     * it is hidden.
     */
    public void setBottomTips(boolean isShow) {
        PublicFunction.setTextViewShowNull(tvNoMore, "没有更多动态", R.drawable.bg_gradient_dfdfdf_r1);
        tvNoMore.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
