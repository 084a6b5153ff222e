/*
 * Lets the user change their nickname in two server steps. start passes the current nickname in
 * the intent, and onCreate shows it in a farewell message. A text watcher enables the confirm
 * button while the new-name field is non-empty. Tapping the button first checks the session token
 * and signs the user out if it is empty; otherwise it asks LoginModel whether the name is free.
 * Only if that check succeeds does editNickname save the full profile with the new name. A
 * successful save updates the local user on a background thread, posts an RxBus2 event and closes
 * the screen.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.util.LoginUtil;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.text.ContainsEmojiEditText;

import java.io.IOException;

import io.reactivex.disposables.Disposable;

public class NickNameEditActivity extends BaseActivity {

    private TextView nickname_old;
    private TextView nickname_btn;
    private ContainsEmojiEditText nickname_new;
    private BaseUi mBaseUi;
    private String nicknameOldStr;
    /**
     * Intent extra key written by start and read in onCreate. If the activity is launched without
     * it, the old name is null and the message shows the text "null".
     */
    public static final String NICKNAME_EXTRA = "nickname_extra";

    public static void start(Activity activity, String nickname) {
        Intent intent = new Intent(activity, NickNameEditActivity.class);
        intent.putExtra(NICKNAME_EXTRA, nickname);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_nickname);
        nicknameOldStr = getIntent().getStringExtra(NICKNAME_EXTRA);
        initView();
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("用户昵称");
        mBaseUi.setBackAction(true);
        nickname_old.setText("原昵称“" + nicknameOldStr + "”就要远离你而去了");
        nickname_btn.setOnClickListener(listener);
    }


    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the confirm button's id is handled, so clicks from any other view do nothing.
            if (v.getId() == R.id.nickname_btn) {
                // An empty session token is treated as an expired login: the user sees a message
                // and is signed out, and no request is sent.
                if (ValidateUtil.isEmpty(UserRepository.sess_token)) {
                    ToastUtil.show(mContext.getResources().getString(R.string.login_timeout_tips));
                    LoginUtil.signOut();
                    return;
                } else {
                    //检查用户是否可以使用该昵称
                    LoginModel.checkUserNickname(2, nickname_new.getText().toString(), new HttpResult() {
                        // The response data is not read here; reaching success alone means the
                        // name may be used.
                        @Override
                        public void loadSuccess(int what, Object data) {
                            //昵称可用,执行修改昵称操作
                            editNickname();
                        }

                        @Override
                        public void loadFail(int what, Throwable data) {
                            LogUtil.e(data);
                            // An IOException is reported as a network error. Any other failure is
                            // reported as a duplicate name, whatever the server's actual reason.
                            if (data instanceof IOException) {
                                ToastUtil.show("网络异常,请重试");
                                return;
                            }
                            //昵称重复
                            ToastUtil.show("昵称重复");
                        }

                        @Override
                        public void disposable(Disposable d) {
                            addBaseDisposable(d);
                        }
                    });
                }
            }
        }
    };

    /**
     * The save call takes the whole profile, so every field except the nickname is copied from the
     * cached UserRepository.mUser, and request code 0 is passed. sex must hold an integer string,
     * or Integer.parseInt throws before any request is sent.
     */
    private void editNickname() {
        LoginModel.saveUserInfo(0, nickname_new.getText().toString(),
                Integer.parseInt(UserRepository.mUser.sex),
                UserRepository.mUser.birthday,
                UserRepository.mUser.bodyHigh,
                UserRepository.mUser.weight,
                UserRepository.mUser.sportGoal,
                UserRepository.mUser.headImg + "",
                UserRepository.mUser.gymExperience,
                new HttpResult() {
                    @Override
                    public void loadSuccess(int what, Object data) {
                        // The user returned by the server replaces the locally stored copy.
                        User mUser = (User) data;
                        ToastUtil.show("昵称修改成功");
                        //更新异步本地用户数据
                        UserRepository userRepository = new UserRepository(NickNameEditActivity.this);
                        // updatePerson runs on a new thread, and finish is called without waiting
                        // for it to complete.
                        new Thread(() -> {
                            userRepository.updatePerson(mUser);
                        }).start();
                        // Posts event 109 with payload 12 on the shared RxBus2 so that subscribers
                        // elsewhere can react to the change.
                        RxBus2.getIntanceBus().post(109, 12);
                        finish();
                    }

                    @Override
                    public void loadFail(int what, Throwable data) {
                        ToastUtil.show("昵称修改失败,请重试");
                        LogUtil.e(data);
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addBaseDisposable(d);
                    }
                });
    }

    private void initView() {
        nickname_new = (ContainsEmojiEditText) findViewById(R.id.nickname_new);
        nickname_new.addTextChangedListener(new InputTextWatcher());
        nickname_old = (TextView) findViewById(R.id.nickname_old);
        nickname_btn = (TextView) findViewById(R.id.nickname_btn);
    }

    /**
     * Besides toggling enabled, this swaps between the normal gradient background and its _alpha
     * variant, so the button's look matches its state.
     */
    public void setNicknameBtnEnable(boolean enable) {
        nickname_btn.setEnabled(enable);
        if (enable) {
            nickname_btn.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50);
        } else {
            nickname_btn.setBackgroundResource(R.drawable.bg_gradient_ff5858_ff569e_r50_alpha);
        }
    }

    class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so clearing the field disables the button and typing enables
            // it again. Whitespace-only input counts as non-empty.
            setNicknameBtnEnable(s.length() > 0);
        }
    }
}
