/*
 * Pages through the exchanged codes and submits new codes. Both requests report to one httpResult,
 * which tells them apart by the request code. A successful exchange clears the field and reloads
 * page 1 so the new coupon shows in the list.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.CouponAdapter;
import com.altedor.dalverix.module.user.model.entity.CouponExchangeBean;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import java.util.ArrayList;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

/**
 * Exchanges an activation code for a coupon and lists the codes exchanged so far, page by page.
 */
public class CouponExchangeActivity extends BaseActivity {

    /**
     * The request codes must stay distinct, because loadSuccess and loadFail branch on them.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_EXCHANGE = 2;
    /**
     * Ten items are asked for per page; more pages stay enabled by comparing the server's page
     * count, not this size.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.iv_coupon_clear)
    ImageView ivCouponClear;
    @BindView(R.id.bt_coupon_confirm)
    Button btCouponConfirm;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    private CouponAdapter mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CouponExchangeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchange);
        BaseUi ui = new BaseUi(this);
        ui.setTitle("兑换优惠券");
        ui.setBackAction(true);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CouponAdapter(this, new ArrayList<>());
        rvCoupon.setAdapter(mAdapter);
        setRefresh();
        // Pages count from 1 here.
        smartLoadData(1);
    }

    @Override
    protected void smartLoadData(int page) {
        super.smartLoadData(page);
        StoreModel.getCouponList(HTTP_LIST, page, PAGE_SIZE, httpResult);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_coupon_clear:
                etCoupon.setText("");
                break;
            case R.id.bt_coupon_confirm:
                // The code is trimmed, so input of only spaces counts as empty and no request is
                // sent.
                String code = etCoupon.getText().toString().trim();
                if (ValidateUtil.isEmpty(code)) {
                    ToastUtil.show("请输入兑换码");
                    return;
                }
                StoreModel.couponExchange(HTTP_EXCHANGE, code, httpResult);
                break;
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            if (what == HTTP_LIST) {
                finishRefresh();
                finishLoadMore();
                BasePageList<CouponExchangeBean> page = (BasePageList<CouponExchangeBean>) data;
                // A null page or list adds nothing; the adapter gets mCurrentPage with the items.
                if (page != null && page.list != null) mAdapter.addData(page.list, mCurrentPage);
                // With pages 3, page 2 keeps load-more on and page 3 turns it off; a null page
                // also turns it off.
                mSmartRefreshLayout.setEnableLoadMore(page != null && page.pages > mCurrentPage);
            } else if (what == HTTP_EXCHANGE) {
                ToastUtil.show("兑换成功");
                etCoupon.setText("");
                // The exchange result isn't read; reloading page 1 fetches the list with the new
                // code in it.
                smartLoadData(1);
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            // Only a list failure calls loadError; a failed exchange is just logged, and the typed
            // code stays in the field.
            if (what == HTTP_LIST) loadError();
        }

        @Override
        public void disposable(Disposable d) {
            // Each request's Disposable is handed to the base class's collection.
            addBaseDisposable(d);
        }
    };
}
