/*
 * Sends the app's account, payment-password, profile, feedback, facility-fault, messaging-account
 * and face-capture requests to the server. Each method builds a String-to-String parameter map and
 * calls the matching HttpServerApi endpoint from the HttpUtils singleton. It then applies
 * SwitchSchedulers.applySchedulers(), subscribes, and passes results and errors to the caller's
 * HttpResult, tagged with the requestID. Apart from refreshUserInfo, each method then hands its
 * Disposable to httpResult.disposable. Session values come from UserRepository statics (userId,
 * mUser, sess_token), read when the map is built, so the cached user must be in place before
 * calling.
 */
package com.altedor.dalverix.module.user.model;

import android.support.annotation.NonNull;

import com.altedor.dalverix.BuildConfig;
import com.altedor.dalverix.base.network.HttpServerApi;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.SwitchSchedulers;
import com.renrira.utils.ContextUtils;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PhoneInfoUtil;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class LoginModel {

    /**
     * Value of signIn that makes userLogin add the signIn parameter. Any other value, such as the
     * -1 that the four-argument overload passes, leaves it out.
     */
    public static final int userLoginSignIn = 1; //签到

    /**
     * 获取验证码
     */
    public static void getHttpVerifyCode(int requestID, String smsType, String phoneNum, @NonNull HttpResult httpResult) {
        // The double-brace map is an anonymous HashMap subclass whose put calls run while it is
        // being constructed, on the calling thread, so phoneNum and smsType are captured before
        // the request is made. Success is forwarded with an extra true argument, unlike
        // userRigister, which uses the two-argument loadSuccessImpl.
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .sendendSMS(new HashMap<String, String>() {
                    {
                        put("mobile", phoneNum);
                        put("smsType", smsType);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        // Handing the Disposable to httpResult gives the owner of that result a handle on the
        // running request. This method keeps no reference of its own.
        httpResult.disposable(disposable);
    }

    /**
     * 用户注册
     */
    public static void userRigister(int requestID, String mobile, String verification, String password,
                                    @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .userRigister(new HashMap<String, String>() {
                    {
                        put("mobile", mobile);
                        put("verification", verification);
                        put("password", password);
                        // The app version and a fixed app_name of gym go with every registration.
                        // PhoneInfoUtil.AppVersion is read when the map is built, not when the
                        // response arrives.
                        put("version", PhoneInfoUtil.AppVersion);
                        put("app_name", "gym");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 设置支付密码时获得短信验证码
     */
    public static void setPaymentPwdSms(int requestID, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .setPaymentPwdSms(new HashMap<String, String>() {
                    {
                        // Reads userId through UserRepository.mUser, so mUser must be non-null.
                        // The put runs synchronously during this call, so a missing cached user
                        // throws a NullPointerException in the caller before any request starts.
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 重置支付密码时获得短信验证码
     */
    public static void resetPayVerifyCode(int requestID, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .resetPaymentPwdSms(new HashMap<String, String>() {
                    {
                        // Same body as setPaymentPwdSms but a different endpoint, and success is
                        // forwarded without the extra true argument.
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 设置支付密码
     */
    public static void setPaymentPwd(int requestID, String verificationCode, String paymentPwd,
                                     @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .setPaymentPwd(new HashMap<String, String>() {
                    {
                        // Sends the cached userId plus the code and new password the caller
                        // supplies. Nothing here checks them, so empty strings reach the server
                        // unchanged.
                        put("userId", UserRepository.mUser.userId);
                        put("verificationCode", verificationCode);
                        put("paymentPwd", paymentPwd);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 重置支付密码
     */
    public static void resetPaymentPwd(int requestID, String verificationCode, String paymentPwd,
                                       @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .resetPaymentPwd(new HashMap<String, String>() {
                    {
                        // Same parameter set as setPaymentPwd, sent to the reset endpoint, with
                        // success forwarded through the two-argument loadSuccessImpl.
                        put("userId", UserRepository.mUser.userId);
                        put("verificationCode", verificationCode);
                        put("paymentPwd", paymentPwd);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 更新用户信息
     */
    public static void refreshUserInfo() {
        // No HttpResult is taken here. The response is handled inline, and the Disposable returned
        // by subscribe is not kept, so no caller holds a handle on this request.
        HttpUtils.getInstance().
                getApiServer(HttpServerApi.class)
                .refreshUserInfo(new HashMap<String, String>() {
                    {
                        // Uses the static UserRepository.userId rather than mUser.userId, so
                        // building this map does not dereference the cached User object.
                        put("userId", UserRepository.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(response -> {
                    //查询结果回调
                    if (response.isSuccess()) {
                        // The database write runs on a new thread, so the subscriber callback
                        // returns without waiting for it. A new UserRepository is built from
                        // ContextUtils.getContext() on each refresh.
                        new Thread(() -> {
                            User user = (User) response.data;
                            // A successful response with null data leaves the stored user
                            // untouched.
                            if (user != null) {
                                new UserRepository(ContextUtils.getContext()).updatePerson(user);
                            }
                        }).start();
                    } else if (ValidateUtil.isNotEmpty(response.message)) {
                        // A failed response shows its message only when ValidateUtil.isNotEmpty
                        // accepts it; otherwise the failure passes silently.
                        ToastUtil.show(response.message);
                    }
                }, e -> {
                    // Request errors are only logged, so a failed refresh leaves the local user as
                    // it was and shows nothing to the user.
                    LogUtil.e(e);
                });
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(int requestID, HttpResult httpResult) {
        // Calls the same refreshUserInfo endpoint as refreshUserInfo() but hands the response to
        // the caller instead of storing it. Errors are reported through loadFail rather than
        // loadFailImpl.
        Disposable disposable = HttpUtils.getInstance().
                getApiServer(HttpServerApi.class)
                .refreshUserInfo(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        ex -> httpResult.loadFail(requestID, ex));
        httpResult.disposable(disposable);
    }

    /**
     * 用户登录
     */
    public static void userLogin(int requestID, String mobile, String password
            , @NonNull HttpResult httpResult) {
        // Passes -1 as signIn, so the request carries only mobile and password.
        userLogin(requestID, -1, mobile, password, httpResult);
    }

    /**
     * 用户登录
     */
    public static void userLogin(int requestID, int signIn, String
            mobile, String password, @NonNull HttpResult httpResult) {
        // Forwards through loadSuccess and loadFail, not the Impl variants that most other
        // requests here use.
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .userLogin(new HashMap<String, String>() {
                    {
                        // Example: a signIn of 1 equals userLoginSignIn, so the map gets
                        // signIn="1" plus mobile and password. A signIn of -1 or 0 sends just the
                        // two credentials.
                        if (signIn == userLoginSignIn) {
                            put("signIn", "" + userLoginSignIn);
                        }
                        put("mobile", mobile);
                        put("password", password);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccess(requestID, data),
                        throwable -> httpResult.loadFail(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 用户退出
     */
    public static void userLogOut(@NonNull HttpResult httpResult) {
        // There is no requestID parameter; both callbacks report 0 as the request id, which
        // callers that tell requests apart by id will see for logout.
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .logOut(new HashMap<String, String>() {
                    {
                        // Logout sends both the session token and the cached mUser's userId, so
                        // mUser must be set. Both values are read when the map is built.
                        put("sessToken", UserRepository.sess_token);
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(0, data, true),
                        throwable -> httpResult.loadFailImpl(0, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 重置密码
     */
    public static void resetPwd(int requestID, String phoneNum, String verification,
                                String password, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .resetPwd(new HashMap<String, String>() {
                    {
                        // Identifies the account by mobile rather than by the cached user, so no
                        // logged-in user is read. The code goes under verifyCode here, whereas
                        // userRigister sends it under verification.
                        put("mobile", phoneNum);
                        put("verifyCode", verification);
                        put("password", password);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 修改密码
     */
    public static void resetPassword(int requestID, String passwordOld, String
            password, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .resetPassword(new HashMap<String, String>() {
                    {
                        // The account is identified only by the session token, with no userId. If
                        // sess_token is null, the map holds null for that key.
                        put("newPwd", password);
                        put("oldPwd", passwordOld);
                        put("sessToken", UserRepository.sess_token);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    //获取反馈类型列表
    public static void suggestTypeList(int requestID, @NonNull HttpResult httpResult) {
        // The empty initializer block sends an empty parameter map.
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .suggestTypeList(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 门店设备列表
     *
     * @param facilityClassify 设备类型
     * @param storeId          门店id
     */
    public static void troubleGetFacilitylist(int requestID, String facilityClassify, String storeId
            , @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .troubleGetFacilitylist(new HashMap<String, String>() {
                    {
                        put("facilityClassify", facilityClassify);
                        put("storeId", storeId);
                        // Requests page 1 with size 10000 in a single call; nothing here asks for
                        // further pages.
                        put("page", "1");
                        put("size", "10000");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }


    /**
     * Fetches facility types with abnormalType fixed to "1". The caller supplies only the request
     * id and the result handler.
     */
    public static void troubleGetFacilityTypelist(int requestID, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .troubleGetFacilityTypelist(new HashMap<String, String>() {
                    {
                        put("abnormalType", "1");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }


    //设施故障反馈
    public static void troubleUpdate(int requestID, String storeId, String storeName
            , String facilityId, int facilityKind, String facilityType, String facilityName, String abnormalCode,
                                     String abnormalType, String abnormalDescribe, String abnormalPic
            , @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .troubleUpdate(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                        put("storeName", storeName);
                        put("facilityId", facilityId);
                        // facilityKind is an int, so it is turned into a string by concatenation:
                        // 3 becomes "3". The String fields go in as given, nulls included.
                        put("facilityKind", facilityKind + "");
                        put("facilityType", facilityType);
                        put("facilityName", facilityName);
                        put("abnormalCode", abnormalCode);
                        put("abnormalType", abnormalType);

                        put("abnormalDescribe", abnormalDescribe);
                        // userId comes from mUser here but from the static UserRepository.userId
                        // in suggestSubmit, so this call needs the cached User object.
                        put("userId", UserRepository.mUser.userId);
                        put("abnormalPic", abnormalPic);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    //城市列表
    public static void suggestCityList(int requestID, @NonNull HttpResult httpResult) {

        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .suggestCityList(new HashMap<String, String>() {
                    {
                        // Passes the static userId. The response goes to the caller without
                        // processing here.
                        put("userId", UserRepository.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    //意见反馈提交
    public static void suggestSubmit(int requestID, int type, String storeId, String content, String storeName, String picUrl, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .suggestSubmit(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        // type is sent as its decimal string, so 2 becomes "2". storeName and
                        // picUrl go in as given, so a null picture URL puts a null value in the
                        // map.
                        put("type", type + "");
                        put("storeId", storeId);
                        put("content", content);
                        put("storeName", storeName);
                        put("picUrl", picUrl);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data, true),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }


    /**
     * Sends only the nickname and forwards the answer to the caller without interpreting it here.
     */
    public static void checkUserNickname(int requestID, String nickname, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .checkUserNickname(new HashMap<String, String>() {
                    {
                        put("nickname", nickname);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 保存用户信息
     *
     * @param head_img 头像地址
     */
    public static void saveUserInfo(int requestID, String nickname, int sex, String birthday, String height, String weight,
                                    String target, String head_img, int gymExperience
            , @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .saveUserInfo(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        //昵称
                        if (ValidateUtil.isNotEmpty(nickname)) {
                            put("nickname", nickname);
                        } else {
                            put("nickname", "");
                        }
                        put("sex", sex + "");
                        // Turns a date written with Chinese year, month and day markers into dash
                        // form: "1990年5月3日" becomes "1990-5-3", with single-digit parts left
                        // unpadded. birthday must be non-null, or replace throws.
                        put("birthday", birthday.replace("年", "-").replace("月", "-").replace("日", ""));
                        // height and weight are already Strings, so + "" changes nothing, except
                        // that a null becomes the text "null".
                        put("height", height + "");
                        put("weight", weight + "");
                        put("sportGoal", target);
                        put("appName", "gym");
                        // appName and userType have fixed values on every save made through this
                        // method.
                        put("userType", "1");
                        put("gymExperience", gymExperience + "");
                        // Because of the concatenation, a null session token is sent as the text
                        // "null" rather than left out.
                        put("sessToken", UserRepository.sess_token + "");
                        //头像链接
                        if (ValidateUtil.isNotEmpty(head_img)) {
                            put("headImg", head_img);
                        } else {
                            // When no new avatar is given, the cached user's current headImg is
                            // sent, or an empty string if there is none, so the server keeps the
                            // existing avatar rather than clearing it.
                            put("headImg", UserRepository.mUser.headImg == null ? "" : UserRepository.mUser.headImg);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * Reuses the saveUserInfo endpoint with just userId and alertSign "2", so none of the profile
     * fields go with this request.
     */
    public static void saveUserInfoFirstLogin(int requestID, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .saveUserInfo(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("alertSign", "2");//首次登录弹窗
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 获得im帐号
     */
    public static void getIM_info(int requestID, @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .getTIM_Info(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        // Picks the messaging environment from the build flag: "gym" when
                        // BuildConfig.SERVER_HOST_PRODUCT is true, otherwise "test". userId is
                        // read through mUser, so a cached User must exist.
                        put("env", BuildConfig.SERVER_HOST_PRODUCT ? "gym" : "test");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }

    /**
     * 人脸采集
     */
    public static void faceCollect(int requestID, String faceUrl
            , @NonNull HttpResult httpResult) {
        Disposable disposable = HttpUtils.getInstance()
                .getApiServer(HttpServerApi.class)
                .faceCollect(new HashMap<String, String>() {
                    {
                        // Sends faceUrl with imageType "URL", so only a reference to the image,
                        // not its bytes, travels in this request. The userId is read through
                        // mUser.
                        put("userId", UserRepository.mUser.userId);
                        put("image", faceUrl);
                        put("imageType", "URL");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(data -> httpResult.loadSuccessImpl(requestID, data),
                        throwable -> httpResult.loadFailImpl(requestID, throwable)
                );
        httpResult.disposable(disposable);
    }
}
