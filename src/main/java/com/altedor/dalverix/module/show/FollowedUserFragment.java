/*
 * Shows a paged, pull-to-refresh list of users followed by the user whose id the hosting
 * UserFollowedActivity holds. onViewCreated creates the loading UI and FollowedUserAdapter, then
 * onReload requests page 1. smartLoadData fetches a page through ShowMeModel, and httpResult
 * either resets the list, extends it, or shows the empty or network-error view. The base
 * fragment's mCurrentPage both names the requested page and tells the reply whether it replaces or
 * extends the list.
 */
package com.altedor.dalverix.module.show;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.adapter.FollowedUserAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * 已关注用户列表
 */
public class FollowedUserFragment extends BaseFragment implements LoadingView.OnReloadListener {

    // 接口参数 获取数据类型
    private static final int HTTP_RESULT_LIST = 0;

    /**
     * 参数名称
     */
    private static final String ARG_PARAM = "param";

    /**
     * Set from the arguments in onCreate; without arguments it keeps the default 0.
     */
    private int mType;

    private OnFragmentInteractionListener mListener;

    private RecyclerView recyclerView;

    private FollowedUserAdapter adapter;

    private BaseUi mUI;

    /**
     * One callback object handles all replies, and requests are distinguished by code, here only
     * HTTP_RESULT_LIST.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // Any success hides the loading view, whatever its code.
            mUI.getLoadingView().hide();
            if (code == HTTP_RESULT_LIST) {
                BasePageList pageList = (BasePageList) result;
                finishLoadMore();
                finishRefresh();
                if (pageList != null && pageList.total > 0) {
                    // With pages = 4, the reply for page 4 switches load-more off, because 4 <= 4.
                    if (pageList.pages <= mCurrentPage)
                        mSmartRefreshLayout.setEnableLoadMore(false);

                    // 刷新操作清空数据
                    if (mCurrentPage == 1) adapter.resetData();
                    // On page 1 the rows were just cleared by resetData, so the list is replaced;
                    // later pages add to it.
                    adapter.addData(pageList.list);
                } else if (mCurrentPage == 1){
                    // The empty-state view is used only for page 1; an empty later page just stops
                    // the indicators.
                    mUI.getLoadingView().showSuccess("暂无关注用户", R.drawable.ic_null_page_followed_user);
                }
            }
        }

        @Override
        public void loadFail(int code, Throwable e) {
            // The indicators are stopped, and the error view shown, only for the list request's
            // failure.
            if (code == HTTP_RESULT_LIST) {
                finishLoadMore();
                finishRefresh();
                mUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    public FollowedUserFragment() {
        // Required empty public constructor
    }

    /**
     * The int is stored in the arguments Bundle under ARG_PARAM, which the system restores when it
     * recreates the fragment through the empty constructor.
     */
    public static FollowedUserFragment newInstance(int param) {
        FollowedUserFragment fragment = new FollowedUserFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_common_recyclerview_refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede the adapter and onReload: the adapter is handed mUI, and smartLoadData
        // shows its loading view.
        mUI = new BaseUi(this);
        mUI.getLoadingView().setReloadListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);

        adapter = FollowedUserAdapter.init(view.findViewById(R.id.recyclerView), mUI);
        setRefresh();
        // Starts page 1 after the adapter and refresh layout are ready for the reply.
        onReload();
    }

    @Override
    public void onReload() {
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int currentPage) {
        super.smartLoadData(currentPage);
        mUI.getLoadingView().showByNullBackground();
        // The host must be a UserFollowedActivity to supply mUserId, or the cast throws.
        ShowMeModel.getMyFollowedUser(HTTP_RESULT_LIST, ((UserFollowedActivity)getActivity()).mUserId, currentPage, httpResult);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that lacks the listener makes attaching throw; the reference is cleared in
        // onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
