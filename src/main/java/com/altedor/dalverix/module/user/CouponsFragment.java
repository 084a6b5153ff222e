/*
 * Lists one category of the user's coupons in a RecyclerView. newInstance stores the tab code from
 * CouponsActivity in the arguments, and onCreate turns it into mType. onViewCreated then builds
 * the adapter for that type and requests the coupon list with it. The response fills the adapter,
 * while an empty result shows a placeholder message. The host context must implement
 * OnFragmentInteractionListener, which onAttach enforces and onDetach releases.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.CouponsAdapter;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

    private static final String ARG_PARAM = "param";

    private int mType;
    private CouponsAdapter mAdapter;
    private RecyclerView recyclerView;
    private BaseUi mUI;
    private OnFragmentInteractionListener mListener;

    public CouponsFragment() {
    }


    /**
     * Passing the tab code through arguments rather than a constructor lets the value survive the
     * fragment being recreated by the system.
     */
    public static CouponsFragment newInstance(int param) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_resever_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab code is mapped to the type sent with the request: INT_UNUSED gives 2,
            // INT_USED gives 3, and any other code, INT_INVALID included, gives 6. Without
            // arguments mType stays 0.
            int tag = getArguments().getInt(ARG_PARAM);
            if(tag == CouponsActivity.INT_UNUSED) mType = 2;
            else if(tag == CouponsActivity.INT_USED) mType = 3;
            else mType = 6;


        }
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        initView(rootView);
        // BaseUi is created before the request because the request's callbacks use its loading
        // view.
        mUI = new BaseUi(this);
        getCouponsList();

    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = CouponsAdapter.init(recyclerView,false,mType);
        mAdapter.setCouponsItemClick(couponsBeans -> {
        });
    }

    /**
     * 优惠券列表
     */
    private void getCouponsList() {
        mUI.getLoadingView().showByNullBackground();
        PayModel.getUserCoupons(0, mType, new HttpResult() {
            @Override
            public void loadSuccess(int type, Object data) {
                mUI.getLoadingView().hide();
                BasePageList pageList = (BasePageList) data;
                // A list counts as empty when it is null or total is zero; for example, a total of
                // 0 with a non-null list still shows the placeholder.
                if (pageList.list != null && pageList.total > 0) {
                    mAdapter.addData(pageList.list);
                } else {
                    mAdapter.addData(new ArrayList<>());
                    mUI.getLoadingView().showSuccess("您暂时还没有优惠券", R.drawable.ic_null_page_coupons);
                }
            }

            @Override
            public void loadFail(int type, Throwable throwable) {
                mUI.getLoadingView().showNetworkError();
            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Attaching to a host that does not implement the listener fails at once with a
            // RuntimeException naming the host.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach means onButtonPressed does nothing afterwards.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
