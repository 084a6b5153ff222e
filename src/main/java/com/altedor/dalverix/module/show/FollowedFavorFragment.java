/*
 * Shows a paged, pull-to-refresh list of followers of the user whose id the hosting
 * UserFavorActivity holds, and puts the follower count in that activity's title. onViewCreated
 * builds the loading UI and the adapter, then onReload starts at page 1. smartLoadData asks
 * ShowMeModel for a page, and the shared httpResult callback replaces or extends the list or shows
 * an empty or error state. mCurrentPage, kept by the base fragment, decides both which page is
 * requested and how a reply is merged.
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
import com.altedor.dalverix.module.show.adapter.FollowedFavorAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * 粉丝列表
 */
public class FollowedFavorFragment extends BaseFragment implements LoadingView.OnReloadListener {

    // 接口参数 获取数据类型
    private static final int HTTP_RESULT_LIST = 0;

    /**
     * 参数名称
     */
    private static final String ARG_PARAM = "param";

    /**
     * Read from the arguments in onCreate, and stays 0 when the fragment was created without
     * arguments.
     */
    private int mType;

    private OnFragmentInteractionListener mListener;

    private RecyclerView recyclerView;

    private FollowedFavorAdapter adapter;

    private BaseUi mUI;

    /**
     * Receives every reply from ShowMeModel for this fragment and tells requests apart by code,
     * here only HTTP_RESULT_LIST.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // The loading view is hidden for any successful reply, before the code is checked.
            mUI.getLoadingView().hide();
            if (code == HTTP_RESULT_LIST) {
                BasePageList pageList = (BasePageList) result;
                finishLoadMore();
                finishRefresh();
                if (pageList != null && pageList.total > 0) {
                    // Turns load-more off once the last page has arrived; with pages = 3 this
                    // happens on the reply for page 3.
                    if (pageList.pages <= mCurrentPage)
                        mSmartRefreshLayout.setEnableLoadMore(false);

                    // 刷新操作清空数据
                    if (mCurrentPage == 1) adapter.resetData();
                    // Page 1 replaces the rows through the resetData call above, while later pages
                    // are appended after the rows already shown.
                    adapter.addData(pageList.list);

                    // 标题显示粉丝数
                    setActivityTitle(pageList.total);
                } else if (mCurrentPage == 1){
                    // An empty first page clears the old rows and shows the empty-state picture;
                    // an empty later page only stops the indicators above.
                    adapter.resetData();
                    mUI.getLoadingView().showSuccess("暂无粉丝", R.drawable.ic_null_page_favor_user);
                }
            }
        }

        @Override
        public void loadFail(int code, Throwable e) {
            // The refresh and load-more indicators stop for a failure with any code, but only the
            // list request switches to the network-error view.
            finishLoadMore();
            finishRefresh();
            if (code == HTTP_RESULT_LIST) mUI.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    public FollowedFavorFragment() {
        // Required empty public constructor
    }

    /**
     * The int goes into the arguments Bundle under ARG_PARAM, so the system can rebuild the
     * fragment with the empty constructor and still find the value.
     */
    public static FollowedFavorFragment newInstance(int param) {
        FollowedFavorFragment fragment = new FollowedFavorFragment();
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
        // mUI must exist before the adapter and onReload, because the adapter is given it and
        // smartLoadData uses its loading view.
        mUI = new BaseUi(this);
        // The loading view's reload action comes back to onReload below.
        mUI.getLoadingView().setReloadListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);

        adapter = FollowedFavorAdapter.init(view.findViewById(R.id.recyclerView), mUI);
        setRefresh();
        // Loads page 1 once the list and the refresh layout are set up.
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
        // Casts the host to UserFavorActivity to read mUserId, so this fragment works only inside
        // that activity. The reply arrives in httpResult.
        ShowMeModel.getMyFavors(HTTP_RESULT_LIST, ((UserFavorActivity)getActivity()).mUserId, currentPage, httpResult);
    }

    /**
     * Called only for a non-empty reply. If the signed-in user's id equals the viewed id, the
     * title reads 我的粉丝; otherwise it is the activity's mUserName followed by 的粉丝. For example,
     * total = 12 gives 我的粉丝(12).
     */
    private void setActivityTitle(int total) {
        String nickName;
        if (UserRepository.mUser.userId.equals(((UserFavorActivity)getBaseActivity()).mUserId)) {
            nickName = "我的粉丝";
        } else {
            nickName = ((UserFavorActivity)getBaseActivity()).mUserName + "的粉丝";
        }
        ((UserFavorActivity)getBaseActivity()).title.setText(total == 0 ? nickName : nickName + "(" + total + ")");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Does nothing while detached, since mListener is null then.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, and attaching to any other
        // context throws. onDetach drops the reference again.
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
