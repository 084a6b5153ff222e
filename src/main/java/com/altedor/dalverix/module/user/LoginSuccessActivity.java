/*
 * Shows a welcome screen after login with the user's id as a member number, loops two decorative
 * animations and plays three text panels one after another before opening ScaleRulerActivity. The
 * robot image bobs up and down and the background pulses in opacity without end, separately from
 * the panel sequence. The panels are chained through animation listeners. When one panel's set
 * ends, a 3000 ms delayed task hides that panel and starts the next one. The third panel's task
 * opens ScaleRulerActivity and finishes this screen, and the skip button takes the same exit at
 * any time.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.renrira.database.UserRepository;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;

public class LoginSuccessActivity extends BaseActivity {
    private int item = 1;

    private AnimationSet animationSet, animationSet1, animationSet2, animationSet3;
    public static final String KEY_TYPE = "KEY_TYPE";
    private String mSendType;

    /**
     * Puts sendType into the intent under KEY_TYPE, and onCreate reads it back into mSendType.
     */
    public static void start(Activity act, String sendType) {
        Intent intent = new Intent(act, LoginSuccessActivity.class);
        intent.putExtra(KEY_TYPE, sendType);
        act.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_success_main);
        StatusBarCompat.setStatusBarColor(this, 0xffffff);
        mSendType = getIntent().getStringExtra(KEY_TYPE);
        // The skip button leaves at once for the same screen the third panel leads to.
        findViewById(R.id.btn_ignore).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ScaleRulerActivity.start(LoginSuccessActivity.this);
                finish();
            }
        });
        TextView mDesCount = findViewById(R.id.login_success_des_count);
        // Reads the id from UserRepository.mUser, so a logged-in user must already be stored there
        // when this screen is created.
        mDesCount.setText("第" + UserRepository.mUser.id + "号会员");
        animationBg = findViewById(R.id.login_success_bg);
        animationRobot = findViewById(R.id.login_success_robot);


        animation1 = findViewById(R.id.login_success_des_1);
        animation2 = findViewById(R.id.login_success_des_2);
        animation3 = findViewById(R.id.login_success_des_3);
        // The x offset stays at 0 while y moves from 0 to 10 dp converted to pixels; ABSOLUTE mode
        // makes the y values count as pixels instead of fractions of the view size.
        TranslateAnimation robotAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, //从自身的x轴从0变换到
                Animation.ABSOLUTE, 0,//修改成这种模式，下面的数值才会生效，是像素点
                Animation.ABSOLUTE, DisplayUtil.dip2px(animationRobot.getContext(), 10)
        );
        robotAnim.setDuration(2000);
        robotAnim.setFillAfter(true);
        robotAnim.setFillBefore(true);
        // REVERSE with INFINITE repeats moves the robot down 10 dp over 2000 ms, then back up over
        // the next 2000 ms, and keeps doing so.
        robotAnim.setRepeatMode(Animation.REVERSE);
        robotAnim.setRepeatCount(Animation.INFINITE);
        animationRobot.startAnimation(robotAnim);

        // Fades the background between 30% and full opacity, taking 1000 ms each way.
        AlphaAnimation alpha = new AlphaAnimation(0.3f, 1);
        alpha.setDuration(1000);
        alpha.setFillAfter(true);
        alpha.setFillBefore(true);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        animationBg.startAnimation(alpha);


        // Each XML resource must have a set as its root, or the cast throws ClassCastException;
        // the three sets drive panels 1, 2 and 3 in that order.
        animationSet1 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.login_success_animation_set);
        animationSet2 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.login_success_animation_set1);
        animationSet3 = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.login_success_animation_set2);
        animationSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//动画开始时触发
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束时触发
                // Waits 3000 ms after panel 1's set ends, then clears and hides panel 1 and shows
                // and animates panel 2, whose own listener continues the chain.
                animation1.postDelayed(() -> runOnUiThread(() -> {
                    animation1.clearAnimation();
                    animation1.setVisibility(View.INVISIBLE);
                    animation2.setVisibility(View.VISIBLE);
                    animation2.startAnimation(animationSet2);
                }), 3000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {//动画重复时触发
            }
        });
        animationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//动画开始时触发
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束时触发
                // Same 3000 ms pause, handing over from panel 2 to panel 3.
                animation2.postDelayed(() -> runOnUiThread(() -> {
                    animation2.clearAnimation();
                    animation2.setVisibility(View.INVISIBLE);
                    animation3.setVisibility(View.VISIBLE);
                    animation3.startAnimation(animationSet3);
                }), 3000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {//动画重复时触发
            }
        });
        animationSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//动画开始时触发
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束时触发
                // This is the last link. The whole run takes the three set durations plus 9000 ms
                // of pauses before the screen moves on.
                animation3.postDelayed(() -> runOnUiThread(() -> {
                    ScaleRulerActivity.start(LoginSuccessActivity.this);
                    LoginSuccessActivity.this.finish();
                }), 3000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {//动画重复时触发
            }
        });
        // Starting panel 1 begins the chain; panels 2 and 3 are started only from the listeners
        // above.
        animation1.startAnimation(animationSet1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whichever panel animation is still running when the screen is destroyed.
        animation1.clearAnimation();
        animation2.clearAnimation();
        animation3.clearAnimation();
    }

    @Override
    protected boolean onBackUp() {
        // Returns true in every case; the base class decides what that result means for back
        // navigation.
        return true;
    }

    private LinearLayout animation1, animation2;
    private TextView animation3;
    private ImageView animationBg, animationRobot;
}
