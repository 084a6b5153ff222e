/*
 * Scanner screen that turns a decoded QR string into an action by asking the server what the code
 * means, then routing on the returned equipmentType. startZxing asks for the camera permission
 * before launching it, and resultQr checks the text and the network. getQrcodeInfo fetches a
 * Zxingbean and toProcessQr dispatches it to screens, dialogs or the door flow. The door flow runs
 * confirm dialogs, then cancelOrder where needed, then applyForOpenDoor. Most failures end in
 * resetCamera so the user can scan again. Every request is tracked through addBaseDisposable and
 * cancelled in onDestroy, along with the loading dialog and the RxBus2 subscription.
 */
package com.altedor.dalverix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.activity.CaptureActivity;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.network.HttpServerApi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.ConfirmActivity;
import com.altedor.dalverix.module.home.TeamListActivity;
import com.altedor.dalverix.module.home.TeamTrainingDetailActivity;
import com.altedor.dalverix.module.home.TrainingListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.altedor.dalverix.module.sports.SignSuccessActivity;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.sports.model.entity.FaceCompare;
import com.altedor.dalverix.module.sports.model.entity.Zxingbean;
import com.altedor.dalverix.module.user.CardDetailActivity;
import com.altedor.dalverix.module.user.CardListActivity;
import com.altedor.dalverix.module.user.CouponsActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.altedor.dalverix.module.user.ui.EvaluateActivity;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.widget.dialog.BuildPlanTipsDialog;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.altedor.dalverix.widget.dialog.FatTipsDialog;
import com.privilor.sdk.BuryData;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.RxBus2;
import com.renrira.rxjava.SwitchSchedulers;
import com.renrira.utils.LogUtil;
import com.renrira.utils.NetUtils;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.SaveLogUtil;
import com.renrira.utils.SpannableStringUtils;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.dialog.FlippingLoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ZxingUtil extends CaptureActivity {
    /**
     * Intent extra key under which returnScanResult hands the raw scan text back to the caller.
     */
    public static final String ZxingUtilResult = "zxing_midea_data";
    /**
     * Shown while the QR lookup and the plan-count request run, and hidden through dismissDialog.
     */
    private FlippingLoadingDialog loadingDialog;


    /**
     * isFinish value sent to openDoor when the visit is over; applyForOpenDoor opens the share
     * screen only for this value.
     */
    public static final String isFinished = "1";
    /**
     * isFinish value sent for a temporary leave, from the cancel button of exitDoorDialog; the
     * door opens without the share screen.
     */
    public static final String isFinishTemp = "2";

    /**
     * With SOURCE retention the marker is dropped at compile time, so at runtime any String is
     * accepted; callers pass isFinished or isFinishTemp.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IsFinish {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than at the field because the dialog needs the activity as its
        // context.
        loadingDialog = new FlippingLoadingDialog(this, "正在加载");
    }

    /**
     * Entry point for other screens: the scanner starts only if the camera permission is granted.
     * On refusal a dialog offers the app's system settings page, and cancelling it only shows a
     * toast.
     */
    public static void startZxing(Activity activity) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        activity.startActivity(new Intent(activity, ZxingUtil.class));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("打开相机权限");
                        builder.setMessage("应用正常运行需要获取相应的权限！");
                        builder.setNegativeButton("取消", (dialog, which) -> ToastUtil.show("请打开相机权限使用此功能"));
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            Intent intent = new Intent();
                            // This settings action combined with a package: URI for this app opens
                            // its application details page, where the camera permission can be
                            // switched on.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
    }

    /**
     * Result callback from the capture base class. An empty string or no network shows a toast and
     * rescans. Otherwise the loading dialog stays up until getQrcodeInfo's success or error
     * handler dismisses it.
     */
    @Override
    public void resultQr(String qrcode, Bitmap bitmap) {
        if (!TextUtils.isEmpty(qrcode)) {
            if (NetUtils.isNetworkAvailable(this)) {
                loadingDialog.show();
                getQrcodeInfo(qrcode);
            } else {
                ToastUtil.show("网络不稳定，请稍后再试");
                toFailed();
            }
        } else {
            ToastUtil.show("识别失败");
            toFailed();
        }
    }

    /**
     * Branches that call finish end the scan; branches that call resetCamera keep the scanner open
     * for another try. Unknown types fall through to default and rescan.
     */
    private void toProcessQr(Zxingbean data) {
        switch (data.equipmentType) {
            case "suanier":
                showFatTips(data);
                break;

            case "shuhua":
                finish();
                break;

            case "goodPay":
                ConfirmActivity.start(this, new ConfirmBean(5, data.goodInfo, data.orderInfo));
                break;

            case "shopOrder":
                ToastUtil.show("签到成功");
                finish();
                break;

            case "cabinet":
                ToastUtil.show("储物柜已开启，请勿放入手机");
                finish();
                break;

            // userSign 1 opens the sign-success screen. userSign 2 opens evaluation with mode 1
            // for type 1 and mode 2 for every other type. Any other value rescans.
            case "userSign":
                if (data.userSign == 1) {
                    SignSuccessActivity.start(this, data.id, data.type);
                    finish();
                } else if (data.userSign == 2) {
                    EvaluateActivity.start(this, data.id, 0, "", data.type == 1 ? 1 : 2);
                    finish();
                } else {
                    resetCamera();
                }
                break;

            // type picks the target: 3 card list, 4 team list, 5 training list, 6 plan check.
            // Other values rescan.
            case "jumpNativity":
                if (data.type == 3) {


                    CardListActivity.start(this, 1);
                    finish();
                } else if (data.type == 4) {


                    TeamListActivity.start(this);
                    finish();
                } else if (data.type == 5) {

                    TrainingListActivity.start(this);
                    finish();
                } else if (data.type == 6) {
                    // The plan count decides the path. Zero shows the build-plan tips dialog and
                    // keeps the scanner open; any other count opens the plan introduction and
                    // finishes. A failed request rescans.
                    loadingDialog.show();
                    StoreModel.getPlanNum(0, new HttpResult<Integer>() {
                        @Override
                        public void loadSuccess(int from, Object responseBody) {
                            dismissDialog();
                            // The cast assumes the body is an Integer; a body of 0 leads to the
                            // tips dialog.
                            if ((Integer) responseBody == 0) {
                                new BuildPlanTipsDialog(ZxingUtil.this, true).show();
                            } else {
                                UserPlanStepIntroduceActivity.startInDialog(ZxingUtil.this);
                                finish();
                            }
                        }

                        @Override
                        public void loadFail(int from, Throwable throwable) {
                            dismissDialog();
                            resetCamera();
                        }

                        @Override
                        public void disposable(Disposable d) {
                            // Registered so onDestroy disposes the request if the screen closes
                            // first.
                            addBaseDisposable(d);
                        }
                    });
                } else {
                    resetCamera();
                }

                break;

            case "referees":
                processDiscount(data);
                break;

            case "couponPush":
                CouponsActivity.start(this);
                break;


            case "jumpH5":
                // An empty or null url shows a toast and rescans instead of opening the web
                // screen.
                if (!TextUtils.isEmpty(data.url)) {

                    WebActivity.gotoWeb(this, data.url);
                    finish();

                } else {
                    ToastUtil.show("url为空");
                    resetCamera();
                }
                break;

            case "door":

                // outType 2 runs the entry path: the waiting dialog is shown first, then
                // faceCompare replaces or closes it. outType 1 runs the exit paths below, and any
                // other value rescans.
                if (data.outType == 2) {
                    enterDialog(false);
                    faceCompare(data);
                } else if (data.outType == 1) {
                    // For appointmentType 1, orderStatusBySweep chooses the exit path. 1 is an
                    // on-time dialog, 2 a late dialog, and 3 either the month-card dialog
                    // (monthSign 2) or overtime payment. 4 opens the door directly as finished,
                    // and 5 uses the status-2 dialog. Every other appointmentType uses the
                    // status-2 dialog as well.
                    if (data.appointmentType == 1) {
                        if (data.orderStatusBySweep == 1) {
                            exitDoorDialog(1, false, data);
                        } else if (data.orderStatusBySweep == 2) {
                            //离店超时
                            exitDoorDialog(1, true, data);
                        } else if (data.orderStatusBySweep == 3) {
                            if (data.monthSign == 2) {
                                exitDoorDialogMonth(data);
                            } else {
                                //超时结算
                                topay(data);
                            }
                        } else if (data.orderStatusBySweep == 4) {
                            applyForOpenDoor(isFinished, data);
                        } else if (data.orderStatusBySweep == 5) {
                            exitDoorDialog(2, true, data);
                        } else {
                            resetCamera();
                        }
                    } else {
                        exitDoorDialog(2, true, data);
                    }
                } else {
                    resetCamera();
                }

                break;


            default:
                resetCamera();

        }
    }

    /**
     * The null and showing checks let success, error and onDestroy all call this even when the
     * dialog is already hidden.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }

    /**
     * Sends the scanned code with the user id and lastPlatform "1". A successful response goes to
     * toProcessQr. A server-side failure rescans and toasts the server message, or a generic text
     * when it is missing. A thrown error is logged and also rescans.
     */
    private void getQrcodeInfo(String qrCode) {
        addBaseDisposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class).
                getQRcodeResult(new HashMap<String, String>() {{
                    put("qrCode", qrCode);
                    put("userId", UserRepository.userId);
                    put("lastPlatform", "1");
                }})
                .compose(SwitchSchedulers.<APIResponse<Zxingbean>>applySchedulers())
                .subscribe(response -> {
                    dismissDialog();
                    if (response.isSuccess()) {
                        toProcessQr(response.data);
                    } else {
                        resetCamera();
                        // A message holding the literal word "null" is treated like an empty one
                        // and replaced by the generic text.
                        if (ValidateUtil.isNotEmpty(response.message) && !"null".equals(response.message)) {
                            ToastUtil.show(response.message);
                        } else {
                            ToastUtil.show("无法识别数据");
                        }
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtil.show("识别失败");
                    LogUtil.e(throwable);
                    toFailed();
                }));
    }

    /**
     * Compares using seqNo and storeId. A compare of 0 counts as a match: the entry dialog closes,
     * the appointment-use screen opens and the scanner finishes. Any other compare value, a failed
     * response or an error shows the failed entry dialog, whose button rescans.
     */
    private void faceCompare(Zxingbean data) {
        addBaseDisposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .faceCompare(new HashMap<String, String>() {{
                    put("seqNo", data.seqNo);
                    put("storeId", data.storeId);
                }})
                .compose(SwitchSchedulers.<APIResponse<FaceCompare>>applySchedulers())
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        RxBus2.unSubscribe(this);
                        if (resp.data.compare == 0) {
                            // enterDialog runs before this request starts, so the field normally
                            // holds the waiting dialog here; the guard covers the case where it
                            // does not.
                            if (confirmDialog != null) confirmDialog.dismiss();
                            processEnterDoor(data);
                            finish();
                        } else {
                            enterDialog(true);
                        }
                    } else {
                        ToastUtil.show(resp.message);
                        enterDialog(true);
                    }
                }, throwable -> {
                    enterDialog(true);
                }));
    }

    /**
     * Requires bean.orderInfo to be set, since orderSn is read from it. Appending "" turns the
     * order number into text, so 123 is sent as "123". On success a toast is shown, event 107 is
     * posted with 90, and the scanner finishes. On failure the server message or a retry text is
     * shown and the camera resets.
     */
    private void applyForOpenDoor(@IsFinish String isFinish, Zxingbean bean) {
        addBaseDisposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .openDoor(
                                new HashMap<String, String>() {{
                                    put("userId", UserRepository.userId);
                                    put("orderSn", bean.orderInfo.orderSn + "");
                                    put("isFinish", isFinish);
                                }}
                        )
                        .compose(SwitchSchedulers.<APIResponse>applySchedulers())
                        .subscribe(resp -> {
                            if (resp.isSuccess()) {
                                ToastUtil.show("门禁已开启，尽快离开！");
                                RxBus2.getIntanceBus().post(107, 90);
                                // Only a finished visit opens the share screen; a temporary leave
                                // just closes the scanner.
                                if (isFinished.equals(isFinish)) {
                                    SportShareActivity.startOrder(this, bean.appointmentType, bean.orderInfo.storeName, bean.orderInfo.orderSn + "", bean.scheduleId, bean.courseStyle, true);
                                }
                                finish();
                            } else {
                                if (ValidateUtil.isNotEmpty(resp.message)) {
                                    ToastUtil.show(resp.message);
                                } else {
                                    ToastUtil.show("开门失败，请重试");
                                }
                                toFailed();
                            }
                        }, throwable -> {
                            ToastUtil.show("开门失败，请重试");
                            toFailed();
                        }));
    }


    /**
     * Types 1 and 2 open team training detail with a mode equal to the type, and type 3 opens card
     * detail. Other types do nothing. scheduleId and coachId must be numeric strings, since
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    private void processDiscount(Zxingbean data) {
        if (data == null) {
            return;
        }
        if (data.type == 1) {
            TeamTrainingDetailActivity.start(this, Integer.parseInt(data.scheduleId), Integer.parseInt(data.coachId), 1);
        } else if (data.type == 2) {
            TeamTrainingDetailActivity.start(this, Integer.parseInt(data.scheduleId), Integer.parseInt(data.coachId), 2);
        } else if (data.type == 3) {
            CardDetailActivity.start(this, new CardDetailActivity.CardExtraBean(Integer.parseInt(data.scheduleId), "", data.storeId, Integer.parseInt(data.coachId)));
        }
    }

    /**
     * Returns without action when data or orderInfo is null. appointmentType 1 and 2 pass through
     * as the mode, and every other value becomes mode 3.
     */
    private void processEnterDoor(Zxingbean data) {
        if (data == null || data.orderInfo == null) {
            return;
        }
        if (data.appointmentType == 1) {
            AppointmentUseActivity.start(this, data.orderInfo.orderId + "", 1);
        } else if (data.appointmentType == 2) {
            AppointmentUseActivity.start(this, data.orderInfo.orderId + "", 2);
        } else {
            AppointmentUseActivity.start(this, data.orderInfo.orderId + "", 3);
        }
    }

    /**
     * The title uses the server's exceedMinute. Confirm opens the order detail by orderInfo.id so
     * the user can pay; cancel resets the camera and then finishes.
     */
    private void topay(Zxingbean bean) {
        DialogUtil.showConfirmDialog("本次健身房使用已超时" + bean.orderInfo.exceedMinute + "分钟,离开前请先行结算",
                getResources().getString(R.string.open_door_tips_orvertime),
                "取消离店",
                "超时付费",
                false,
                this,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        OrderDetailActivity.start(ZxingUtil.this, bean.orderInfo.id + "");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        toFailed();
                        finish();
                    }
                });
    }

    private void exitDoorDialogMonth(Zxingbean bean) {
        // Computed locally from endTime in epoch milliseconds, and integer division truncates:
        // 150000 ms past the end shows 2 minutes.
        long exceedMinutes = (System.currentTimeMillis() - bean.orderInfo.endTime) / 60000L;
        DialogUtil.showConfirmDialog("本次健身房使用已超时" + exceedMinutes + "分钟",
                "1、由于您是月卡用户，可以享受超时不计费的权益；\n\n2、离店前请确认储物柜的物品已取出。",
                "取消离店",
                "运动结束离店",
                false,
                this,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        // Confirm leads to cancelOrder, which opens the door as finished only if
                        // the cancel succeeds; cancel just rescans.
                        cancelOrder(isFinished, bean);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        resetCamera();
                    }
                });
    }

    /**
     * Keeps the latest entry dialog so faceCompare and a later failed enterDialog can dismiss it.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Called with false to show the waiting text, then with true on failure. The failed call
     * dismisses the earlier dialog first so only one stays on screen. The button does nothing
     * while waiting and rescans once failed.
     */
    private void enterDialog(boolean isFailed) {
        if (isFailed && confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = DialogUtil.showConfirmDialog("欢迎来到示例智能健身房",
                "为保障您的运动安全，在意外情况下系统能快速识别您并通知到我们的工作人员，请在门禁上完成人脸识别",
                null,
                isFailed ? "识别失败，请重新扫码开门" : "正在识别...",
                false,
                false,
                this,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        if (isFailed) {
                            resetCamera();
                        }
                    }
                });
    }

    /**
     * For status 1, isLate picks the text: late shows the server's overtime minutes, and on time
     * shows the minutes left until endTime. Status 2 ignores isLate and decides lateness by
     * comparing the clock with endTime. For example, an endTime 10 minutes ahead gives "10". The
     * cancel label chosen here also drives onCancel.
     */
    private void exitDoorDialog(int status, boolean isLate, Zxingbean bean) {
        String title;
        String tips;
        String cancleDes;
        if (status == 1) {
            if (isLate) {
                cancleDes = "取消离店";
                title = "本次健身房使用已超时 " + bean.orderInfo.exceedMinute + " 分钟";
                tips = getResources().getString(R.string.open_door_tips_orvertime);
            } else {
                // Truncating division: 9.5 minutes left shows as 9.
                long exceedMinutes = (bean.orderInfo.endTime - System.currentTimeMillis()) / 60000L;
                title = "您的预约时间将在 " + exceedMinutes + " 分钟后结束";
                tips = getResources().getString(R.string.open_door_tips_normal_orvertime);
                cancleDes = "暂时离店";
            }
        } else {
            if (System.currentTimeMillis() > bean.orderInfo.endTime) {
                //超时
                cancleDes = "取消离店";
                long exceedMinutes = (System.currentTimeMillis() - bean.orderInfo.endTime) / 60000L;
                title = "本次健身房使用已超时 " + exceedMinutes + " 分钟";
            } else {
                cancleDes = "暂时离店";
                //未结束
                long exceedMinutes = (bean.orderInfo.endTime - System.currentTimeMillis()) / 60000L;
                title = "您的课程时间将在 " + exceedMinutes + " 分钟后结束";
            }
            tips = getResources().getString(R.string.open_door_tips_team);
        }
        DialogUtil.showConfirmDialog(title,
                tips,
                cancleDes,
                "运动结束离店",
                false,
                this,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        // Status 1 opens the door as finished straight away; status 2 cancels the
                        // order first and opens the door only when that succeeds.
                        if (status == 1) {
                            applyForOpenDoor(isFinished, bean);
                        } else {
                            cancelOrder(isFinished, bean);
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // The label doubles as a flag: the temporary-leave label opens the door
                        // with isFinishTemp, while the other label only closes the dialog.
                        // toFailed runs in both cases, so the camera resets even while the door
                        // request is pending.
                        if (cancleDes.equals("暂时离店")) {
                            applyForOpenDoor(isFinishTemp, bean);
                        }
                        toFailed();
                    }
                });
    }

    private void cancelOrder(@IsFinish String isFinish, Zxingbean bean) {
        // Sends a month-card flag (monthSign 2), the appointment type and the order id. Only
        // success moves on to applyForOpenDoor with the same isFinish. Failure shows a toast,
        // resets and finishes.
        StoreModel.cancelOrder(0, bean.monthSign == 2, bean.appointmentType, bean.orderInfo.orderId + "", new HttpResult<Object>() {
            @Override
            public void loadSuccess(int from, Object responseBody) {
                applyForOpenDoor(isFinish, bean);
            }

            @Override
            public void loadFail(int from, Throwable throwable) {
                ToastUtil.show("开门失败");
                resetCamera();
                finish();
            }

            @Override
            public void disposable(Disposable d) {
                addBaseDisposable(d);
            }
        });
    }

    private FatTipsDialog fatTipsDialog;

    /**
     * The count is shown in green inside the title, so count 3 reads as the third use with the 3
     * highlighted. The OK button dismisses the dialog and closes the scanner, and a click on the
     * description does nothing.
     */
    private void showFatTips(Zxingbean data) {
        fatTipsDialog = new FatTipsDialog(this);
        fatTipsDialog.getTitle().setText(SpannableStringUtils.getBuilder("这是您第").append(data.count + "")
                .setForegroundColor(getResources().getColor(R.color.color_text_common_green))
                .append("次使用体脂仪")
                .setForegroundColor(Color.parseColor("#333333"))
                .create());
        fatTipsDialog.setText(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.fit_tips_des) {
                } else if (id == R.id.fit_tips_ok_button) {
                    fatTipsDialog.dismiss();
                    finish();
                }
            }
        });
        fatTipsDialog.show();
    }

    /**
     * Returns the raw text to the calling activity with RESULT_OK under ZxingUtilResult, then
     * closes.
     */
    private void returnScanResult(String result) {
        Intent intent = new Intent();
        intent.putExtra(ZxingUtilResult, result);
        // 设置返回数据
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared failure hook for the paths above; it only restarts the camera so scanning continues.
     */
    private void toFailed() {
        resetCamera();
    }

    /**
     * Any pause closes the scanner with result code 1100. Starting another activity pauses this
     * one, so each branch that opens a screen also ends the scan, even where it does not call
     * finish itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setResult(1100, new Intent());
        finish();
    }

    /**
     * Disposing the tracked requests here stops their callbacks from touching a destroyed
     * activity; dialogs and the bus subscription are released too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeDisposable();
        dismissDialog();
        RxBus2.unSubscribe(this);
        setResult(1100, new Intent());
        if (fatTipsDialog != null && fatTipsDialog.isShowing()) {
            fatTipsDialog.dismiss();
        }
    }

    /**
     * The key is always the runtime class's simple name, so one CompositeDisposable per instance
     * collects every request.
     */
    private HashMap<String, CompositeDisposable> mDisposableMap;


    /**
     * Creates the map lazily. The first disposable starts a new composite under the key, and later
     * ones join it. Because removeDisposable deletes the key, an add after that starts a fresh
     * composite.
     */
    protected void addBaseDisposable(Disposable disposable) {
        if (mDisposableMap == null) {
            mDisposableMap = new HashMap<>();
        }
        String key = this.getClass().getSimpleName();
        if (mDisposableMap.get(key) != null) {
            mDisposableMap.get(key).add(disposable);
        } else {
            CompositeDisposable dis = new CompositeDisposable(disposable);
            mDisposableMap.put(key, dis);
        }

    }

    /**
     * Does nothing if no request was ever added; otherwise disposes the composite and drops the
     * key.
     */
    private void removeDisposable() {
        if (mDisposableMap == null) {
            return;
        }
        String key = this.getClass().getSimpleName();
        if (!mDisposableMap.containsKey(key)) {
            return;
        }
        if (mDisposableMap.get(key) != null) {
            mDisposableMap.get(key).dispose();
        }
        mDisposableMap.remove(key);
    }

    @Override
    public void onBuryCall(BuryData bury) {
        super.onBuryCall(bury);
        // After the base handling, each analytics record is also written to the local analysis
        // log.
        SaveLogUtil.getInstance().insertAnalyseLog(bury);
    }
}
