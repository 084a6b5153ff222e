/*
 * Loads like messages page by page through ShowMeModel.getMessageFavor and shows them in a
 * MessageFavorAdapter list. After the view exists, onViewCreated builds the BaseUi, adjusts the
 * list margins, disables pull-to-refresh and calls onReload to fetch page 1. Every page request,
 * first or later, reports to the one httpResult field. That callback decides from the inherited
 * mCurrentPage whether rows are replaced or appended and which empty or error view appears.
 * Attaching to a context that does not implement OnFragmentInteractionListener throws.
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
import com.altedor.dalverix.module.show.adapter.MessageFavorAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;

import io.reactivex.disposables.Disposable;

/**
 * @Description: 点赞消息
 **/
public class MessageThirdFragment extends BaseFragment implements LoadingView.OnReloadListener {

    /**
     * Argument key for the type passed to newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Request code for the like list; the callback reacts only to this code.
     */
    private static final int HTTP_RESULT_LIST = 0;
    private int mType;
    private BaseUi mUI;
    private RecyclerView recyclerView;
    private MessageFavorAdapter adapter;
    /**
     * A single callback handles every page, so it reads mCurrentPage at answer time to know which
     * page arrived.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object data) {
            mUI.getLoadingView().hide();
            if (requestCode == HTTP_RESULT_LIST) {
                BasePageList pageList = (BasePageList) data;
                // Only a non-null list with a positive total is shown; an empty result on page 1
                // shows the empty-message view, and on later pages leaves the list untouched.
                if (pageList != null && pageList.total > 0) {
                    finishLoadMore();
                    // For example, with pages = 1 the first answer already disables load-more,
                    // since 1 <= 1.
                    if (pageList.pages <= mCurrentPage) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Reloading from page 1 empties the adapter before adding, so rows from
                    // earlier pages are not kept twice.
                    if (mCurrentPage == 1) {
                        adapter.resetData();
                    }
                    adapter.addData(pageList.list);
                }else{
                    if (mCurrentPage == 1) {
                        mUI.getLoadingView().showSuccess("暂无消息", R.drawable.ic_null_page_message);
                    }
                }
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            if (requestCode == HTTP_RESULT_LIST) {
                // Failure on page 1 shows the network-error view with its retry; failure on a
                // later page hides the loading view and closes the load-more state, keeping
                // existing rows.
                if (mCurrentPage == 1) {
                    mUI.getLoadingView().showNetworkError();
                } else {
                    mUI.getLoadingView().hide();
                    finishLoadMore();
                }
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Registers the request's Disposable through the inherited addDisposable.
            addDisposable(d);
        }
    };

    private OnFragmentInteractionListener mListener;

    public MessageThirdFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static MessageThirdFragment newInstance(int type) {
        MessageThirdFragment fragment = new MessageThirdFragment();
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUI = new BaseUi(this);
        // The loading view's reload action is routed to this fragment's onReload.
        mUI.getLoadingView().setReloadListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The RecyclerView must sit in a RelativeLayout, or this cast throws; the margins are
        // converted from dp to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dip2px(15);
        layoutParams.topMargin = DisplayUtil.dip2px(3);
        recyclerView.setLayoutParams(layoutParams);
        adapter = MessageFavorAdapter.init((RecyclerView) view.findViewById(R.id.recyclerView), mUI);

        setRefresh();
        // Refresh by pulling is disabled, leaving onReload as the only way back to page 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        onReload();//强制加载数据
    }

    @Override
    public void onReload() {
        // Page 1 is set before loading so the callback treats the answer as a fresh list.
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int page) {
        super.smartLoadData(page);
        // The background-free loading view is shown before every request; success and later-page
        // failure hide it again.
        mUI.getLoadingView().showByNullBackground();
        ShowMeModel.getMessageFavor(HTTP_RESULT_LIST, page, httpResult);

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to the listener only after the instanceof check; a host without
        // the listener gets a RuntimeException.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_common_recyclerview_refresh;
    }
}
