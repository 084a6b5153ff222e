/*
 * Checks the user's deposit state and existing orders before an order is placed, then sends the
 * user to the matching screen. The deposit state in UserRepository is tested first. Only when it
 * is neither 0 nor 3, and the bean's type is 3, 6, 7 or 8, does StoreModel run a server check. Its
 * reply opens the booking or confirm screen, or shows a dialog or toast built from the server
 * message. The optional OrderStatus callback is told the check ended on both deposit paths and on
 * every reply, success or failure.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;

import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.CheckOrderBean;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.pay.PayDepositActivity;
import com.altedor.dalverix.module.pay.ReturnDepositActivity;
import com.altedor.dalverix.module.sports.StoreAppointmentActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResultBase;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class ConfirmCheckOrder {
    private OrderStatus mOrderstatus;

    /**
     *  下单之前对定金状态和用户订单进行校验
     */
    public static void startProcess(Activity activity, ConfirmBean bean) {
        // Same as the three-argument form with no OrderStatus callback.
        startProcess(activity, bean, null);
    }

    public static void startProcess(final Activity context, final ConfirmBean confirmBean, OrderStatus orderStatus) {
        // The request callback below reads this local, which shadows the field of the same name.
        final OrderStatus mOrderstatus = orderStatus;
        // Deposit state is tested before the order type, so a user with state 0 or 3 never reaches
        // the server check.
        if (UserRepository.isDepositStatus == 0) { //缴纳定金
            context.startActivity(PayDepositActivity.getNewIntent(context));
            if (orderStatus != null)
                orderStatus.orderFinished();
        } else if (UserRepository.isDepositStatus == 3) { //退还定金
            ReturnDepositActivity.start(context);
            if (orderStatus != null)
                orderStatus.orderFinished();
        } else if (confirmBean.type == 3
                || confirmBean.type == 6
                || confirmBean.type == 7
                || confirmBean.type == 8
                ) {
            // Only types 3, 6, 7 and 8 reach the server check; for any other type the method
            // returns without starting anything.
            StoreModel.checkOrdersAndPay(1000, confirmBean.orderType,
                    confirmBean.type, confirmBean.id, false, new HttpResultBase() {
                        @Override
                        public void loadSuccess(int type, Object result) {
                            // The callback is notified before the reply is examined, so the caller
                            // hears about the end even if handling the reply throws.
                            if (mOrderstatus != null) {
                                mOrderstatus.orderFinished();
                            }
                            // Unchecked cast: this relies on StoreModel delivering an
                            // APIResponse<CheckOrderBean>, otherwise a ClassCastException is
                            // thrown here.
                            APIResponse<CheckOrderBean> response = (APIResponse<CheckOrderBean>) result;
                            if (response.isSuccess()) {
                                // Type 3 opens the appointment screen with the id as a string,
                                // while 6, 7 and 8 all pass the whole bean to ConfirmActivity.
                                if (confirmBean.type == 3) {
                                    StoreAppointmentActivity.start(context, confirmBean.id + "");
                                } else if (confirmBean.type == 6) {
                                    ConfirmActivity.start(context, confirmBean);
                                } else if (confirmBean.type == 7) {
                                    ConfirmActivity.start(context, confirmBean);
                                } else if (confirmBean.type == 8) {
                                    ConfirmActivity.start(context, confirmBean);
                                }
                            } else {
                                // On a refused check, orderPayType 1 uses the server message as
                                // the dialog title with no body. Type 2 uses a fixed title with
                                // the message as body. Any other value, or null data, falls back
                                // to a toast.
                                if (response.data != null) {
                                    if (response.data.orderPayType == 1) {
                                        showDialogPay(context, response.message, null, "下次再说", "去支付", response.data.orderId + "");
                                    } else if (response.data.orderPayType == 2) {
                                        showDialogPay(context, "提示", response.message, "取消", "确定", response.data.orderId + "");
                                    } else {
                                        ToastUtil.show(response.message);
                                    }
                                } else {
                                    ToastUtil.show(response.message);
                                }
                            }
                        }

                        @Override
                        public void loadFail(int type, Throwable e) {
                            if (mOrderstatus != null) {
                                mOrderstatus.orderFinished();
                            }
                            // Request failures show a fixed toast, with no retry.
                            ToastUtil.show("校验用户订单失败");
                        }

                        @Override
                        public void disposable(Disposable mDisposable) {
                        }
                    });
        }
    }


    /**
     * Confirm opens the order detail screen for orderId, and cancel only dismisses the dialog.
     */
    private static void showDialogPay(final Activity activity, String title, String message, String left, String right, final String orderId) {
        DialogUtil.showConfirmDialog(title, message, left, right, true, activity,
                new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        OrderDetailActivity.start(activity, orderId + "");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                }
        );
    }

    /**
     * Called once the order check has ended, whichever branch ran.
     */
    public interface OrderStatus {
        void orderFinished();
    }

}
