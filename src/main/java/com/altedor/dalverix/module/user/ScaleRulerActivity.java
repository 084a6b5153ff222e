/*
 * Runs a six-step profile setup flow whose current step and inputs live in ScaleRulerUi. Button
 * clicks go through onDoubleClick, which advances the step by step number. Step 1 moves on only
 * after the server accepts the nickname, and step 2 only after a gender confirmation. Step 5
 * starts face recognition, and a later Integer event on bus channel 135 triggers the profile save.
 * A successful save writes the user locally on a background thread and then shows step 6. All
 * three requests share one callback, told apart by request code. Back moves one step back within
 * steps 2 to 5.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.plan.model.entity.PlanRankList;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.ui.ScaleRulerUi;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.LoginUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.scaleruler.utils.DrawUtil;

import io.reactivex.disposables.Disposable;

public class ScaleRulerActivity extends BaseActivity {
    private ScaleRulerUi scaleRulerUi;

    /**
     * These three request codes let the shared httpResult tell the nickname check, the profile
     * save and the rank-list fetch apart.
     */
    private static final int httpResult_checkUserNickname = 0x100;
    private static final int httpResult_saveUserInfo = 0x101;
    private static final int httpResult_RankList = 0x102;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ScaleRulerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_scale_ruler);

        DrawUtil.resetDensity(this);

        scaleRulerUi = new ScaleRulerUi(this);
        scaleRulerUi.setViewClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ScaleRulerActivity.this.onDoubleClick(v);
            }
        });

        // The rank list is fetched at creation so that step 5's choices are ready; its result goes
        // to setStep5Data.
        StoreModel.planRankGetListByParam(httpResult_RankList,httpResult);
        initRxBus();
    }

    private void initRxBus() {
        //评级选择
        RxBus2.getIntanceBus().doSubscribe(this, 135, Integer.class, integer -> {
            if (scaleRulerUi.processDegree()) {
                updateInfo();
            }
        });
    }

    private void onDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                stepBack();
                break;
            case R.id.set_btn:
            // Both buttons run the same step switch, so they advance the flow the same way.
            case R.id.step_6_btn:
                switch (scaleRulerUi.getStep()) {
                    case 1:
                        //昵称步骤
                        if (scaleRulerUi.processOneStep()) {
                            // The step stays at 1 here; it becomes 2 only in loadSuccess for the
                            // nickname check.
                            LoginModel.checkUserNickname(httpResult_checkUserNickname, scaleRulerUi.getUserNickname(), httpResult);
                        }
                        break;
                    case 2:
                        DialogUtil.showConfirmDialog("性别设定后无法更改，是否确定?", null,
                                "再想想", "确定", false, ScaleRulerActivity.this, new ConfirmDialog.OnDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // Only confirming advances the step; either dismissal
                                        // leaves the user on step 2.
                                        scaleRulerUi.setStep(3);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                        break;
                    case 3:
                        scaleRulerUi.setStep(4);
                        break;
                    case 4:
                        scaleRulerUi.setStep(5);
                        break;
                    case 5:
                        //人脸识别
                        FaceLivenessScaleActivity.start(ScaleRulerActivity.this);
                        break;
                    case 6:
                        MainActivity.start(ScaleRulerActivity.this);
                        finish();
                        break;
                }
                break;
            case R.id.user_birthday:
                // Hides the keyboard opened for the nickname field before the birthday picker
                // appears.
                PublicFunction.hideKeyboard(this, scaleRulerUi.getUserNicknameView());
                scaleRulerUi.setBirthDaySelected();
                break;
            case R.id.user_sex_boy:
            case R.id.user_sex_boy_c:
                scaleRulerUi.sexSelected(true);
                break;
            case R.id.user_sex_girl:
            case R.id.user_sex_girl_c:
                scaleRulerUi.sexSelected(false);
                break;
            default:
                break;
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            if (requestCode == httpResult_saveUserInfo) {
                UserRepository userRepository = new UserRepository(ScaleRulerActivity.this);
                User user = (User) object;
                // The database write runs off the main thread. Step 6 and its data are then set
                // back on the UI thread from the returned user.
                new Thread(() -> {
                    userRepository.updatePerson(user);
                    runOnUiThread(() -> {
                        scaleRulerUi.setStep(6);
                        scaleRulerUi.setStep6Data(user);
                    });
                }).start();
            } else if (requestCode == httpResult_checkUserNickname) {
                scaleRulerUi.setStep(2);
            }else if(requestCode==httpResult_RankList){
                scaleRulerUi.setStep5Data((PlanRankList) object);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            // Failures are only logged and the step stays unchanged, so a rejected nickname keeps
            // the user on step 1.
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateInfo() {
        // Without a session token nothing is sent; the user is told the login expired and is
        // signed out.
        if (ValidateUtil.isEmpty(UserRepository.sess_token)) {
            ToastUtil.show(mContext.getResources().getString(R.string.login_timeout_tips));
            LoginUtil.signOut();
        } else {
            LoginModel.saveUserInfo(httpResult_saveUserInfo, scaleRulerUi.getUserNickname(),
                    scaleRulerUi.getSex(), scaleRulerUi.getBirday(),
                    (int) (scaleRulerUi.getHeight() * 10) + "", (int) (scaleRulerUi.getWeight() * 1000) + "", "",
                    "",scaleRulerUi.getDegree(), httpResult
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed while stepBack can move to an earlier step; otherwise the default back
        // behaviour runs.
        boolean stepback = stepBack();
        if (stepback) return;
        super.onBackPressed();
    }

    private boolean stepBack() {
        int step = scaleRulerUi.getStep();
        // Steps 1 and 6 return false, so back leaves the activity. For example, step 4 goes back
        // to 3 and returns true.
        if (step <= 1 || step >= 6) {
            return false;
        }
        scaleRulerUi.setStep(step - 1);
        return true;
    }
}
