/*
 * Collects a payment password and pays an order from the balance. start puts order id, order
 * number, pay type and an optional origin marker into the intent; onCreate reads them and installs
 * a callback on the PasswordView whose inputFinish sends the password through
 * PayModel.toBalancePay. On success httpResult picks the next step by type: 9 and 10 open the
 * shopping confirmation and post event 118, type 8 posts event 134 when the marker is set or else
 * opens the wallet and posts 118, and any other type goes to ConfirmSuccessActivity. Dismiss,
 * cancel and forgot-password actions come from the same callback.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.ConfirmSuccessActivity;
import com.altedor.dalverix.module.home.ConfirmSuccessShoppingActivity;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.widget.passwordlayout.OnPasswordInputFinish;
import com.renrira.widget.passwordlayout.PasswordView;

import io.reactivex.disposables.Disposable;

public class PasswordPayInputActivity extends AppCompatActivity {
    public static final String Extra_orderId = "Extra_orderId";
    public static final String Extra_orderSn = "Extra_orderSn";
    public static final String Extra_type = "Extra_type";
    /**
     * Private key for the origin marker; loadSuccess only checks whether its value is empty.
     */
    private static final String KEY_ORDER_From = "KEY_ORDER_From";
    private String orderId;
    private String orderSn;
    private int type;
    private String fromConfirm;
    public static void start(Activity activity, String orderId, String orderSn, int type,String fromConfirm) {
        Intent intent = new Intent(activity, PasswordPayInputActivity.class);
        intent.putExtra(Extra_orderId, orderId);
        intent.putExtra(Extra_orderSn, orderSn);
        intent.putExtra(KEY_ORDER_From,fromConfirm);
        intent.putExtra(Extra_type, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_pay_password_input);
        orderId = getIntent().getStringExtra(Extra_orderId);
        orderSn = getIntent().getStringExtra(Extra_orderSn);
        // Falls back to 3 when no type extra is present, which takes the last branch of
        // loadSuccess.
        type = getIntent().getIntExtra(Extra_type, 3);
        fromConfirm = getIntent().getStringExtra(KEY_ORDER_From);
        // Final so the anonymous callback can read the entered password when input finishes.
        final PasswordView pwdView = (PasswordView) findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Sends the order number, not the order id, with the password; the id is kept only
                // for the success screens.
                PayModel.toBalancePay(HttpResult_ToPay, orderSn, 0, type, pwdView.getStrPassword(), httpResult);
            }

            @Override
            public void outfo() {
                finish();
            }

            @Override
            public void forgetPwd() {
                // Opens the reset screen without finishing, so this activity stays below it in the
                // back stack.
                PasswordPayResetActivity.start(PasswordPayInputActivity.this);
            }



            @Override
            public void cancel() {
              finish();
            }
        });
    }


        private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int loadType, Object object) {
            // Example: type 9 opens ConfirmSuccessShoppingActivity with the order id, posts 118
            // with value 10 on RxBus2 and finishes; type 3 skips both checks and reaches
            // ConfirmSuccessActivity.startAndFinish.
            if (type == 10 || type == 9){
                ConfirmSuccessShoppingActivity.start(PasswordPayInputActivity.this, orderId,type);
                RxBus2.getIntanceBus().post(118,10);
            finish();
            }else if (type==8){
              // A non-empty fromConfirm means the caller passed an origin marker; then only event
              // 134 is posted and no new screen opens before finishing.
              if (!TextUtils.isEmpty(fromConfirm)){
                RxBus2.getIntanceBus().post(134, 10);
                finish();
              }else {
                UserWalletActivity.start(PasswordPayInputActivity.this);
                RxBus2.getIntanceBus().post(118, 10);
                finish();
              }

            }else {
                ConfirmSuccessActivity.startAndFinish(PasswordPayInputActivity.this, orderId, type);
            }
        }

        @Override
        public void loadFail(int loadType, Throwable e) {
            // Failures are only logged; the screen stays open and nothing resets the entered
            // password here.
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable d) {
        }
    };
    /**
     * Load type handed to toBalancePay; loadSuccess never checks it because this screen makes only
     * one request.
     */
    private static final int HttpResult_ToPay = 1;
}
