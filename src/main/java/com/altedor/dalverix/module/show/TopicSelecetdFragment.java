/*
 * Displays a list of topics in a recycler view inside a hosting activity. When its view is created
 * it builds a BaseUi, fills the adapter directly from the host's mTopicList and then turns off
 * both refresh and load-more, so the list shown is the one the host passed in. A paging request
 * path runs through smartLoadData and httpResult under HTTP_RESULT_LIST. onAttach requires the
 * host to implement OnFragmentInteractionListener, and onDetach drops that reference.
 */
package com.altedor.dalverix.module.show;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.adapter.TopicSelectedAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;

import io.reactivex.disposables.Disposable;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TopicSelecetdFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class TopicSelecetdFragment extends BaseFragment implements LoadingView.OnReloadListener {

    /**
     * Bundle key for the type passed to newInstance.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Stays 0 if the fragment is created without arguments.
     */
    private int mType;

    private TopicSelectedAdapter adapter;

    private OnFragmentInteractionListener mListener;

    public TopicSelecetdFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the type through arguments lets the system recreate the fragment with the same value
     * after a configuration change.
     */
    public static TopicSelecetdFragment newInstance(int type) {
        TopicSelecetdFragment fragment = new TopicSelecetdFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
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

    private BaseUi mUI;
    private RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUI = new BaseUi(TopicSelecetdFragment.this);
        mUI.getLoadingView().setReloadListener(this);

        // The left margin of 20 dp is converted to pixels in code; the cast requires the recycler
        // view's parent to be a RelativeLayout.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(20);
        recyclerView.setLayoutParams(params);
        adapter = TopicSelectedAdapter.init((RecyclerView) view.findViewById(R.id.recyclerView));
        // The host must be a TopicSelectedActivity with a filled list; TopicSelectedActivity fills
        // it in onCreate before adding this fragment.
        adapter.addData(((TopicSelectedActivity) getBaseActivity()).mTopicList);
        setRefresh();
        // Refresh and load-more are both switched off, leaving the adapter's initial data in
        // place.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onReload() {
        mCurrentPage = 1;
    }

    @Override
    protected void smartLoadData(int page) {
        super.smartLoadData(page);
        mUI.getLoadingView().showByNullBackground();
        ShowMeModel.getMyFavors(HTTP_RESULT_LIST, ((UserFavorActivity) getActivity()).mUserId, page, httpResult);
    }

    private static final int HTTP_RESULT_LIST = 0;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object o) {
            mUI.getLoadingView().hide();
            if (requestCode == HTTP_RESULT_LIST) {
                BasePageList list = (BasePageList) o;
                // A null or empty result shows the empty-state message only on the first page; on
                // this branch neither finishLoadMore nor finishRefresh runs.
                if (list == null || list.total <= 0) {
                    if (mCurrentPage == 1) {
                        mUI.getLoadingView().showSuccess("暂无关注用户", R.drawable.ic_null_page_followed_user);
                    }
                } else {
                    finishLoadMore();
                    finishRefresh();
                    // Load-more is turned off once the current page reaches the last one; for
                    // example pages 3 with mCurrentPage 3 disables it, while mCurrentPage 2 leaves
                    // it on.
                    if (list.pages <= mCurrentPage) mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            if (requestCode == HTTP_RESULT_LIST) {
                // The loading view's reload listener is this fragment, set in onViewCreated.
                mUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };


    /**
     * Forwards only while attached, since mListener is null before onAttach and after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener interface makes attaching fail at once with a
        // RuntimeException naming the host.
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


    @Override
    public int setContentView() {
        // Layout resource handed to the base class; onViewCreated expects it to contain
        // R.id.recyclerView.
        return R.layout.fragment_common_recyclerview_refresh;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
