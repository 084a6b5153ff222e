/*
 * Builds the pay-password entry screen. A PasswordView with numeric keys feeds a listener that
 * enables the commit button only while the trimmed input is non-empty. The owning activity
 * attaches its click handler through setOnClick and reads the value with getPassword. The loading
 * overrides show and hide the base loading view.
 */
package com.altedor.dalverix.module.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.widget.PasswordView;

public class PasswordPayInputUi extends BaseUi {
    private final TextView commit;
    private final PasswordView password_view;

    public PasswordPayInputUi(BaseActivity activity) {
        super(activity);
        setTitle("输入支付密码");
        commit = (TextView) findViewById(R.id.pay_password_button);
        password_view = (PasswordView) findViewById(R.id.password_view);

        setBackAction(true);
        getMyToolbar().setDividerGone(false);
        password_view.setHint("输入支付密码").setKeyInputTypeNumber().setInputListener(new PasswordView.InputListner() {

            @Override
            public void inputText(Editable text) {
                // Input made only of spaces counts as empty, so the button stays disabled.
                setLoginButtonEnable(text.toString().trim().length() > 0);
            }
        });

        // The button starts disabled because the field begins empty and the listener has not fired
        // yet.
        setLoginButtonEnable(false);
        initEditText();
    }




    public void setOnClick(View.OnClickListener listener) {
        commit.setOnClickListener(listener);
    }

    public String getPassword() {
        return password_view.getPasswordValue();
    }

    /**
     * The button switches between the solid and the faded gradient, so the disabled state is shown
     * on screen as well as enforced.
     */
    public void setLoginButtonEnable(boolean enable) {
        commit.setEnabled(enable);
        if (enable) {
            commit.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50);
        } else {
            commit.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50_alpha);
        }
    }

    /**
     * Returns the commit button, not a root layout.
     */
    public View getView() {
        return commit;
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
