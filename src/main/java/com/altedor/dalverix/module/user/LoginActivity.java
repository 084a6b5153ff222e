/*
 * One screen has two modes switched by setRegister: login sends mobile and password, register adds
 * an SMS code. Every click goes through one shared listener into onClickView, and all three
 * requests report to httpResult, split by request code. Both successful paths end in onLogin,
 * which stores the user on a worker thread before opening the tabs.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.main.AdvertActivity;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.text.TextViewVerifyTimer;

import io.reactivex.disposables.Disposable;

/**
 * The app's start and its login: with a stored user it goes on to the advert and the tabs, else it
 * logs in with mobile and password, or registers with an SMS code. Opened by LoginUtil with the
 * action "login" (signed out) or "logOut" (the session ended), clearing the screens behind it.
 */
public class LoginActivity extends BaseActivity {

    /**
     * This is the extra key for the action; a missing extra marks a start from the launcher.
     */
    private static final String KEY_ACTION = "KEY_ACTION";
    private static final int HTTP_LOGIN = 1;
    private static final int HTTP_VERIFY_CODE = 2;
    private static final int HTTP_REGISTER = 3;

    private BaseUi mUi;
    private EditText phoneText, verifyCodeText, passwordText;
    private TextViewVerifyTimer sendVerifyCode;
    private TextView loginButton, registerText;
    private View verifyCodeLayout;
    private boolean isRegister;

    public static Intent getNewIntent(Context context, String action) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_ACTION, action);
        // CLEAR_TASK with NEW_TASK empties the task first, so back from here cannot reach screens
        // of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUi = new BaseUi(this);
        phoneText = findViewById(R.id.phone_text);
        verifyCodeText = findViewById(R.id.verifycode_text);
        passwordText = findViewById(R.id.password_text);
        sendVerifyCode = findViewById(R.id.send_verify_code);
        loginButton = findViewById(R.id.login_button);
        registerText = findViewById(R.id.login_register);
        verifyCodeLayout = findViewById(R.id.verifycode_layout);
        // All four clickable views share this listener and reach onClickView through
        // onNoDoubleClick.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickView(v);
            }
        };
        sendVerifyCode.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        registerText.setOnClickListener(listener);
        findViewById(R.id.login_forget_password).setOnClickListener(listener);
        // Starts in login mode, with the code row and back arrow hidden.
        setRegister(false);

        String action = getIntent().getStringExtra(KEY_ACTION);
        if (action == null) {
            // Started from the launcher: a stored user goes straight on (Room reads off the main thread).
            new Thread(() -> {
                User user = new UserRepository(getApplicationContext()).queryPerson();
                // With no stored user nothing happens and the login form stays.
                if (user != null) runOnUiThread(() -> {
                    AdvertActivity.start(this);
                    finish();
                });
            }).start();
        } else if ("logOut".equals(action)) {
            // Any other action, such as "login", shows the form with no toast.
            ToastUtil.show(getString(R.string.login_timeout_tips));
        }
    }

    private void setRegister(boolean register) {
        isRegister = register;
        mUi.setTitle(register ? "注册" : "登录");
        // The back arrow shows only in register mode, where onBackUp returns to login.
        mUi.setBackAction(register);
        verifyCodeLayout.setVisibility(register ? View.VISIBLE : View.GONE);
        loginButton.setText(register ? "注册" : "登录");
        registerText.setText(register ? "已有账号，去登录" : "注册新账号");
    }

    private void onClickView(View v) {
        // Both fields are read on every click; only the send-code and login branches use them.
        String mobile = phoneText.getText().toString().trim();
        // The password isn't trimmed, so spaces count as characters.
        String password = passwordText.getText().toString();
        switch (v.getId()) {
            case R.id.login_register:
                setRegister(!isRegister);
                break;
            case R.id.login_forget_password:
                startActivity(PasswordActivity.getNewIntent(this));
                break;
            case R.id.send_verify_code:
                // The number is checked before the countdown starts, so a bad number costs no
                // wait.
                if (!ValidateUtil.isMobileNumber(mobile)) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                // The button locks and the countdown starts before the request; if the code
                // request fails, loadFail unlocks it.
                setVerifyCodeSended(true);
                LoginModel.getHttpVerifyCode(HTTP_VERIFY_CODE, "register", mobile, httpResult);
                break;
            case R.id.login_button:
                if (!ValidateUtil.isMobileNumber(mobile)) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                if (isRegister) {
                    String code = verifyCodeText.getText().toString().trim();
                    if (ValidateUtil.isEmpty(code)) {
                        ToastUtil.show("验证码不正确");
                        return;
                    }
                    // The format message is shown when checkPassword returns true.
                    if (PublicFunction.checkPassword(password)) {
                        ToastUtil.show("密码格式不正确，6-18位数字+字母组合");
                        return;
                    }
                    // Loading starts only after every check passes, so a rejected form shows none.
                    mUi.startLoading();
                    LoginModel.userRigister(HTTP_REGISTER, mobile, code, password, httpResult);
                } else {
                    if (ValidateUtil.isEmpty(password)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    mUi.startLoading();
                    LoginModel.userLogin(HTTP_LOGIN, mobile, password, httpResult);
                }
                break;
        }
    }

    private void setVerifyCodeSended(boolean sended) {
        sendVerifyCode.setEnabled(!sended);
        if (sended) {
            // When the count of 60 runs out, the callback stops the timer and re-enables the
            // button; the status value isn't read.
            sendVerifyCode.setTimer(60, status -> {
                sendVerifyCode.stop();
                sendVerifyCode.setEnabled(true);
            });
        } else {
            sendVerifyCode.stop();
        }
    }

    /**
     * Stores the user and opens the tabs; a new profile gets the welcome wizard over them, which
     * returns to them at its end (MainActivity.start), so the tabs answer a sign-out meanwhile.
     */
    private void onLogin(User user, String type) {
        UserRepository repository = new UserRepository(getApplicationContext());
        new Thread(() -> {
            // The user is stored before the UI step runs, so it is saved before MainActivity
            // starts.
            repository.addPerson(user);
            runOnUiThread(() -> {
                mUi.endLoading();
                MainActivity.start(this);
                // isHasUserInfo is a static flag read right after storing; when it is false the
                // wizard opens with type "register" or "login".
                if (!UserRepository.isHasUserInfo) {
                    LoginSuccessActivity.start(this, type);
                }
                // finish comes after both starts, which leaves the wizard on top of the tabs.
                finish();
            });
        }).start();
    }

    @Override
    protected boolean onBackUp() {
        // In register mode, back returns to login instead of leaving; returning true stops the
        // base handling.
        if (isRegister) {
            setRegister(false);
            return true;
        }
        return super.onBackUp();
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            if (what == HTTP_VERIFY_CODE) {
                // Only a toast is shown, since the countdown already started on the click.
                ToastUtil.show("验证码发送成功");
            } else if (what == HTTP_REGISTER) {
                // Register passes the user itself, not a response wrapper.
                onLogin((User) data, "register");
            } else if (what == HTTP_LOGIN) {
                // Login hands over the whole response, so its failure is told here.
                APIResponse<User> response = (APIResponse<User>) data;
                // A success flag without data is treated as a failure too.
                if (response.isSuccess() && response.data != null) {
                    onLogin(response.data, "login");
                } else {
                    mUi.endLoading();
                    // The server's message is shown when there is one, else the shared fallback
                    // text.
                    ToastUtil.show(ValidateUtil.isNotEmpty(response.message) ? response.message : HttpResult.procesFailRepeat);
                }
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            mUi.endLoading();
            // A failed code request unlocks the button at once so the user can ask again; a failed
            // register only ends loading.
            if (what == HTTP_VERIFY_CODE) {
                setVerifyCodeSended(false);
            } else if (what == HTTP_LOGIN) {
                // Only a login failure shows the fallback text here.
                ToastUtil.show(HttpResult.procesFailRepeat);
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Each request's Disposable is handed to the base class's collection.
            addBaseDisposable(d);
        }
    };
}
