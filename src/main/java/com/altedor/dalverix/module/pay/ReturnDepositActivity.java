/*
 * Shows the user's deposit balance and lets them request a deposit refund. onCreate binds the
 * views and then refreshes the screen. The refresh runs at creation and again whenever an Integer
 * event with code 104 arrives on RxBus2. Refund clicks go through a confirmation dialog, then
 * PayModel.userDepositRefund, whose outcome is handled by the shared httpResult callback.
 */
package com.altedor.dalverix.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.database.Account;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

public class ReturnDepositActivity extends BaseActivity {
    private TextView userWalletBalance;
    private TextView userWalletReturnDepositDes;
    private ImageView userWalletCouponsIv;

    /**
     * Launches this screen from the given activity with an empty intent, so no extras are needed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReturnDepositActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_return_deposit_activity);
        TextView textView = findViewById(R.id.title_mid);
        textView.setText("我的押金");

        userWalletBalance = findViewById(R.id.user_wallet_balance);
        userWalletReturnDepositDes = findViewById(R.id.user_wallet_return_deposit_des);
        userWalletCouponsIv = findViewById(R.id.user_wallet_coupons_iv);

        findViewById(R.id.title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_left).setOnClickListener(listener);

        // Subscribing before the first refresh means a code 104 event that arrives later repeats
        // the same refresh logic on this screen.
        initRxBusAccount();
        refreshUserAccount();
    }

    /**
     * Updates the displayed balance and the refund button's state from UserRepository. The balance
     * comes from a database query on a background thread, while the deposit-status checks run
     * immediately on the calling thread.
     */
    private void refreshUserAccount() {
        UserRepository userRepository = new UserRepository(this);
        // queryAccount runs off the UI thread, and runOnUiThread moves the result back, since
        // TextView may only be touched on the UI thread.
        new Thread(() -> {
            Account account = userRepository.queryAccount();
            runOnUiThread(() -> {
                String deposit = PublicFunction.reverseRMB(account.deposit);
                // The string from reverseRMB is shown with its first character removed.
                userWalletBalance.setText(deposit.substring(1));
            });
        }).start();

        // Deposit status 1 or 2 allows a refund request
        if (UserRepository.isDepositStatus == 1 || UserRepository.isDepositStatus == 2) {
            findViewById(R.id.user_wallet_return_deposit).setOnClickListener(listener);
        } else {
            // Clearing the listener means a tap does nothing for any status other than 1 or 2,
            // including 0 or 3.
            findViewById(R.id.user_wallet_return_deposit).setOnClickListener(null);
        }
        // Deposit status 3: refund under review
        if (UserRepository.isDepositStatus == 3) {
            userWalletReturnDepositDes.setVisibility(View.VISIBLE);
            userWalletReturnDepositDes.setText("申请审核中");
            // Status 3 swaps the icon for the review text, but nothing in this method reverts
            // these views for other statuses.
            userWalletCouponsIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onBackUp() {
        finish();
        return true;
    }

    private void initRxBusAccount() {
        // The Integer payload is ignored, so any code 104 event triggers a full refresh.
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class, code -> refreshUserAccount());
    }

    /**
     * Handles both the back arrow and the refund button, switching on the clicked view's id.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.title_left:
                    finish();
                    break;
                case R.id.user_wallet_return_deposit:
                    DialogUtil.showConfirmDialog("退押金后,将不能享受优惠券的使用,退押金后，将不能预约健身房", null,
                            "退押金", "不退了", false,
                            ReturnDepositActivity.this, new ConfirmDialog.OnDialogCallbackAdapter(){
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                }

                                // The refund request is sent from onCancel, not onConfirm, so only
                                // that dialog callback reaches PayModel.
                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    //申请退回押金
                                    PayModel.userDepositRefund(httpResult);
                                }
                            });
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of userDepositRefund.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object o) {
            //申请退押金成功
            DialogUtil.showConfirmDialog("押金会在3-7工作日内返回您支付账户，请注意查收。感谢您对健身房的支持", null,
                    "", "好的", false,
                    ReturnDepositActivity.this, new ConfirmDialog.OnDialogCallbackAdapter(){
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                        }

                    });

            // Asks UserRepository to reload the account after a successful request, so the deposit
            // status can change.
            UserRepository.refreshUserAccount();
        }

        @Override
        public void disposable(Disposable disposable) {
            // Registers the request's Disposable with BaseActivity so its lifecycle can manage it.
            addBaseDisposable(disposable);
        }

        @Override
        public void loadFail(int code, Throwable t) {
            // A failed request only shows a toast, leaving the screen and deposit status as they
            // were.
            Toast.makeText(ReturnDepositActivity.this, "申请退押金失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };
}
