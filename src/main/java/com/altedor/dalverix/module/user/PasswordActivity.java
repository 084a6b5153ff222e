/*
 * Lets a user reset their login password with a phone verification code. Clicks on the
 * PasswordUi's views go through a PerfectClickListener into onClickView, which clears or reveals
 * the password, requests a code, or validates phone, code and new password before calling
 * LoginModel.resetPwd. Both requests report to the shared httpResult, which tells them apart by
 * load type: 1 for the code request and 3 for the reset. A successful reset shows a toast and
 * closes the screen.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.ui.PasswordUi;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import io.reactivex.disposables.Disposable;

public class PasswordActivity extends BaseActivity implements TextView.OnEditorActionListener {
  private PasswordUi mPasswordUi;
  private String mPhoneNum;
  private String mVerifyCode;
  private String mPassword;

  public static Intent getNewIntent(Context mContext) {
    Intent tempIntent = new Intent(mContext, PasswordActivity.class);
    return tempIntent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_login_password);
    // fully transparent white
    StatusBarCompat.setStatusBarColor(this, 0x00FFFFFF);
    mPasswordUi = new PasswordUi(this);
    mPasswordUi.setOnClick(new PerfectClickListener() {
      @Override
      protected void onNoDoubleClick(View view) {
        onClickView(view);
      }
    });
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == EditorInfo.IME_NULL) {
      onClickView(findViewById(R.id.login_button));
      return true;
    }
    return false;
  }

  /**
   * Dispatches by view id; ids not listed in the switch are ignored.
   */
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.password_text_clear:
        mPasswordUi.clearPassword();
        break;
      case R.id.password_text_show:
        mPasswordUi.setPasswordShow();
        break;
      case R.id.send_verify_code:
        mPhoneNum = mPasswordUi.getPhoneNum();
        if (ValidateUtil.isNotEmpty(mPhoneNum)) {
          // Marks the code as sent before the request completes; loadFail clears the mark for load
          // type 1 so the user can ask again after a failed request.
          mPasswordUi.setVerifyCodeIsSended(true);
          LoginModel.getHttpVerifyCode(1, "resetPwd", mPhoneNum, httpResult);
        } else {
          ToastUtil.show("手机号不正确");
        }
        break;
      case R.id.title_left:
        onBackPressed();
        break;
      case R.id.login_button:
        mPhoneNum = mPasswordUi.getPhoneNum();
        mVerifyCode = mPasswordUi.getVerifyCode();
        mPassword = mPasswordUi.getPasswordword();
        // Checks run in the order phone, code, password and return at the first failure, so the
        // user sees at most one toast per tap.
        if (ValidateUtil.isEmpty(mPhoneNum)) {
          ToastUtil.show("手机号不正确");
          return;
        }
        if (ValidateUtil.isEmpty(mVerifyCode)) {
          ToastUtil.show("验证码不正确");
          return;
        }
        // A true result from checkPassword stops the reset with the format message.
        if (PublicFunction.checkPassword(mPassword)) {
          ToastUtil.show("密码格式不正确，6-18位数字+字母组合");
          return;
        }
        // Load type 3 makes loadSuccess show the success toast and finish the activity.
        LoginModel.resetPwd(3, mPhoneNum, mVerifyCode, mPassword, httpResult);
        break;
    }
  }

  private HttpResult httpResult = new HttpResult() {
    @Override
    public void loadSuccess(int loadType, Object object) {
      // Any other load type succeeds without feedback.
      if (loadType == 1) {
        Toast.makeText(PasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
      }
      if (loadType == 3) {
        ToastUtil.show("重置密码成功");
        finish();
      }
    }

    @Override
    public void loadFail(int loadType, Throwable e) {
      LogUtil.e(e);
      // Re-enables code sending after a failed request of type 1, 2 or 4; a failed reset (type 3)
      // only gets logged and leaves the form unchanged.
      if (loadType == 1 ||
          loadType == 2 ||
          loadType == 4) {
        mPasswordUi.setVerifyCodeIsSended(false);
      }
      if (loadType == 4) {
        ToastUtil.show("下载图片验证码失败");
      }
    }

    @Override
    public void disposable(Disposable d) {
      addBaseDisposable(d);
    }
  };
}
