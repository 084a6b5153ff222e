/*
 * Presents an order confirmation for the booking or purchase described by a ConfirmBean passed
 * through start. It loads usable coupons or goods details, then places the order when the user
 * confirms. Both loadData and createOrder pick a PayModel or StoreModel call by confirmBean.type
 * and pass the shared httpResult, which routes each response by its what code. A created order
 * with zero payMoney is paid at once by balance; otherwise control moves to ConfirmPayActivity and
 * this screen finishes. Coupon choices return through onActivityResult into couponsList, couponId
 * and coupnsMoney, which later order calls read.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.home.model.entity.GoodsDetail;
import com.altedor.dalverix.module.home.model.entity.GoodsOrder;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.home.model.entity.base.TeamOrder;
import com.altedor.dalverix.module.home.ui.ConfirmUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.sports.model.entity.CardOrderBean;
import com.altedor.dalverix.module.user.CardListActivity;
import com.altedor.dalverix.module.user.CouponsSelectedActivity;
import com.altedor.dalverix.module.user.UserWalletActivity;
import com.altedor.dalverix.module.user.model.entity.CouponsBean;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ConfirmActivity extends BaseActivity implements LoadingView.OnReloadListener {
    private static final String KEY_Extra = "KEY_Extra";
    private static final String KEY_ORDER_From = "KEY_ORDER_From";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    /**
     * Each constant is passed as the what argument of a request and echoed back to httpResult,
     * which tells responses apart by it, so the values must stay distinct.
     */
    private static final int HttpResult_UserCoupons = 0x1;
    private static final int HttpResult_ToPay = 0x2;
    public static final int HttpRestult_commit = 0x3;
    public static final int HttpRestult_commit_month = 0x4;
    public static final int HttpRestult_team_commit = 0x5;
    public static final int HttpRestult_team_commit_month = 0x6;
    public static final int HttpRestult_training_commit = 0x7;

    private static final int HttpResult_shop_detail = 0x8;
    private static final int HttpResult_card = 0x9;

    private static final int HttpResult_shop_order = 0xa;

    /**
     * Filled with the server's usable coupons, then replaced by the list the coupon selector
     * returns; this is the list handed to CouponsSelectedActivity.
     */
    private ArrayList<CouponsBean> couponsList = new ArrayList<>();
    private int coupnsMoney = 0;
    /**
     * Stays empty until a coupon is picked; regular (non-card) orders send it as is, so an empty
     * value goes out when none is chosen.
     */
    private String couponId = "";

    private ConfirmBean confirmBean;

    private String fromConfirm;

    private ConfirmUi mUi;

    /**
     * One listener serves every view ConfirmUi wires to it, switching on the view id inside
     * onNoDoubleClick.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.action_comfirm_month:
                    // The card list gets a label built from type and title, e.g. type 3 with title
                    // "Yoga" gives "3_Yoga".
                    CardListActivity.start(ConfirmActivity.this, 1, confirmBean.type + "_" + confirmBean.title);
                    break;
                case R.id.action_comfirm_right:

                    // The loading view stays up until httpResult's success or failure branch for
                    // the order hides it.
                    mUi.getLoadingView().show();

                    createOrder();
                    break;
                case R.id.user_coupons_view:
                case R.id.user_coupons_value:
                    // Card orders take no coupon, so the selector gets an empty list;
                    // onActivityResult also ignores what comes back for them.
                    if (confirmBean.isCard) {
                        couponsList.clear();
                    }
                    CouponsSelectedActivity.start(ConfirmActivity.this, couponsList);

                    break;
            }

        }
    };
    private String orderId = "";

    public static void start(Activity context, ConfirmBean confirmBean) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(KEY_Extra, confirmBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order);
        StatusBarCompat.setStatusBarColor(this, 0xffffff);
        // onCreate requires the KEY_Extra extra; without it confirmBean is null and the toString
        // call below throws.
        confirmBean = (ConfirmBean) getIntent().getSerializableExtra(KEY_Extra);
        LogUtil.e("==========" + confirmBean.toString());
        fromConfirm = confirmBean.fromConfirm;
        mUi = new ConfirmUi(this, confirmBean);
        mUi.setOnClick(listener);

        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
        loadData();
    }


    /**
     * Type 5 loads goods details behind the loading view. Types 3, 6, 7 and 8 ask for usable
     * coupons with a first argument of 1, 2, 3 or 4, passing -1 for whichever id that type does
     * not send. Type 4 and any other type load nothing.
     */
    public void loadData() {
        if (confirmBean.type == 5) {
            mUi.getLoadingView().show();
            PayModel.goodsDetail(HttpResult_shop_detail, confirmBean.goodsDetail.id + "", httpResult);
        }
        if (confirmBean.type == 3) {
            // Integer.parseInt throws NumberFormatException if id or storeId is not a decimal
            // integer string, and that would surface from onCreate.
            PayModel.getUserEnableCoupon(HttpResult_UserCoupons, 1, confirmBean.price, -1, Integer.parseInt(confirmBean.id), httpResult);
        }
        if (confirmBean.type == 6) {
            PayModel.getUserEnableCoupon(HttpResult_UserCoupons, 2, confirmBean.price, Integer.parseInt(confirmBean.id), Integer.parseInt(confirmBean.storeId), httpResult);
        }
        if (confirmBean.type == 7) {
            PayModel.getUserEnableCoupon(HttpResult_UserCoupons, 3, confirmBean.price, -1, Integer.parseInt(confirmBean.storeId), httpResult);
        }
        if (confirmBean.type == 8) {
            PayModel.getUserEnableCoupon(HttpResult_UserCoupons, 4, confirmBean.price, Integer.parseInt(confirmBean.id), -1, httpResult);
        }

    }

    /**
     * Reached from the network-error view shown after a shop-detail failure; it repeats the same
     * type-based loading.
     */
    @Override
    public void onReload() {
        loadData();
    }

    /**
     * Card orders for types 3, 4 and 6 go to the monthly endpoints without couponId, while regular
     * orders pass the selected couponId. Type 5 sends goods id, quantity, store and device from
     * the bean, and type 8 creates a card order through StoreModel. Each call reports to
     * httpResult under its own code.
     */
    private void createOrder() {
        if (confirmBean.type == 4 || confirmBean.type == 3) {
            if (confirmBean.isCard) {
                PayModel.orderAppointmentMonth(HttpRestult_commit_month, DateUtil.getCurrentTime2(confirmBean.startTime), DateUtil.getCurrentTime2(confirmBean.endTime), confirmBean.id + "", httpResult);
            } else {
                PayModel.orderAppointment(HttpRestult_commit, DateUtil.getCurrentTime2(confirmBean.startTime), DateUtil.getCurrentTime2(confirmBean.endTime), confirmBean.id + "", couponId, httpResult);
            }
        } else if (confirmBean.type == 6) {
            if (confirmBean.isCard) {
                PayModel.orderTeamAppointmentMonth(HttpRestult_team_commit_month, confirmBean.id + "", confirmBean.recommendId, httpResult);
            } else {
                PayModel.orderTeamAppointment(HttpRestult_team_commit, confirmBean.id + "", couponId, confirmBean.recommendId, httpResult);
            }

        } else if (confirmBean.type == 7) {
            PayModel.orderTrainingAppointment(HttpRestult_training_commit, confirmBean.id + "", confirmBean.title, couponId, confirmBean.recommendId, httpResult);
        } else if (confirmBean.type == 5) {
            PayModel.goodsDetailOrder(HttpResult_shop_order, confirmBean.goodsDetail.id + "", confirmBean.goodsDetail.num + "", confirmBean.orderInfo.storeId + "", confirmBean.orderInfo.storeName + "", confirmBean.goodsDetail.deviceId + "", httpResult);
        } else if (confirmBean.type == 8) {
            StoreModel.getCardOrder(HttpResult_card, confirmBean.id, couponId, confirmBean.storeId, confirmBean.recommendId, httpResult);
        }

    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object t) {
            // Hidden first for every response; the branches that start a balance payment show it
            // again.
            mUi.getLoadingView().hide();
            if (what == HttpResult_UserCoupons) {
                APIResponse<List<CouponsBean>> apiResponse = (APIResponse<List<CouponsBean>>) t;
                if (apiResponse.isSuccess()) {
                    couponsList.clear();
                    couponsList.addAll(apiResponse.data);
                    mUi.setCouponsStatus(couponsList.size(), 0);
                } else {
                    mUi.setCouponsBalance(0, 0);
                }

            } else if (what == HttpResult_ToPay) {
                // The balance payment succeeded, so user info and account are refreshed before
                // leaving.
                UserRepository.refreshUserInfo();
                UserRepository.refreshUserAccount();

                if (confirmBean.type == 8) {
                    UserWalletActivity.start(ConfirmActivity.this);
                    // Event 118 reaches the subscriber set up in initRxBusConfirmSuccess, which
                    // finishes every subscribed ConfirmActivity; the finish below closes this one
                    // directly as well.
                    RxBus2.getIntanceBus().post(118, 10);

                    finish();
                } else {
                    ConfirmSuccessActivity.startAndFinish(ConfirmActivity.this, orderId, confirmBean.type);
                }
            } else if (what == HttpRestult_commit) {
                Order order = (Order) t;
                orderId = "" + order.id;
                // A zero amount skips the pay screen and settles by balance; that reply comes back
                // as HttpResult_ToPay.
                if (order.payMoney == 0) {
                    mUi.getLoadingView().show();
                    PayModel.toBalancePay(HttpResult_ToPay, order.orderSn + "", 1, confirmBean.type, "", httpResult);
                } else {
                    // The request code is passed on as the order kind, and this screen finishes
                    // after the hand-off.
                    ConfirmPayActivity.start(ConfirmActivity.this, orderId, order.orderSn + "", order.createTime, order.payMoney, order.storeName, HttpRestult_commit);
                    finish();
                }

            } else if (what == HttpRestult_commit_month || what == HttpRestult_team_commit_month) {
                // Monthly-card replies arrive as a whole APIResponse, so showMonthLimited can
                // inspect its code and message, not just the order.
                showMonthLimited((APIResponse) t);


            } else if (what == HttpRestult_team_commit || what == HttpRestult_training_commit) {
                TeamOrder order = (TeamOrder) t;
                orderId = order.id + "";
                if (order.payMoney == 0) {
                    mUi.getLoadingView().show();
                    PayModel.toBalancePay(HttpResult_ToPay, order.orderSn + "", 1, confirmBean.type, "", httpResult);
                } else {
                    // Team and training orders pass kind 6 or 7, depending on which request
                    // produced the order.
                    ConfirmPayActivity.start(ConfirmActivity.this, orderId, order.orderSn + "", order.createTime, order.payMoney, "", what == HttpRestult_team_commit ? 6 : 7);
                    finish();
                }

            } else if (what == HttpResult_shop_detail) {
                mUi.initShopType((GoodsDetail) t);
            } else if (what == HttpResult_shop_order) {
                GoodsOrder goodsOrder = (GoodsOrder) t;
                // Goods orders always go to the pay screen, even when payMoney is zero, and carry
                // fromConfirm along.
                ConfirmPayActivity.start(ConfirmActivity.this, goodsOrder.id + "", goodsOrder.orderSn + "", goodsOrder.createTime, goodsOrder.payMoney, goodsOrder.storeName, 5, fromConfirm);
                finish();
            } else if (what == HttpResult_card) {
                CardOrderBean cardOrderBean = (CardOrderBean) t;
                orderId = cardOrderBean.id + "";
                if (cardOrderBean.payMoney == 0) {
                    mUi.getLoadingView().show();
                    PayModel.toBalancePay(HttpResult_ToPay, cardOrderBean.orderSn + "", 1, confirmBean.type, "", httpResult);
                } else {
                    ConfirmPayActivity.start(ConfirmActivity.this, cardOrderBean.id + "", cardOrderBean.orderSn + "", cardOrderBean.createTime, cardOrderBean.payMoney, "", 8, fromConfirm);
                    finish();
                }
            }

        }


        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            // Coupon failures are only logged. A shop-detail failure shows the network
            // error view, whose reload calls onReload.
            if (what == HttpResult_UserCoupons) {

            } else if (what == HttpResult_ToPay) {
                // Each order failure only hides the loading view, leaving the confirm button
                // usable for another attempt.
                mUi.getLoadingView().hide();
            } else if (what == HttpRestult_commit) {
                mUi.getLoadingView().hide();
            } else if (what == HttpRestult_commit_month) {
                mUi.getLoadingView().hide();
            } else if (what == HttpResult_shop_detail) {
                mUi.getLoadingView().showNetworkError();
            } else if (what == HttpResult_card) {
                mUi.getLoadingView().hide();
            } else if (what == HttpRestult_team_commit) {
                mUi.getLoadingView().hide();
            } else if (what == HttpRestult_training_commit) {
                mUi.getLoadingView().hide();
            } else if (what == HttpRestult_team_commit_month) {
                mUi.getLoadingView().hide();
            } else if (what == HttpResult_shop_order) {
                mUi.getLoadingView().hide();
            }


        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    /**
     * Success opens the success screen for type 3 or 6, reading the id from data as an Order or a
     * TeamOrder. A failure with code "30038" offers a dialog, and any other failure shows the
     * server message.
     */
    private void showMonthLimited(APIResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (confirmBean.type == 3) {
                ConfirmSuccessActivity.startAndFinish(ConfirmActivity.this, ((Order) apiResponse.data).id + "", 3);
            } else if (confirmBean.type == 6) {
                ConfirmSuccessActivity.startAndFinish(ConfirmActivity.this, ((TeamOrder) apiResponse.data).id + "", 6);
            }
        } else if ("30038".equals(apiResponse.code)) {
            // Confirming opens the card list and closes this screen. Cancelling places the same
            // booking as a regular order with couponId, whose reply then runs through the
            // HttpRestult_commit or HttpRestult_team_commit branch.
            DialogUtil.showConfirmDialog(apiResponse.message, null, "支付购买", "续费月卡", false, ConfirmActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                @Override
                public void onConfirm() {
                    CardListActivity.start(ConfirmActivity.this, 1);
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (confirmBean.type == 3) {
                        PayModel.orderAppointment(HttpRestult_commit, DateUtil.getCurrentTime2(confirmBean.startTime), DateUtil.getCurrentTime2(confirmBean.endTime), confirmBean.id + "", couponId, httpResult);
                    } else if (confirmBean.type == 6) {
                        PayModel.orderTeamAppointment(HttpRestult_team_commit, confirmBean.id + "", couponId, confirmBean.recommendId, httpResult);
                    }

                }
            });

        } else {
            ToastUtil.show(apiResponse.message);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only types 3, 6, 7 and 8 take coupon results, and any request code is accepted. A result
        // without the "couponsList_extra" list changes nothing.
        if (confirmBean.type == 5) {
        } else if (confirmBean.type == 4) {
        } else if (confirmBean.type == 3 || confirmBean.type == 6 || confirmBean.type == 7 || confirmBean.type == 8) {
            if (confirmBean != null && data != null && data.getSerializableExtra("couponsList_extra") != null) {
                if ((confirmBean != null && confirmBean.isCard)) {

                } else {
                    // Everything is recomputed from the returned list. With price 60 and selected
                    // coupons of 30 and 50, the sum goes 30, then 80, clamped to 60. couponId ends
                    // as the last selected coupon's id, so one id is sent.
                    couponId = "";
                    couponsList.clear();
                    couponsList.addAll((ArrayList<CouponsBean>) data.getSerializableExtra("couponsList_extra"));
                    coupnsMoney = 0;
                    for (CouponsBean couponsBean : couponsList) {
                        if (couponsBean.selected) {
                            couponId = couponsBean.eventCouponId + "";
                            coupnsMoney += couponsBean.discountMoney;
                            coupnsMoney = coupnsMoney > confirmBean.price ? confirmBean.price : coupnsMoney;
                        }
                    }
                    // The UI receives the coupon count together with the clamped discount.
                    mUi.setCouponsStatus(couponsList.size(), coupnsMoney);
                }
            }
        }


    }


    /**
     * Subscribing with this activity as the first argument ties the subscription to it. Any value
     * posted on event 118, including the post after a type 8 balance payment, closes the screen.
     */
    private void initRxBusConfirmSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    private void initRxBusConfirmSuccessMonth() {
        // Event 134 likewise finishes the screen whatever integer it carries.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    /**
     * Fills the context id on the supplied BuryData and returns that same object: the goods id for
     * type 5, otherwise confirmBean.id. A null bean leaves it untouched.
     */
    @Override
    public BuryData postBuryCall(int activityHashCode, RecyclerData<ArrayList<View>> data, BuryData baseBuryPackInfoBean) {

        if (confirmBean != null) {
            if (confirmBean.type == 5) {
                baseBuryPackInfoBean.contextId = confirmBean.goodsDetail.id + "";
            } else {
                baseBuryPackInfoBean.contextId = confirmBean.id;
            }
        }


        return baseBuryPackInfoBean;
    }
}
