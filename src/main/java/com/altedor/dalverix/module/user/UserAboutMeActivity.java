/*
 * Shows a static about screen: it sets up a titled toolbar with a back action and no divider, and
 * fills the version label from PhoneInfoUtil.getVersionName. It also attaches click listeners to
 * four rows. Tapping the community standard, user agreement or privacy row opens the matching H5
 * page in WebActivity.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.web.WebActivity;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PhoneInfoUtil;

public class UserAboutMeActivity extends BaseActivity {

    private TextView aboutVersionValue;

    /**
     * Starts the screen from the caller activity with no extras, since onCreate reads none.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserAboutMeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_about_me);

        BaseUi ui = new BaseUi(this);

        ui.setTitle("关于我们");

        ui.setBackAction(true);

        ui.getMyToolbar().setDividerGone(true);

        // Each row gets its own listener instance from getListner, so the double-click guard
        // applies per row.
        aboutVersionValue = (TextView) findViewById(R.id.about_version_value);
        findViewById(R.id.about_version).setOnClickListener(getListner());
        findViewById(R.id.about_protocol).setOnClickListener(getListner());
        findViewById(R.id.about_community_standard).setOnClickListener(getListner());
        findViewById(R.id.about_user_private).setOnClickListener(getListner());

        // The version text is set once, during creation.
        aboutVersionValue.setText(PhoneInfoUtil.getVersionName(this));
    }

    @NonNull
    private PerfectClickListener getListner() {
        return new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // url stays empty unless a case matches, and an id with no case opens nothing.
                String url = "";

                switch (v.getId()) {
                    case R.id.about_community_standard:
                        url = "http://h5.gym-app.example/v1_2/app/dist/#/community";
                        WebActivity.gotoWeb(UserAboutMeActivity.this, url);
                        break;
                    case R.id.about_protocol:
                        url = "http://h5.gym-app.example/v1_2/app/dist/#/userAgreement";
                        WebActivity.gotoWeb(UserAboutMeActivity.this, url);
                        break;
                    case R.id.about_user_private:
                        url = "http://h5.gym-app.example/v1_2/app/dist/#/privacy";
                        WebActivity.gotoWeb(UserAboutMeActivity.this, url);
                        break;
                }
            }
        };
    }
}
