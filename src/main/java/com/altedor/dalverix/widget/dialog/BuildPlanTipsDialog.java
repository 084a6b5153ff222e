/*
 * Asks the user to confirm before a training plan starts. onClick handles the confirm, cancel and
 * close controls. Confirm opens either the plan goal screen or the plan introduction screen,
 * depending on setToPlan, then dismisses the dialog. If the dialog was built with isFinish,
 * confirm also finishes the host activity. Cancel shows a toast saying the plan is not advised and
 * closes the dialog. setToPlan must be called before the user taps confirm for its value to apply.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.plan.UserPlanStepGoalActivity;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.renrira.utils.ToastUtil;

public class BuildPlanTipsDialog extends BaseBuryDialog implements View.OnClickListener {

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private ImageView ivClose;
    private TextView tvOk;
    private TextView tvCancel;

    private Context mContext;
    private Activity mActivity;
    private boolean mToPlan;
    /**
     * When true, confirming also finishes the host activity.
     */
    private boolean mIsfinish;

    public BuildPlanTipsDialog(@NonNull Context context) {
        // By default the host activity stays open after confirm.
        this(context,false);
    }

    public BuildPlanTipsDialog(@NonNull Context context, boolean isFinish) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.build_plan_tips_dialog);
        mContext = context;
        // Must be an Activity; onClick also casts mContext to navigate and to finish it.
        mActivity = (Activity) context;
        mIsfinish = isFinish;
        init();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
    }


    private void init() {
        ivClose = findViewById(R.id.iv_close);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        ivClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Chooses the confirm target: true opens UserPlanStepGoalActivity, and false (the default)
     * opens the introduction screen.
     */
    public void setToPlan(boolean toPlan) {
        mToPlan = toPlan;
    }


    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                if (mToPlan){
                    UserPlanStepGoalActivity.start((Activity) mContext,true);
                }else {
                    // 智能训练计划
                    UserPlanStepIntroduceActivity.startInDialog(mContext);
                }
                // dismiss runs before finish because dismiss is skipped once isFinishing is true;
                // in the opposite order the dialog would stay on screen.
                dismiss();
                if (mIsfinish){
                    ((Activity) mContext).finish();
                }
                break;
            case R.id.tv_cancel:
                // The toast explains that the plan does not suit the user's current condition and
                // suggests lighter activities, then the dialog closes.
                ToastUtil.show("你目前的状况不适合开始[智能训练计划],建议可以换一些更轻松的活动方式.");
                dismiss();
                break;
            default:
                break;

        }
    }
}
