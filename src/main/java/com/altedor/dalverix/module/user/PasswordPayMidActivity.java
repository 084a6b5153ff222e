/*
 * Entry screen for the payment password: it sets up a titled page with a back action and one
 * settings row whose label depends on whether the current user already has a payment password.
 * Tapping the row opens PasswordPayResetActivity in either case and finishes this screen, so going
 * back from the reset screen skips this one.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.database.UserRepository;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.CommonSettingItemView;

public class PasswordPayMidActivity extends BaseActivity {
  private BaseUi mPasswordUi;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, PasswordPayMidActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_pay_password_mid);
    mPasswordUi = new BaseUi(this);
    mPasswordUi.setBackAction(true);
    // The row below reads UserRepository.mUser directly, so a null user at this point throws
    // NullPointerException when the label is chosen.
    mPasswordUi.setTitle("支付密码");
    ((CommonSettingItemView) findViewById(R.id.pay_password_mid))
            .setLeftName(UserRepository.mUser.hasPayPassword() ? "重置支付密码" : "设置支付密码")
            .setOnClickListener(new PerfectClickListener() {
              @Override
              protected void onNoDoubleClick(View view) {
                PasswordPayResetActivity.start(PasswordPayMidActivity.this);
                finish();
              }
            });
  }
}
