/*
 * Shows the detail of one wallet bill passed in as a Serializable extra. onCreate reads the Bill
 * and maps its billType to one of three kinds. loadData then requests either a sport order or a
 * shop order from PayModel, or, for recharge-type bills, fills the page from the Bill alone. The
 * httpResult callback handles either reply and picks the UI setter by the same kind, so
 * orderDetailType must be set before loadData runs.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.ShopOrderInfo;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.user.model.entity.UserBillList;
import com.altedor.dalverix.module.user.ui.UserWalletDetailUi;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserWalletDetailActivity extends BaseActivity {


    /**
     * Extra key written by start and read in onCreate.
     */
    private static String ORDER_DETAIL_BEAN = "order_detail_bean";
    public static final int WALLET_DETAIL_PAY_SPORT = 1;
    public static final int WALLET_DETAIL_SHOP = 2;
    public static final int WALLET_DETAIL_INCHARGE = 3;

    /**
     * WalletType limits an annotated int to the three WALLET_DETAIL constants for source-level
     * checks; it is not kept in the class file.
     */
    @IntDef({
            UserWalletDetailActivity.WALLET_DETAIL_PAY_SPORT,
            UserWalletDetailActivity.WALLET_DETAIL_SHOP,
            UserWalletDetailActivity.WALLET_DETAIL_INCHARGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalletType {
    }

    /**
     * Filled once in onCreate from the Bill and read by loadData and httpResult.
     */
    private UserBillList.Bill bill;
    private int orderDetailType;//订单详情的类型
    private String title;
    private String orderId;

    private UserWalletDetailUi mBaseUI;

    public static void start(Activity activity, UserBillList.Bill bill
    ) {
        Intent starter = new Intent(activity, UserWalletDetailActivity.class);
        starter.putExtra(ORDER_DETAIL_BEAN, bill);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_wallet_detail_activity);
        // Relies on start having stored a Bill under ORDER_DETAIL_BEAN; bill is used without a
        // null check.
        bill = (UserBillList.Bill) getIntent().getSerializableExtra(ORDER_DETAIL_BEAN);
        orderDetailType = bill.billType;
        title = bill.payMsg;
        // Concatenation turns orderId into the string that both PayModel queries take.
        orderId = bill.orderId + "";
        // billType 1 and 2 keep their kind; every other value, such as 0 or 7, becomes
        // WALLET_DETAIL_INCHARGE and is shown without a request.
        if (orderDetailType == 1) {
            orderDetailType = WALLET_DETAIL_PAY_SPORT;
        } else if (orderDetailType == 2) {
            orderDetailType = WALLET_DETAIL_SHOP;
        } else {
            orderDetailType = WALLET_DETAIL_INCHARGE;
        }
        mBaseUI = new UserWalletDetailUi(this);
        loadData();
    }

    private void loadData() {
        if (orderDetailType == WALLET_DETAIL_PAY_SPORT) {
            mBaseUI.getLoadingView().show();
            // Both queries pass 0 as the request code; the callback ignores what and relies on
            // orderDetailType instead.
            PayModel.queryOrderInfo(0, orderId, httpResult);
        } else if (orderDetailType == WALLET_DETAIL_SHOP){
            mBaseUI.getLoadingView().show();
            PayModel.queryShopOrderHistoryDetail(0, orderId, httpResult);
        }else {
            // Recharge-type bills make no request, so the loading view is never shown for them.
            mBaseUI.setInCharge(bill);
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object object) {
            mBaseUI.getLoadingView().hide();
            if (orderDetailType == WALLET_DETAIL_PAY_SPORT) {
                mBaseUI.setSportOrder((OrderInfo) object, bill, title);
            } else {
                mBaseUI.setShopOrder((ShopOrderInfo) object, bill, title);
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            // Logs the error and shows the network-error state in place of the detail.
            LogUtil.e(e);
            mBaseUI.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request's Disposable to the base class through addBaseDisposable.
            addBaseDisposable(d);
        }
    };
}
