/*
 * Shows the signed-in user's profile from UserRepository.mUser. onCreate finds the rows, gives
 * five clickable views one PerfectClickListener that forwards to onClickView by view id,
 * subscribes to bus event 109 to redraw, and draws once. showUser fills the avatar and the
 * right-hand texts from the stored user each time it runs. Sign-out asks for confirmation, sends
 * the logout request and lets logoutResult finish it.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.LoginUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.CommonSettingItemView;

import io.reactivex.disposables.Disposable;

/**
 * The user's profile: avatar, nickname, mobile, login and pay password, face record, and signing
 * out. Each row leads to its edit screen; the rows follow the stored user (bus 109).
 */
public class UserInfoActivity extends BaseActivity {

    private ImageView mAvatar;
    /**
     * mMobile is only written by showUser; it gets no click listener, so the mobile row does
     * nothing when tapped.
     */
    private CommonSettingItemView mNickname, mMobile, mPayPassword, mFace;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        BaseUi ui = new BaseUi(this);
        ui.setTitle("个人信息");
        ui.setBackAction(true);
        mAvatar = findViewById(R.id.user_info_avatar);
        mNickname = findViewById(R.id.user_info_nickname);
        mMobile = findViewById(R.id.user_info_mobile);
        mPayPassword = findViewById(R.id.user_info_pay_password);
        mFace = findViewById(R.id.user_info_face);
        // One listener for all clickable rows; taps reach onClickView only through
        // onNoDoubleClick.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickView(v);
            }
        };
        mNickname.setOnClickListener(listener);
        mPayPassword.setOnClickListener(listener);
        mFace.setOnClickListener(listener);
        // The password and logout rows are not kept as fields because only their clicks are
        // needed.
        findViewById(R.id.user_info_password).setOnClickListener(listener);
        findViewById(R.id.user_info_logout).setOnClickListener(listener);
        // The bus payload is ignored; any 109 event just rereads UserRepository.mUser. The
        // subscription is tied to this activity and made before the first draw.
        RxBus2.getIntanceBus().doSubscribe(this, 109, Integer.class, i -> showUser());
        showUser();
    }

    private void showUser() {
        // Reads the shared static user on each call instead of caching it, so edits saved
        // elsewhere show after a 109 event; mUser must be non-null here or the first field access
        // throws.
        User user = UserRepository.mUser;
        ImageLoader.loadHeadImageCircleCrop(user.headImg, mAvatar);
        mNickname.setRightContent(user.nickname);
        mMobile.setRightContent(user.mobile);
        // These two rows show a set or unset label chosen by the user's flags, never the
        // underlying value.
        mPayPassword.setRightContent(user.hasPayPassword() ? "已设置" : "未设置");
        mFace.setRightContent(user.isFaceCollect() ? "已录入" : "未录入");
    }

    private void onClickView(View v) {
        // Any id not listed is ignored.
        switch (v.getId()) {
            case R.id.user_info_nickname:
                // The current nickname is passed along to the edit screen.
                NickNameEditActivity.start(this, UserRepository.mUser.nickname);
                break;
            case R.id.user_info_password:
                PasswordResetActivity.start(this);
                break;
            case R.id.user_info_pay_password:
                PasswordPayMidActivity.start(this);
                break;
            case R.id.user_info_face:
                FaceLivenessUserInfoActivity.start(this);
                break;
            case R.id.user_info_logout:
                // No message body; cancelable true lets both back and an outside tap dismiss it,
                // and only the confirm button sends the logout request.
                DialogUtil.showConfirmDialog("确定退出登录吗？", null, "取消", "退出", true, this,
                        new ConfirmDialog.OnDialogCallbackAdapter() {
                            @Override
                            public void onConfirm() {
                                // The request reports to logoutResult.
                                LoginModel.userLogOut(logoutResult);
                            }
                        });
                break;
        }
    }

    /** The local sign-out follows the server's answer, whatever it is. */
    private HttpResult logoutResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            LoginUtil.signOut();
        }

        @Override
        public void loadFail(int what, Throwable e) {
            LoginUtil.signOut();
        }

        @Override
        public void disposable(Disposable d) {
            // The logout subscription joins the base activity's disposables like the other
            // requests.
            addBaseDisposable(d);
        }
    };
}
