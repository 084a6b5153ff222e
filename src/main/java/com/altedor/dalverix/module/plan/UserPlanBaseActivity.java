/*
 * Abstract base for the steps of the plan flow. It reads or creates the plan model, wires the
 * back, close and step buttons, and leaves layout, extra clicks and navigation to subclasses.
 * onCreate calls getLayoutRes first and initLayout last. Close code 128 on RxBus2 finishes every
 * step that subscribed.
 */
package com.altedor.dalverix.module.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.sports.model.entity.UserPlanExtraModel;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.functions.Consumer;

// 基础Activity
public abstract class UserPlanBaseActivity extends BaseActivity {

    /**
     * Same key string as UserPlan4MActivity.extra, so both screens use one name for the model.
     */
    public final static String extra = "user_plan_extra";

    public ImageView mSetBtn;

    public UserPlanExtraModel mPlanExtraModel;


    /**
     * Opens the given step class with the model as a serializable extra under the shared key.
     */
    public static void start(Activity activity, Class<?> claz, UserPlanExtraModel extra) {
        Intent in = new Intent(activity, claz);
        in.putExtra(UserPlanBaseActivity.extra, extra);
        activity.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which need the layout's back, close and
        // step views.
        setContentView(getLayoutRes());

        mPlanExtraModel = (UserPlanExtraModel) getIntent().getSerializableExtra(extra);

        if (mPlanExtraModel != null) {
            LogUtil.e("==========onCreate==" + mPlanExtraModel.toString());
        }

        // A fresh model replaces a missing one, so subclasses and getModel never see null.
        if (mPlanExtraModel == null) {
            mPlanExtraModel = new UserPlanExtraModel();
        }

        initRxBus();

        findViewById(R.id.left_back).setOnClickListener(listener);
        findViewById(R.id.left_close).setOnClickListener(listener);

        mSetBtn = (ImageView) findViewById(R.id.plan_set_btn);
        mSetBtn.setOnClickListener(listener);
        // The step button starts disabled until a subclass calls setStepButtonEnable(true).
        mSetBtn.setEnabled(false);
        mSetBtn.setClickable(false);

        // Runs after the model and buttons are ready, so subclasses may use both.
        initLayout();
    }

    protected UserPlanExtraModel getModel() {
        return mPlanExtraModel;
    }


    /**
     * Also swaps the background image, so the selected look appears only while the button is
     * enabled.
     */
    protected void setStepButtonEnable(boolean isEnable) {
        mSetBtn.setEnabled(isEnable);
        mSetBtn.setClickable(isEnable);
        mSetBtn.setBackgroundResource(isEnable ? R.mipmap.scale_clickable_selected : R.mipmap.scale_clickable);
    }

    protected PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.left_back:
                    finish();
                    break;
                // Close does not finish directly; posting 128 makes this screen and every other
                // subscriber finish through initRxBus.
                case R.id.left_close:
                    // 通知计划流程中的页面全部退出
                    RxBus2.getIntanceBus().post(128, 12);
                    break;
                case R.id.plan_set_btn:
                    toNextActivity();
                    break;
                default:
                    // Any other id goes to processClick, so subclasses can attach this listener to
                    // their own views.
                    processClick(v);
                    break;
            }
        }
    };

    private void initRxBus() {

        // 退出时关闭
        RxBus2.getIntanceBus().doSubscribe(this, 128, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });

    }

    public abstract int getLayoutRes();

    public abstract void initLayout();

    public abstract void processClick(View item);

    /**
     * Called on a step button click, which a disabled button does not deliver, so this runs only
     * after the button is enabled.
     */
    public abstract void toNextActivity();


}
