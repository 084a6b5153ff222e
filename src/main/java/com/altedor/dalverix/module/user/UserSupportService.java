/*
 * Support screen with four entries sharing one click listener. onNoDoubleClick dispatches on the
 * view id to open chat through TIM_APP, to show a confirm dialog whose confirm button dials the
 * support line, to open the FAQ page in WebActivity, or to start SuggestActivity.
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
import com.altedor.dalverix.module.openim.TIM_APP;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

public class UserSupportService extends BaseActivity {
    private BaseUi mBaseUi;

    /**
     * Starts the screen with no extras; onCreate needs none.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserSupportService.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_service);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("客服大厅");
        mBaseUi.setBackAction(true);

        // All four entries share one listener, which dispatches on the clicked view's id.
        findViewById(R.id.item_1).setOnClickListener(listener);
        findViewById(R.id.item_2).setOnClickListener(listener);
        findViewById(R.id.input_view).setOnClickListener(listener);
        findViewById(R.id.item_4).setOnClickListener(listener);
    }

    /**
     * As a field initializer, this is built before onCreate runs, so the listener is already
     * non-null when the entries are wired.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.item_1://助手
                    TIM_APP.goIm();
                    break;
                case R.id.item_2://咨询热线
                    // Arguments in order: message, null, cancel label, confirm label, a false
                    // flag, the host activity and the callback. Only the confirm button does
                    // anything extra here.
                    DialogUtil.showConfirmDialog("示例健身房为您提供咨询热线服务，服务时间8:00-20:00",
                            null,
                            "暂不需要",
                            "立即拨打",
                            false,
                            UserSupportService.this,
                            new ConfirmDialog.OnDialogCallbackAdapter() {
                                @Override
                                public void onConfirm() {
                                    // The adapter's own onConfirm runs first; dialing follows.
                                    super.onConfirm();
                                    PublicFunction.dialTelephone(UserSupportService.this, "000-00000000");
                                }
                            });
                    break;
                case R.id.input_view://常见问题
                    // Opens a fixed FAQ address in the app's WebActivity.
                    WebActivity.gotoWeb(UserSupportService.this, "http://h5.fitness.example/v1_2/app/dist/#/faq/");
                    break;
                case R.id.item_4://投诉建议
                    SuggestActivity.start(UserSupportService.this);
                    break;

            }
        }
    };
}
