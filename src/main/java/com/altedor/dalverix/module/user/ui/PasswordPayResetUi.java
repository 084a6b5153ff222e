/*
 * Drives the screen that sets or resets the pay password with an SMS code. Its title, button and
 * hint choose "reset" or "set" wording from whether the current user already has a pay password.
 * Commit is enabled only when the password and the code are both non-empty and the sent-code tip
 * is visible, and both input listeners re-check all three. The activity sends both buttons' clicks
 * through one listener, calls setVerifyCodeIsSended after a send attempt, and reads getVerifyCode
 * and getPassword on commit.
 */
package com.altedor.dalverix.module.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.database.UserRepository;
import com.renrira.widget.PasswordView;
import com.renrira.widget.text.TextViewVerifyTimer;

public class PasswordPayResetUi extends BaseUi {
    private final EditText pay_password_verify;
    private final TextViewVerifyTimer send_verify_code;
    private final TextView commit, verifyTips;
    private final PasswordView password_view;

    public PasswordPayResetUi(BaseActivity activity) {
        super(activity);
        pay_password_verify = (EditText) findViewById(R.id.pay_password_verify);
        send_verify_code = (TextViewVerifyTimer) findViewById(R.id.send_verify_code);
        commit = (TextView) findViewById(R.id.pay_password_button);
        verifyTips = (TextView) findViewById(R.id.pay_password_verrify_tips);
        password_view = (PasswordView) findViewById(R.id.password_view);

        setBackAction(true);
        getMyToolbar().setDividerGone(false);
        // Masks the mobile number: characters 0–2 and 7–10 are shown, with four asterisks in place
        // of 3–6. The mobile string must therefore hold at least 11 characters, or substring
        // throws.
        verifyTips.setText("短信验证码已发送到您的手机"+ UserRepository.mUser.mobile.substring(0,3)+"****"+UserRepository.mUser.mobile.substring(7,11));
        setTitle(UserRepository.mUser.hasPayPassword()?"重置支付密码":"设置支付密码");
        commit.setText(UserRepository.mUser.hasPayPassword()?"重置支付密码":"设置支付密码");
        // Both listeners require the tip to be visible, so typing before a code has been sent
        // never enables commit.
        password_view.setHint(UserRepository.mUser.hasPayPassword()?"请输入新的支付密码":"请输入支付密码").setKeyInputTypeNumber().setInputListener(new PasswordView.InputListner() {

            @Override
            public void inputText(Editable text) {
                setLoginButtonEnable(text.toString().trim().length() > 0 &&
                        pay_password_verify.getText().toString().trim().length() > 0 && verifyTips.getVisibility()==View.VISIBLE);
            }
        });
        pay_password_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginButtonEnable(s.toString().trim().length() > 0 &&
                        password_view.getPasswordValue().length() > 0 && verifyTips.getVisibility()==View.VISIBLE);
            }
        });
        setLoginButtonEnable(false);
        initEditText();
    }




    /**
     * One listener serves both the commit and send buttons, so the handler has to tell them apart
     * by view.
     */
    public void setOnClick(View.OnClickListener listener) {
        commit.setOnClickListener(listener);
        send_verify_code.setOnClickListener(listener);
    }

    public String getVerifyCode() {
        return pay_password_verify.getText().toString().trim();
    }
    public String getPassword() {
        return password_view.getPasswordValue();
    }
    private void setVerifyTipsVisible(boolean show){
        verifyTips.setVisibility(show? View.VISIBLE:View.INVISIBLE);
    }
    /**
     * True marks a successful send: the tip appears and the old code is cleared, which disables
     * commit through afterTextChanged. The send button is then dimmed and blocked while the
     * 60-count timer runs. False restores the send button and disables commit.
     */
    public void setVerifyCodeIsSended(boolean flag) {
        if (flag) {
            setVerifyTipsVisible(true);
            pay_password_verify.setText("");
            send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_gray));
            send_verify_code.setAlpha(0.4f);
            // The callback undoes the sent state: it stops the timer, clears the code, disables
            // commit, hides the tip and brings back a full-opacity green send button.
            send_verify_code.setTimer(60, remainingTime -> {
                send_verify_code.stop();
                pay_password_verify.setText("");
                setLoginButtonEnable(false);
                setVerifyTipsVisible(false);
                send_verify_code.setEnabled(true);
                send_verify_code.setAlpha(1f);
                send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_green));
            });
        } else {
            setLoginButtonEnable(false);
            setVerifyTipsVisible(false);
            send_verify_code.stop();
            send_verify_code.setAlpha(1f);
            send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_green));
        }
        // This runs after the timer is armed, so after a successful send the send button stays
        // disabled until the timer callback enables it again.
        send_verify_code.setEnabled(!flag);
    }

    public void setLoginButtonEnable(boolean enable) {
        commit.setEnabled(enable);
        if (enable) {
            commit.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50);
        } else {
            commit.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50_alpha);
        }
    }

    @Override
    public void startLoading() {
        getLoadingView().showByNullBackground();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }
    private void initEditText() {
    }

}
