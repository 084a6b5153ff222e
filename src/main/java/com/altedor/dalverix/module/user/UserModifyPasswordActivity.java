/*
 * Shows a screen titled for changing the password, with a back action and one clickable item whose
 * tap only shows a toast.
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
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

//修改密码
public class UserModifyPasswordActivity extends BaseActivity {

    private static final int selected_image = 0x104;

    private BaseUi mBaseUi;

    private View mItem1;

    /**
     * Opens this screen from any Activity, passing no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserModifyPasswordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_password);
        // initView must run first, because mItem1 is null until findViewById assigns it.
        initView();

        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("修改密码");
        mBaseUi.setBackAction(true);
        // The listener field is initialised when the activity is constructed, so it is already set
        // by the time onCreate runs.
        mItem1.setOnClickListener(listener);
    }

    private void initView() {
        mItem1 = findViewById(R.id.item_1);
    }

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.item_1:
                    ToastUtil.show("密码修改");
                    break;
            }
        }
    };

}
