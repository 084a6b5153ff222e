/*
 * Shows the refund details of one order. start packs the order id and bill type into the intent;
 * onCreate reads them back, builds the OrderRefundUi and requests the refund detail through
 * PayModel. The httpResult callback either fills the UI with the returned OrderRefundBean or
 * switches the loading view to a network error.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.user.model.entity.OrderRefundBean;
import com.altedor.dalverix.module.user.ui.OrderRefundUi;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class OrderRefundActivity extends BaseActivity {
    private OrderRefundUi mBaseUI;
    private String orderId;
    /**
     * Intent extra keys shared by start and onCreate; both sides must use the same keys or the
     * values read back are null or the default.
     */
    private static String ORDER_ID = "orderId";
    private static String ORDER_billType = "orderbillType";
    private int mBillType;

    public static void start(Activity startActivity, String orderId, int billType) {
        Intent intent = new Intent(startActivity, OrderRefundActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_billType, billType);
        startActivity.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund_activity);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Falls back to 4 when no bill type extra is present, for example if the activity is
        // launched without start.
        mBillType = getIntent().getIntExtra(ORDER_billType,4);
        // The UI must exist before loadData, which immediately shows its loading view.
        mBaseUI = new OrderRefundUi(this, mBillType);
        loadData();
    }
    private void loadData() {
        mBaseUI.getLoadingView().show();
        // Load type 0 is passed back to the callbacks, which ignore it because this screen makes
        // only one request.
        PayModel.getRefundDetail(0, orderId, httpResult);
    }
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int loadType, Object object) {
            mBaseUI.getLoadingView().hide();
            // The cast expects PayModel to deliver an OrderRefundBean for this request; any other
            // object type throws ClassCastException.
            mBaseUI.setSportOrder((OrderRefundBean) object);
        }

        @Override
        public void loadFail(int loadType, Throwable e) {
            LogUtil.e(e);
            mBaseUI.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };
}
