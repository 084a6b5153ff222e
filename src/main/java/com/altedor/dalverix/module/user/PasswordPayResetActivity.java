/*
 * Lets the user set a payment password or reset an existing one, using a verification code and a
 * new password. The choice between set and reset is made on each click from whether the cached
 * user already has a payment password. A code request and a password submit both go through the
 * same HttpResult, and the integer tag on each request picks the branch that handles the reply. A
 * successful submit refreshes the cached user and closes the screen. A failed code request
 * re-enables sending.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.ui.PasswordPayResetUi;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 设置/重置支付密码
 */
public class PasswordPayResetActivity extends BaseActivity {

    private PasswordPayResetUi mPasswordUi;

    /**
     * Tags passed with each request and handed back to httpResult, so one callback can tell the
     * four requests apart.
     */
    public static final int httpReault_verifycode_reset = 0X102;//重置支付密码-验证码
    public static final int httpReault_verifycode = 0X101;//设置支付密码-验证码
    public static final int httpReault_setPassword = 0X103;//设置支付密码
    public static final int httpReault_resetPassword = 0X104;//重置支付密码


    /**
     * Shared by all four requests; every branch is chosen by the tag the request was started with.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int inttag, Object object) {
            switch (inttag) {

                // A code that was sent needs no action here, because the UI was already marked as
                // sent before the request went out.
                case httpReault_verifycode:

                    break;
                case httpReault_verifycode_reset:

                    break;

                // Refreshing the cached user makes later hasPayPassword() checks pick the reset
                // flow instead of set.
                case httpReault_setPassword: {
                    UserRepository.refreshUserInfo();
                    ToastUtil.show("支付密码设置成功");
                    finish();
                }
                break;

                case httpReault_resetPassword: {
                    UserRepository.refreshUserInfo();
                    ToastUtil.show("支付密码重置成功");
                    finish();
                }
                break;


            }
        }

        @Override
        public void loadFail(int inttag, Throwable ex) {
            LogUtil.e(ex);
            switch (inttag) {

                case httpReault_verifycode:
                case httpReault_verifycode_reset:

                    // Undoes the setVerifyCodeIsSended(true) made on click, so the user can ask
                    // for a code again.
                    mPasswordUi.setVerifyCodeIsSended(false);
                    break;

                case httpReault_setPassword:
                case httpReault_resetPassword:
                    // A failed submit only logs the error and leaves the screen open with its
                    // input kept.
                    break;


            }

        }

        @Override
        public void disposable(Disposable d) {
            // Registers the request with the base activity so it can be disposed with the screen.
            addBaseDisposable(d);
        }
    };


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PasswordPayResetActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_pay_password_reset);
        mPasswordUi = new PasswordPayResetUi(this);
        // PerfectClickListener's onNoDoubleClick is the entry point, so all clicks on the bound
        // views reach onClickView.
        mPasswordUi.setOnClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onClickView(v);

            }
        });
    }

    public void onClickView(View v) {
        switch (v.getId()) {

            //发送验证码
            case R.id.send_verify_code: {
                // The UI is marked as sent before the request starts; loadFail reverts this if the
                // request fails.
                mPasswordUi.setVerifyCodeIsSended(true);
                // Existing payment password picks the reset code endpoint; otherwise the
                // set-password code endpoint is used.
                if (UserRepository.mUser.hasPayPassword()) {
                    LoginModel.resetPayVerifyCode(httpReault_verifycode_reset, httpResult);
                } else {
                    LoginModel.setPaymentPwdSms(httpReault_verifycode, httpResult);
                }


            }

            break;
            case R.id.pay_password_button: {
                if (TextUtils.isEmpty(mPasswordUi.getPassword())) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                // Only the length is checked: "12345" is rejected, while any 6 or more characters
                // pass. The verification code is not checked locally.
                if (mPasswordUi.getPassword().length() < 6) {
                    ToastUtil.show(getResources().getString(R.string.pay_password_max_info));
                    return;
                }

                //重置支付密码
                if (UserRepository.mUser.hasPayPassword()) {
                    // The same hasPayPassword() test as for the code request decides which
                    // endpoint and tag are used, so a successful code request and its submit stay
                    // in the same flow.
                    LoginModel.resetPaymentPwd(httpReault_resetPassword, mPasswordUi.getVerifyCode(), mPasswordUi.getPassword(), httpResult);
                } else {//设置支付密码
                    LoginModel.setPaymentPwd(httpReault_setPassword, mPasswordUi.getVerifyCode(), mPasswordUi.getPassword(), httpResult);
                }

            }
            break;
            case R.id.title_left: {
                finish();
            }
            break;

        }
    }
}
