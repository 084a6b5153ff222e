/*
 * Lets a logged-in user change the login password by entering the old and new passwords. Clicks
 * pass through a double-click guard to onClickView, which clears fields, toggles visibility, or
 * validates and submits. Submitting first requires a session token, then a valid new password that
 * differs from the old one. The reply goes to a single HttpResult: success shows a message and
 * closes the screen, and failure is only logged.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.ui.PasswordResetUi;
import com.altedor.dalverix.util.LoginUtil;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class PasswordResetActivity extends BaseActivity {

    private PasswordResetUi mPasswordUi;


    /**
     * Ignores the tag, so any successful request started with this callback closes the screen.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int inttag, Object object) {
            ToastUtil.show("修改密码成功");
            finish();
        }

        @Override
        public void loadFail(int inttag, Throwable ex) {
            // No message is shown on failure, so the screen simply stays open.
            LogUtil.e(ex);
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PasswordResetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Read from the UI on each submit click, not kept in sync while typing.
     */
    private String mPassword;//密码
    private String mOldPassword;//原密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_reset_password);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFF);
        mPasswordUi = new PasswordResetUi(this);
        mPasswordUi.setOnClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onClickView(v);

            }
        });
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            // Each case forwards to PasswordResetUi, which owns the fields; this activity keeps no
            // view state of its own.
            case R.id.title_left: {
                finish();
            }
            break;

            case R.id.password_text_clear: {
                mPasswordUi.clearPassword();
            }
            break;

            case R.id.password_old_text_clear: {
                mPasswordUi.clearOldPassword();
            }
            break;

            case R.id.password_text_show: {
                mPasswordUi.setPasswordShow();
            }
            break;

            case R.id.password_old_text_show: {
                mPasswordUi.setPasswordOldShow();
            }
            break;

            case R.id.login_button: {
                // An empty session token means the user can't be authenticated, so the user is
                // signed out rather than sending a request that would fail.
                if (ValidateUtil.isEmpty(UserRepository.sess_token)) {
                    ToastUtil.show(mContext.getResources().getString(R.string.login_timeout_tips));
                    LoginUtil.signOut();
                    return;
                }

                mOldPassword = mPasswordUi.getOldPasswordword();

                mPassword = mPasswordUi.getPasswordword();


                // A true result from checkPassword is treated as an invalid format, and the
                // message states the rule as 6–18 characters of digits plus letters.
                if (PublicFunction.checkPassword(mPassword)) {
                    ToastUtil.show("新密码格式不正确，6-18位数字+字母组合");
                    return;
                }

                // Checked only after the format check, so an old password that is itself invalid
                // can still be replaced.
                if (mPassword.equals(mOldPassword)) {
                    ToastUtil.show("原密码和新密码相同，请重新输入");
                    return;
                }


                // Tag 3 is sent but not read, since loadSuccess handles every reply the same way.
                LoginModel.resetPassword(3, mOldPassword, mPassword, httpResult);

            }
            break;
        }
    }
}
