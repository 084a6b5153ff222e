/*
 * A confirmation screen shown after signing in to a class. Two seconds after onCreate it opens
 * AppointmentUseActivity for the class id, passing mode 3 for class type 2 and mode 2 for every
 * other type, and then finishes itself. With a class id of 0 it stays open, and onDestroy drops
 * the pending redirect.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;

public class SignSuccessActivity extends BaseActivity {


    private int mClassType;
    private int mClassId;
    private static final String KeyClassType="key_class_type";
    private static final String KeyClassId="key_class_id";
    /**
     * The delayed redirect is posted on this handler so that onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    public static void start(Activity activity, int classId, int classType){
        Intent intent = new Intent(activity, SignSuccessActivity.class);
        intent.putExtra(KeyClassId, classId);
        intent.putExtra(KeyClassType, classType);
        activity.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        BaseUi ui = new BaseUi(this);
        ui.setBackAction(true);
        // Missing extras fall back to type 1 and id 0; id 0 later suppresses the redirect.
        mClassType = getIntent().getIntExtra(KeyClassType, 1);
        mClassId = getIntent().getIntExtra(KeyClassId, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mClassId==0){
                    return;
                }
                if(mClassType==2){
                    AppointmentUseActivity.start(SignSuccessActivity.this,mClassId+"", 3);
                }else {
                    AppointmentUseActivity.start(SignSuccessActivity.this,mClassId+"", 2);
                }
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending two-second runnable so it cannot start a new activity after this one
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
