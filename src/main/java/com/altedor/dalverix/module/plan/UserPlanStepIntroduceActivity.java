/*
 * Shows the introduction step of plan building: one large image and a button that moves on to the
 * goal step. The step button is enabled as soon as the layout is set up, because nothing has to be
 * chosen on this screen.
 */
package com.altedor.dalverix.module.plan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.dialog.BuildPlanTipsDialog;
import com.renrira.glideimageview.BigImageView;
import com.renrira.utils.PerfectClickListener;

/**
 * 计划介绍
 */
public class UserPlanStepIntroduceActivity extends UserPlanBaseActivity {

    /**
     * Only shows BuildPlanTipsDialog and does not open this activity; startInDialog is the method
     * that starts it with an Intent.
     */
    public static void start(Context context) {
        BuildPlanTipsDialog buildPlanTipsDialog = new BuildPlanTipsDialog(context);
        buildPlanTipsDialog.show();
    }

    public static void startInDialog(Context context) {
        Intent intent = new Intent(context, UserPlanStepIntroduceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        findViewById(R.id.left_back).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.left_back_iv)).setImageResource(R.mipmap.plan_left_back_res);
        // Close and the plan_set_btn button are hidden with INVISIBLE, which keeps their layout
        // space; plan_set_btn_1 is the button this screen uses.
        findViewById(R.id.left_close).setVisibility(View.INVISIBLE);
        findViewById(R.id.plan_set_btn).setVisibility(View.INVISIBLE);

        findViewById(R.id.plan_set_btn_1).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toNextActivity();
            }
        });

        BigImageView bigImageView = findViewById(R.id.team_detail_class_img);
        // The image is sized through the view's existing LinearLayout params, so the view must sit
        // in a LinearLayout for this cast to hold.
        bigImageView.setImage(R.mipmap.make_plan_pre_introduce, (LinearLayout.LayoutParams) bigImageView.getLayoutParams(), 40);

        setStepButtonEnable(true);
    }

    @Override
    public void toNextActivity() {
        // Passes isUser true, so the goal step opens directly rather than through the tips dialog.
        UserPlanStepGoalActivity.start(this, true);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_introduce;
    }
}
