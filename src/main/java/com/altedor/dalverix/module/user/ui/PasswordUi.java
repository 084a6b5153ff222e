/*
 * Drives the forgot-password screen: phone number, four-character verification code and
 * new-password fields, a countdown send-code button and a submit button. Three InputTextWatcher
 * instances record the field lengths in item_0 to item_2, and the submit button is enabled only
 * while all three are non-empty. The activity registers one click listener through setOnClick,
 * calls setVerifyCodeIsSended around the send-code request, and reads the inputs through getters
 * that return null and focus the field when its check fails. The host activity must also implement
 * TextView.OnEditorActionListener for the code field.
 */
package com.altedor.dalverix.module.user.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.text.TextViewVerifyTimer;

/**
 * 忘记密码
 */

public class PasswordUi extends BaseUi {
    private final EditText phone_text;
    private final EditText verifycode_text;
    private final TextViewVerifyTimer send_verify_code;
    private final EditText password_text;
    private final ImageView password_text_clear;
    private final ImageView password_text_show;
    private final TextView common_title_divider_2;
    private final ImageView title_left;
    private final TextView login_button;
    private final TextView title;
    /**
     * item_0, item_1 and item_2 hold the current lengths of the phone, code and password fields;
     * each watcher writes only its own counter.
     */
    private int item_0 = 0;
    private int item_1 = 0;
    private int item_2 = 0;
    private int item_3 = 0;


    public PasswordUi(BaseActivity context) {
        super(context);
        title = (TextView) findViewById(R.id.title_mid);
        title.setText("忘记密码");
        phone_text = (EditText) findViewById(R.id.phone_text);
        verifycode_text = (EditText) findViewById(R.id.verifycode_text);
        send_verify_code = (TextViewVerifyTimer) findViewById(R.id.send_verify_code);
        login_button = (TextView) findViewById(R.id.login_button);
        password_text = (EditText) findViewById(R.id.password_text);
        password_text_clear = (ImageView) findViewById(R.id.password_text_clear);
        password_text_show = (ImageView) findViewById(R.id.password_text_show);
        common_title_divider_2 = (TextView) findViewById(R.id.common_title_divider_2);
        title_left = (ImageView) findViewById(R.id.title_left);
        title_left.setVisibility(View.VISIBLE);
        // The submit button starts disabled; only a watcher or setVerifyCodeIsSended can enable
        // it.
        setLoginButtonEnable(false);
        initEditText();
    }

    private void initEditText() {
        // The phone field is capped at 11 characters and the code field at 4, the exact length
        // getVerifyCode requires.
        phone_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        verifycode_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The cast throws ClassCastException at construction unless the hosting activity
        // implements TextView.OnEditorActionListener; that activity receives the code field's
        // keyboard actions.
        verifycode_text.setOnEditorActionListener((TextView.OnEditorActionListener) getBaseActivity());
        // The watcher indices 0, 1 and 2 map the phone, code and password fields to item_0, item_1
        // and item_2.
        phone_text.addTextChangedListener(new InputTextWatcher(0));
        verifycode_text.addTextChangedListener(new InputTextWatcher(1));
        password_text.addTextChangedListener(new InputTextWatcher(2));
    }

    /**
     * One listener serves all five views, so the caller must tell them apart by view id.
     */
    public void setOnClick(View.OnClickListener clickListener) {
        send_verify_code.setOnClickListener(clickListener);
        password_text_show.setOnClickListener(clickListener);
        password_text_clear.setOnClickListener(clickListener);
        title_left.setOnClickListener(clickListener);
        login_button.setOnClickListener(clickListener);
    }


    public void clearPassword() {
        // setText fires watcher 2, which sets item_2 to 0, hides the clear icon and disables the
        // submit button.
        password_text.setText("");
    }

    /**
     * 获取输入手机号
     */
    public String getPhoneNum() {
        // The number is returned only when ValidateUtil.isMobileNumber accepts it; otherwise the
        // field takes focus and the result is null.
        if (ValidateUtil.isMobileNumber(phone_text.getText().toString())) {
            return phone_text.getText().toString();
        } else {
            phone_text.requestFocus();
            return null;
        }
    }

    /**
     * 获取输入验证码
     */
    public String getVerifyCode() {
        // Exactly 4 characters are required; an entry such as "123" returns null and focuses the
        // field.
        if (verifycode_text.getText().toString().length() == 4) {
            return verifycode_text.getText().toString();
        } else {
            verifycode_text.requestFocus();
            return null;
        }
    }
    public void resetVerifyCode() {
        // Clearing fires watcher 1, which sets item_1 to 0 and disables the submit button.
        verifycode_text.setText("");
    }

    /**
     * 获取输入密码
     */
    public String getPasswordword() {
        // An empty password yields null and takes focus, so callers must check for null before
        // submitting.
        if (!ValidateUtil.isEmpty(password_text.getText().toString())) {
            return password_text.getText().toString();
        } else {
            password_text.requestFocus();
            return null;
        }
    }

    /**
     * 设置验证码是否发送过了
     */
    public void setVerifyCodeIsSended(boolean isSended) {
        // While a code is pending, the send button is disabled, grayed and set to 0.4 alpha, and
        // setTimer receives 60 together with a listener.
        send_verify_code.setEnabled(!isSended);
        if (isSended) {
            send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_gray));
            send_verify_code.setAlpha(0.4f);
            send_verify_code.setTimer(60, new TextViewVerifyTimer.StatusListner() {
                @Override
                public void status(int status) {
                    // The status value is ignored: whenever the listener fires, it stops the
                    // timer, restores the send button, and disables the submit button even if all
                    // fields hold text, so a field must be edited before the button can be enabled
                    // again.
                    send_verify_code.stop();
                    setLoginButtonEnable(false);
                    send_verify_code.setEnabled(true);
                    send_verify_code.setAlpha(1);
                    send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_green));
                }
            });
        } else {
            // With false, any running countdown is stopped and the send button gets full alpha and
            // green text; its enabled flag was already set above.
            send_verify_code.stop();
            send_verify_code.setAlpha(1);
            send_verify_code.setTextColor(send_verify_code.getResources().getColor(R.color.color_text_common_green));
        }
        // The login button follows the same rule as the watchers: enabled only when phone, code
        // and password all hold text.
        setLoginButtonEnable(item_0 > 0 && item_1 > 0 && item_2 > 0);
    }


    /**
     * 设置登录按钮是否可以点击
     */
    public void setLoginButtonEnable(boolean enabled) {
        login_button.setEnabled(enabled);
        if (enabled) {
            login_button.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50);
        } else {
            login_button.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50_alpha);
        }
    }



    /**
     * 是否显示密码
     */
    public void setPasswordShow() {
        // The check is an exact match on the combined class and password flags; the visible branch
        // stores TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, which fails that match, so the next
        // call masks the text again.
        if (password_text.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            password_text.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            password_text.setSelection(password_text.getText().length());   //将光标移至文字末尾
            password_text_show.setImageResource(R.drawable.ic_password_dis_show);
        } else {
            password_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password_text.setSelection(password_text.getText().length());   //将光标移至文字末尾
            password_text_show.setImageResource(R.drawable.ic_password_show);
        }
    }

    /**
     * Inner so it can write the outer counters and call setLoginButtonEnable.
     */
    class InputTextWatcher implements TextWatcher {
        private int item = 0;

        public InputTextWatcher(int item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (item == 0) {
                item_0 = editable.length();
            }
            if (item == 1) {
                item_1 = editable.length();
            }
            if (item == 2) {
                item_2 = editable.length();
                // Only the password field has a clear icon to toggle.
                password_text_clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
            if (item == 3) {
                item_3 = editable.length();
            }

            // Example: phone holds 11 digits (item_0 = 11), code "12" (item_1 = 2), password empty
            // (item_2 = 0), so the button is disabled; one password character sets item_2 to 1 and
            // enables it. item_3 plays no part in the test.
            boolean enable = item_0 > 0 && item_1 > 0 && item_2 > 0;
            setLoginButtonEnable(enable);
        }
    }


    @Override
    public void startLoading() {
        // endLoading is the counterpart that hides this view.
        getLoadingView().showByNullBackground();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }

}
