/*
 * Shows one appointment order in use and lets the user end it, scan in, navigate, chat, or bind a
 * wristband. Every request goes through StoreModel with its own request code, and all results come
 * back to the single httpResult callback, which branches on that code. The order is reloaded on
 * each resume, and the band status is fetched only after an order arrives. Clicks are routed by
 * view id, and the cancel status from sportUI together with fields of the loaded order decides
 * which screen opens or which cancel call is confirmed. Some bus events close the screen.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.AppointmentUseOrder;
import com.altedor.dalverix.module.openim.TIM_APP;
import com.altedor.dalverix.module.sports.SportShareActivity;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.module.sports.TransportGuideActivity;
import com.altedor.dalverix.module.sports.model.entity.BandBean;
import com.altedor.dalverix.module.sports.ui.AppointmentUseUI;
import com.altedor.dalverix.module.user.AppealOrderActivity;
import com.altedor.dalverix.module.user.AppealOrderProcessActivity;
import com.altedor.dalverix.module.user.AppealResultActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.altedor.dalverix.module.user.ShowOperateActivity;
import com.altedor.dalverix.module.user.UserAppointmentActivity;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.altedor.dalverix.widget.dialog.SetBandDialog;
import com.altedor.dalverix.widget.dialog.ShowBandDialog;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 预约使用页面
 */
public class AppointmentUseActivity extends BaseActivity implements LoadingView.OnReloadListener {
    //结束订单状态
    private static final int COS_NORMAL = 1;
    private static final int COS_OVERTIME_NORMAL = 2;
    private static final int COS_OVERTIME = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface COS_Status {
    }

    //预约信息接口
    private static final int HTTPRESULT_ORDER_USE = 262;
    //绑定手环状态
    private static final int HTTPRESULT_BAND_STATUS = 259;
    //设置成功
    private static final int HTTPRESULT_SET_BAND = 260;
    //显示手环号
    private static final int HTTPRESULT_SHOW_NUMBER = 261;
    //解绑成功
    private static final int HTTPRESULT_UNBANDING = 263;
    //结束订单
    private static final int HTTP_CANCEL_ORDER = 275;
    //订单（周边商品）结束
    private static final int HTTP_CANCEL_MALL_ORDER = 276;


    /**
     * Built in onCreate from mOrderType. It supplies the loading view and the cancel status (1 to
     * 4) that the click and band branches test, so it must exist before any click or HTTP callback
     * arrives.
     */
    private AppointmentUseUI sportUI;
    //订单type
    public static final int ORDER_TYPE_GYM = 1;
    public static final int ORDER_TYPE_TEAM = 2;
    public static final int ORDER_TYPE_TRAINING = 3;
    @IntDef({ORDER_TYPE_GYM, ORDER_TYPE_TEAM, ORDER_TYPE_TRAINING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {

    }

    //从详情传过来的参数，用于确定App显示布局，数据
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    //订单id
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    /**
     * Read from the launch extras, with ORDER_TYPE_TEAM as the default when the extra is absent.
     * It is sent with loadOrderInfo and cancelOrder, and passed on to SportShareActivity.
     */
    private int mOrderType;
    private String mOrderId;
    /**
     * Null until the first successful HTTPRESULT_ORDER_USE result and replaced on each reload.
     * Click branches that read it return early while it is null.
     */
    private AppointmentUseOrder appointmentUseOrder;
    //手环设备id
    private String mDeviceId;

    /**
     * Replaced on every showBandNumBerTips call; the unbinding success branch dismisses whichever
     * instance was built last.
     */
    private ShowBandDialog bandNumberDialog;
    /**
     * Created lazily once, so it keeps the storeId and classroomId of the order loaded when it was
     * first shown.
     */
    private SetBandDialog tipsDialog;

    /**
     * The one click handler that sportUI attaches to all clickable views; it switches on the view
     * id.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                //结束预约使用
                case R.id.appoint_use_cancel:

                    if (appointmentUseOrder == null) {
                        return;
                    }
                    // Status 1 cancels directly through the mall-order overload when orderSource
                    // is 2, otherwise it opens the order detail by transactionId. Statuses 2 and 3
                    // confirm first and then cancel, each with its own message.
                    if (sportUI.getCancelStatus() == 1) {
                        //展示订单详情
                        if (appointmentUseOrder.orderSource == 2) {
                            //直接结束订单
                            processCancelOrder();
                        } else {
                            OrderDetailActivity.start(AppointmentUseActivity.this, appointmentUseOrder.transactionId + "");
                        }
                    } else if (sportUI.getCancelStatus() == 2) {
                        // Inside processCancelOrder the first argument is only tested against the
                        // three type constants; the cancel request itself sends mOrderType.
                        processCancelOrder(ORDER_TYPE_GYM, "结束后如需扫码出门请联系门店工作人员");
                    } else if (sportUI.getCancelStatus() == 3) {
                        processCancelOrder(ORDER_TYPE_TEAM, "惊喜！你的超时可以免单哦～\n\n结束后如需扫码出门请联系门店工作人员");
                    } else if (sportUI.getCancelStatus() == 4) {

                        // For status 4 on a gym order, a monthSign of 2 leads to a confirmed
                        // cancel. Otherwise the first match wins: an overtime transaction id above
                        // 0, then an appeal already filed, then a new appeal.
                        if (mOrderType == ORDER_TYPE_GYM) {

                            //月卡用户结束订单提示
                            if (appointmentUseOrder.monthSign == 2) {
                                processCancelOrder(ORDER_TYPE_TRAINING, "由于您是月卡用户，可以享受超时不计费的权益！\n\n结束后如需扫码出门请联系门店工作人员");
                            } else {
                                if (appointmentUseOrder.overtimeTransactionId > 0) {
                                    //超时订单
                                    OrderDetailActivity.start(AppointmentUseActivity.this, appointmentUseOrder.overtimeTransactionId + "");
                                } else if (appointmentUseOrder.appealSign == 1) {
                                    if (appointmentUseOrder.appealResult == 1) {
                                        // The result screen opens only when appealResult is 1 and
                                        // useStatus is 2 or 3; every other filed-appeal case opens
                                        // the process screen.
                                        if (appointmentUseOrder.useStatus == 2 || appointmentUseOrder.useStatus == 3) {
                                            //结束申诉
                                            AppealResultActivity.start((Activity) v.getContext(), appointmentUseOrder.orderId);
                                        } else {
                                            AppealOrderProcessActivity.start((Activity) v.getContext(), appointmentUseOrder.orderId);
                                        }
                                    } else {
                                        AppealOrderProcessActivity.start((Activity) v.getContext(), appointmentUseOrder.orderId);
                                    }
                                } else {
                                    //申诉申请
                                    AppealOrderActivity.start((Activity) v.getContext(), appointmentUseOrder.orderId + "", false);
                                }
                            }
                        } else {
                            // Status 4 on a team or training order is always a confirmed cancel
                            // with the free-overtime message.
                            processCancelOrder(ORDER_TYPE_TEAM, "惊喜！你的超时可以免单哦～\n\n结束后如需扫码出门请联系门店工作人员");
                        }
                    }
                    break;
                //扫码操作
                case R.id.appoint_use_scan:
                    // A useStatus of 4 sends the user away from the scanner. Any other status
                    // starts the QR scanner.
                    if (appointmentUseOrder == null) {
                        return;
                    }
                    //未开始  跳转等开始时间
                    if (appointmentUseOrder.useStatus == 4) {
                        // beginTime is compared with System.currentTimeMillis(), so it must be
                        // epoch milliseconds. A future start opens the detail page for the order
                        // type; a past start opens the store for a gym order, or posts bus event
                        // 107 with 91 for team and training orders.
                        if (appointmentUseOrder.beginTime > System.currentTimeMillis()) {
                            if (mOrderType == ORDER_TYPE_GYM) {
                                // storeId is parsed with Integer.parseInt, so text that is not
                                // numeric throws NumberFormatException here.
                                StoreDetailActivity.start((Activity) v.getContext(), Integer.parseInt(appointmentUseOrder.storeId));
                            } else if (mOrderType == ORDER_TYPE_TEAM) {
                                TeamTrainingDetailActivity.start((Activity) v.getContext(), appointmentUseOrder.groupId, 1);
                            } else if (mOrderType == ORDER_TYPE_TRAINING) {
                                TeamTrainingDetailActivity.start((Activity) v.getContext(), appointmentUseOrder.trainCampId, 2);
                            }
                        } else {
                            //超时了
                            if (mOrderType == ORDER_TYPE_GYM) {
                                StoreDetailActivity.start((Activity) v.getContext(), Integer.parseInt(appointmentUseOrder.storeId));
                            } else if (mOrderType == ORDER_TYPE_TEAM || mOrderType == ORDER_TYPE_TRAINING) {
                                RxBus2.getIntanceBus().post(107, 91);
                            }
                        }
                        // Runs for both the future and the past case, so this screen closes even
                        // when mOrderType matched none of the constants.
                        finish();
                    } else {
                        ZxingUtil.startZxing(AppointmentUseActivity.this);
                    }
                    break;
                //跳转到查看健康数据
                case R.id.appoint_use_show:
                    if (appointmentUseOrder == null) {
                        return;
                    }
                    ShowOperateActivity.start((Activity) v.getContext(), appointmentUseOrder.storeId);
                    break;
                //点击新手引导
                case R.id.appoint_use_new_user:
                    // The current user's userId from UserRepository.mUser is appended as the uid
                    // query parameter.
                    WebActivity.gotoWeb((Activity) v.getContext(), "http://h5.gym-guide.example/v1_2/app/dist/#/beginnerguide?uid=" + UserRepository.mUser.userId);
                    break;
                //点击导航
                case R.id.apponint_use_address_guide:
                // The text and its icon share one case, and the same holds for the IM pair below.
                case R.id.apponint_use_address_guide_iv:
                    if (appointmentUseOrder == null) {
                        return;
                    }
                    TransportGuideActivity.start((Activity) v.getContext(), appointmentUseOrder);
                    break;
                //点击im
                case R.id.appoint_use_im:
                case R.id.appoint_use_im_iv:
                    // Needs no loaded order, so it works before the first order request returns.
                    TIM_APP.goIm();
                    break;
                //设置手环
                case R.id.tv_sign_status:
                    //课程到时间了
                    if (sportUI.getCancelStatus() == 4 || sportUI.getCancelStatus() == 3) {
                        // The status check comes before the null check, so a finished course is
                        // reported even while the order is missing.
                        ToastUtil.show("课程已结束了～");
                        return;
                    }
                    if (appointmentUseOrder == null) {
                        return;
                    }
                    showBandTips();

                    break;
                //绑定手环成功后，显示手环信息
                case R.id.rl_band:
                    //如果不存在设备id，访问接口，然后展示数据
                    if (TextUtils.isEmpty(mDeviceId)) {
                        // The same band-status call is reused with HTTPRESULT_SHOW_NUMBER; like
                        // the HTTPRESULT_BAND_STATUS branch it gets the whole APIResponse.
                        StoreModel.getBandStatus(HTTPRESULT_SHOW_NUMBER, httpResult);
                    } else {
                        //存在直接展示
                        showBandNumBerTips();
                    }

                    break;
                //退出
                case R.id.appoint_use_back_iv:
                case R.id.appoint_use_back:
                    finish();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Receives the result of every request made here. The data type depends on the code: an
     * AppointmentUseOrder for the order request, and an APIResponse of BandBean for both
     * band-status codes.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object data) {
            // The loading view is hidden first for every success code, including the set-band and
            // unbind calls.
            sportUI.getLoadingView().hide();
            if (requestCode == HTTPRESULT_ORDER_USE) {
                appointmentUseOrder = (AppointmentUseOrder) data;
                sportUI.setOrderInfo(appointmentUseOrder);
                // Band status is queried only when signBeginTime is non-empty, so orders without a
                // sign-in time never show band state.
                if (!TextUtils.isEmpty(appointmentUseOrder.signBeginTime)) {
                    StoreModel.getBandStatus(HTTPRESULT_BAND_STATUS, httpResult);
                }

            } else if (requestCode == HTTPRESULT_BAND_STATUS) {
                // A response that is not successful marks the band as unbound. mDeviceId is only
                // overwritten by a non-empty id, so an id stored earlier survives an empty reply.
                APIResponse<BandBean> result = (APIResponse<BandBean>) data;
                //设置绑没绑定手环
                sportUI.setBandStatus(result.isSuccess());
                BandBean bandBean = result.data;
                //获取设备id
                if (bandBean != null && !TextUtils.isEmpty(bandBean.deviceId)) {
                    mDeviceId = bandBean.deviceId;
                }
            } else if (requestCode == HTTPRESULT_SET_BAND) {
                //绑定手环服务
                StoreModel.getBandStatus(HTTPRESULT_BAND_STATUS, httpResult);
                // After binding succeeds, the status is re-queried so the band row updates, then
                // the dialog spinner stops and the dialog closes.
                tipsDialog.loadingFinish();
                tipsDialog.dismiss();
            } else if (requestCode == HTTPRESULT_SHOW_NUMBER) {
                BandBean bandBean = ((APIResponse<BandBean>) data).data;
                if (bandBean != null && !TextUtils.isEmpty(bandBean.deviceId)) {
                    // The number dialog opens only when the reply carries a device id; otherwise
                    // the tap does nothing visible.
                    mDeviceId = bandBean.deviceId;
                    showBandNumBerTips();
                }

            } else if (requestCode == HTTP_CANCEL_ORDER) {
                // After a successful cancel, the account is refreshed and the share screen opens
                // with the order's store, serial, schedule and course style; this activity stays
                // open.
                ToastUtil.show("结束订单成功");
                //更新用户信息
                UserRepository.refreshUserAccount();
                //跳转到运动结束
                SportShareActivity.startOrder(AppointmentUseActivity.this, mOrderType, appointmentUseOrder.storeName, appointmentUseOrder.orderSn, appointmentUseOrder.scheduleId, appointmentUseOrder.courseStyle, true);
            } else if (requestCode == HTTPRESULT_UNBANDING) {
                // After unbinding, the row shows unbound, the number dialog closes, and the
                // set-band dialog reopens so another band can be entered.
                sportUI.setBandStatus(false);
                bandNumberDialog.dismiss();
                showBandTips();
            } else if (requestCode == HTTP_CANCEL_MALL_ORDER) {
                // A mall-order cancel refreshes the account and opens UserAppointmentActivity with
                // argument 3.
                UserRepository.refreshUserAccount();
                UserAppointmentActivity.start((Activity) mContext, 3);
            }


        }

        @Override
        public void loadFail(int requestCode, @NonNull Throwable e) {
            LogUtil.e(e);
            // A failed order load shows the network-error state, whose reload calls onReload. A
            // set-band failure only stops the dialog spinner, and other failures hide the loading
            // view.
            if (requestCode == HTTPRESULT_ORDER_USE) {
                sportUI.getLoadingView().showNetworkError();
            } else if (requestCode == HTTP_CANCEL_ORDER) {
                sportUI.getLoadingView().hide();
                ToastUtil.show("结束订单失败");

            } else if (requestCode == HTTPRESULT_SET_BAND) {
                //设置手环绑定失败
                tipsDialog.loadingFinish();
            } else {
                sportUI.getLoadingView().hide();
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Hands each request's Disposable to BaseActivity through addBaseDisposable.
            addBaseDisposable(d);
        }
    };

    /**
     * @param orderType 支持团体通用
     */
    public static void start(Activity context, String orderId, @OrderType int orderType) {
        // Needs an Activity to launch from. The order id and type travel as extras and are read
        // back in onCreate or onNewIntent.
        Intent intent = new Intent(context, AppointmentUseActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        //1 场馆 2 团体课 3 私教课
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras. Since onResume follows, loadOrderInfo
        // then uses the new id; sportUI is not rebuilt, so the layout keeps the original type.
        setIntent(intent);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, ORDER_TYPE_TEAM);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_use);
        //第一个参数代表需要设置的Activity，第二个参数则是需要设置的fitsSystemWindows View
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, ORDER_TYPE_TEAM);
        // Must come after the extras are read, because the UI is laid out for mOrderType.
        sportUI = new AppointmentUseUI(this, mOrderType);

        sportUI.setOnclick(listener);
        // Bus subscriptions are registered with this activity as the owner.
        appealOrderRefresh();
        initRxBusOrderDetailFinish();
    }

    /**
     * 接口结束订单
     *
     * @param orderType     结束类型 1、2、3
     * @param showTextValue 提示窗口的string
     */
    private void processCancelOrder(int orderType, @NonNull String showTextValue) {
        DialogUtil.showConfirmDialog("结束订单", showTextValue, "取消", "确认", false, this, new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {
                // Shows the loading view before the request; the success or fail branch for
                // HTTP_CANCEL_ORDER hides it again.
                sportUI.getLoadingView().show();
                //直接结束订单
                if (orderType == ORDER_TYPE_GYM || orderType == ORDER_TYPE_TEAM || orderType == ORDER_TYPE_TRAINING) {
                    // The boolean sent is true only when monthSign is 2; the id is sent as text.
                    StoreModel.cancelOrder(HTTP_CANCEL_ORDER, appointmentUseOrder.monthSign == 2, mOrderType, appointmentUseOrder.orderId + "", httpResult);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void processCancelOrder() {
        // Used for status 1 orders whose orderSource is 2. It cancels through the mall endpoint
        // with appointmentInfoId, orderId and orderSn.
        DialogUtil.showConfirmDialog("您确定要取消预约单吗？", null, "取消", "确认", false, this, new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {
                sportUI.getLoadingView().show();
                StoreModel.cancelMallOrder(HTTP_CANCEL_MALL_ORDER, appointmentUseOrder.appointmentInfoId, appointmentUseOrder.orderId + "", appointmentUseOrder.orderSn, httpResult);

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the order after returning from detail, appeal or
        // scan screens.
        loadOrderInfo();
    }

    @Override
    public void onReload() {
        // Called by the loading view's network-error state to retry the order request.
        loadOrderInfo();
    }

    /**
     * 获得全部订单数据
     * 1 健身房，2团体课，3私教课
     */
    private void loadOrderInfo() {
        StoreModel.getAppointmentUse(HTTPRESULT_ORDER_USE, mOrderId, mOrderType, httpResult);

    }

    /***
     * 申诉成功结束
     * 申诉成功直接结束订单
     */
    private void appealOrderRefresh() {
        // Bus events 131 and 130 both just close the screen; the Integer payload is ignored.
        RxBus2.getIntanceBus().doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer signTime) throws Exception {
                finish();
            }
        });

        RxBus2.getIntanceBus().doSubscribe(this, 130, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer signTime) throws Exception {
                finish();
            }
        });
    }

    /**
     * 提示去绑定手环页面
     */
    public void showBandTips() {
        if (tipsDialog == null) {
            // Built only once, so the store and classroom ids come from the order loaded at first
            // use.
            tipsDialog = new SetBandDialog(mContext, appointmentUseOrder.storeId, appointmentUseOrder.classroomId);
            tipsDialog.setColseBtn(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PublicFunction.hideSoftKeyboard(v);
                    // The close icon dismisses the dialog. Any other view submits
                    // tipsDialog.strNumber, and the spinner stays on until the set-band success or
                    // fail branch runs.
                    if (v.getId() == R.id.iv_close) {
                        tipsDialog.dismiss();
                    } else {
                        tipsDialog.loading();
                        StoreModel.setBand(HTTPRESULT_SET_BAND, tipsDialog.strNumber, appointmentUseOrder.storeId, appointmentUseOrder.classroomId, appointmentUseOrder.scheduleId, appointmentUseOrder.courseStyle, httpResult);
                    }
                }
            });
        }
        tipsDialog.show();

    }

    /**
     * 显示手环号
     */
    public void showBandNumBerTips() {
        // A fresh dialog each call, showing the current mDeviceId.
        bandNumberDialog = new ShowBandDialog(mContext, mDeviceId);
        bandNumberDialog.setColseBtn(new PerfectClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // The change-band button unbinds unless the cancel status is 3 or 4. Any other
                // view just dismisses the dialog.
                if (v.getId() == R.id.bt_change_band) {

                    //课程到时间了
                    if (sportUI.getCancelStatus() == 4 || sportUI.getCancelStatus() == 3) {
                        ToastUtil.show("课程已结束了～");
                        return;
                    } else {
                        //解除手环
                        sportUI.getLoadingView().showByNullBackground();
                        // The unbind request uses the stored device id with the order's store and
                        // classroom; success reopens the set-band dialog through httpResult.
                        StoreModel.unBindingDevice(HTTPRESULT_UNBANDING, mDeviceId, appointmentUseOrder.storeId, appointmentUseOrder.classroomId, httpResult);
                    }
                } else {
                    bandNumberDialog.dismiss();
                }
            }
        });

        bandNumberDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets sportUI drop its handler when the screen is destroyed.
        sportUI.removeHandler();
    }

    private void initRxBusOrderDetailFinish() {
        // Bus event 137 also closes the screen.
        RxBus2.getIntanceBus().doSubscribe(this, 137, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer signTime) throws Exception {
                finish();
            }
        });
    }

    @Override
    public BuryData postBuryCall(int mBuryUserClickCount, RecyclerData<ArrayList<View>> mBuryContent, BuryData mBuryData) {
        // The order id is concatenated into a string, so a missing id becomes the text "null".
        mBuryData.contextId = mOrderId + "";
        return mBuryData;
    }
}
