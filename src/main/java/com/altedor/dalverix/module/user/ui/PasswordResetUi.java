/*
 * Drives the change-password screen: it binds the title bar, the old- and new-password fields,
 * their clear and show icons and a submit button, and keeps the button enabled only while both
 * fields hold text. Two InputTextWatcher instances share the item_0 and item_1 length counters, so
 * every edit to either field re-evaluates both. The activity registers one click listener through
 * setOnClick and then reads the values through the getters, which return null and focus the empty
 * field. startLoading and endLoading show and hide the inherited loading view around a request.
 */
package com.altedor.dalverix.module.user.ui;

import android.text.Editable;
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

/**
 * 修改密码
 */

public class PasswordResetUi extends BaseUi {
    private final EditText password_new_text;
    private final ImageView password_text_clear;
    private final ImageView password_text_show;
    private final ImageView password_old_text_clear;
    private final ImageView password_old_text_show;
    private final TextView common_title_divider_2;
    private final ImageView title_left;
    private final TextView login_button;
    private final TextView title;
    private final EditText password_old_text;
    /**
     * Last known length of the old-password field, written only by watcher 0; item_1 holds the
     * new-password length, written only by watcher 1.
     */
    private int item_0 = 0;
    private int item_1 = 0;
    private int item_2 = 0;
    private int item_3 = 0;


    public PasswordResetUi(BaseActivity context) {
        super(context);
        title = (TextView) findViewById(R.id.title_mid);
        title.setText("修改密码");
        login_button = (TextView) findViewById(R.id.login_button);
        password_old_text = (EditText) findViewById(R.id.password_old_text);
        password_new_text = (EditText) findViewById(R.id.password_text);
        password_old_text_clear = (ImageView) findViewById(R.id.password_old_text_clear);
        password_old_text_show = (ImageView) findViewById(R.id.password_old_text_show);
        password_text_clear = (ImageView) findViewById(R.id.password_text_clear);
        password_text_show = (ImageView) findViewById(R.id.password_text_show);
        common_title_divider_2 = (TextView) findViewById(R.id.common_title_divider_2);
        title_left = (ImageView) findViewById(R.id.title_left);
        title_left.setVisibility(View.VISIBLE);
        // The button is disabled before the watchers are attached, so it stays disabled until both
        // fields receive text.
        setLoginButtonEnable(false);
        initEditText();
    }

    private void initEditText() {
        // The index passed to each watcher picks the counter and clear icon it updates: 0 for the
        // old password, 1 for the new one.
        password_old_text.addTextChangedListener(new InputTextWatcher(0));
        password_new_text.addTextChangedListener(new InputTextWatcher(1));
    }

    /**
     * One listener serves all six views, so the caller must tell them apart by view id; nothing
     * reacts to clicks until this is called.
     */
    public void setOnClick(View.OnClickListener clickListener) {
        password_text_show.setOnClickListener(clickListener);
        password_text_clear.setOnClickListener(clickListener);
        password_old_text_show.setOnClickListener(clickListener);
        password_old_text_clear.setOnClickListener(clickListener);
        title_left.setOnClickListener(clickListener);
        login_button.setOnClickListener(clickListener);
    }


    public void clearPassword() {
        // setText fires watcher 1, which sets item_1 to 0, hides the clear icon and disables the
        // button.
        password_new_text.setText("");
    }
    public void clearOldPassword() {
        password_old_text.setText("");
    }

    /**
     * 获取输入的新密码
     */
    public String getPasswordword() {
        // An empty field yields null rather than an empty string and takes focus, so callers must
        // check for null before submitting.
        if (!ValidateUtil.isEmpty(password_new_text.getText().toString())) {
            return password_new_text.getText().toString();
        } else {
            password_new_text.requestFocus();
            return null;
        }
    }

    /**
     * 获取输入的旧密码
     */
    public String getOldPasswordword() {
        // Same contract as getPasswordword, for the old-password field.
        if (!ValidateUtil.isEmpty(password_old_text.getText().toString())) {
            return password_old_text.getText().toString();
        } else {
            password_old_text.requestFocus();
            return null;
        }
    }


    /**
     * 设置登录按钮是否可以点击
     */
    public void setLoginButtonEnable(boolean enabled) {
        login_button.setEnabled(enabled);
        // The alpha background is used whenever the button is disabled, so its look always matches
        // its enabled state.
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
        // call takes the else branch and masks the text again. If the field starts with any other
        // input type, the first call masks rather than shows.
        if (password_new_text.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            password_new_text.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            password_new_text.setSelection(password_new_text.getText().length());   //将光标移至文字末尾
            password_text_show.setImageResource(R.drawable.ic_password_dis_show);
        } else {
            password_new_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password_new_text.setSelection(password_new_text.getText().length());   //将光标移至文字末尾
            password_text_show.setImageResource(R.drawable.ic_password_show);
        }
    }


    /**
     * 是否显示密码
     */
    public void setPasswordOldShow() {
        // Same toggle as setPasswordShow, applied to the old-password field and its own show icon.
        if (password_old_text.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            password_old_text.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            password_old_text.setSelection(password_old_text.getText().length());   //将光标移至文字末尾
            password_old_text_show.setImageResource(R.drawable.ic_password_dis_show);
        } else {
            password_old_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password_old_text.setSelection(password_old_text.getText().length());   //将光标移至文字末尾
            password_old_text_show.setImageResource(R.drawable.ic_password_show);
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
                password_old_text_clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
            if (item == 1) {
                item_1 = editable.length();
                password_text_clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
            // Example: the old field holds "abc" (item_0 = 3) and the new one is empty (item_1 =
            // 0), so the button stays disabled; typing one character into the new field sets
            // item_1 to 1 and enables it, and deleting it disables the button again.
            boolean enable = item_0 > 0 && item_1 > 0;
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
