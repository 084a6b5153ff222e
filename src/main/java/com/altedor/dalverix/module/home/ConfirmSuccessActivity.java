/*
 * Shows the screen after an order is paid. It fetches that order's details and the user's plan,
 * then sends the user on to another screen depending on the button tapped and the order type.
 * startAndFinish launches this screen through a PendingIntent and closes the caller after a delay.
 * onCreate reads the order id and type extras, builds ConfirmSuccessUi and calls loadData. Every
 * reply comes back to the single httpResult callback, which stores the shop order and the plan
 * that onClickView later reads.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.OrderInfoMonth;
import com.altedor.dalverix.module.home.model.entity.OrderInfoTeam;
import com.altedor.dalverix.module.home.model.entity.ShopOrderInfo;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.home.ui.ConfirmSuccessUi;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.altedor.dalverix.module.sports.FacilityListActivity;
import com.altedor.dalverix.module.user.UserAppointmentActivity;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.dialog.PaySuccessTipsDialog;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

//确认订单
public class ConfirmSuccessActivity extends BaseActivity {
    /**
     * Request tags that tell httpResult which query a reply answers; the six values are distinct,
     * and a new one must not reuse any of them.
     */
    private static final int HttpResult_OrderInfo = 0x1;
    private static final int HttpResult_ShopOrderInfo = 0x2;
    private static final int HttpResult_Plan = 0x4;
    private static final int HttpResult_team = 0x5;
    private static final int HttpResult_training = 0x6;
    private static final int HttpResult_month = 0x7;
    private ConfirmSuccessUi mUi;
    private String mOrderId;
    private UserPlan plan;
    private PaySuccessTipsDialog tipsDialog;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private int mOrderType = 3;

    /**
     * Starts this screen as a new task and finishes the caller shortly afterwards; any failure is
     * only logged, and the caller then stays open.
     */
    public static void startAndFinish(final Activity activity, String orderId, int orderType) {
        try {
            Intent intent = new Intent(activity, ConfirmSuccessActivity.class);
            intent.putExtra(KEY_ORDER_ID, orderId);
            intent.putExtra(KEY_ORDER_TYPE, orderType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has
            // its extras replaced, so the latest order id and type are the ones delivered.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            int delay = 100;
            try {
                pendingIntent.send();
            } catch (Exception e) {
                // If sending the PendingIntent throws, the screen is started directly and the
                // caller waits 5500 ms instead of 100 ms before it closes.
                delay = 5500;
                activity.startActivity(intent);
            }
            //延时后再关闭调用方界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The bus event is posted before the caller finishes, so its receivers still
                    // see the caller alive.
                    RxBus2.getIntanceBus().post(118, 10);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            LogUtil.e(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_success);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // Falls back to type 3 when no type extra was passed.
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 3);
        mUi = new ConfirmSuccessUi(this, mOrderType);
        mUi.setOnClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickView(v);
            }
        });

        // The title is blank and the toolbar back button gets an empty listener, so tapping it
        // does nothing and the user can leave only through this screen's own buttons.
        mUi.setTitle("");
        mUi.setBackAction(false);
        mUi.getMyToolbar().setBack(false, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
        loadData();
    }

    /**
     * Type 5 queries the shop order, 3 and 4 the general order, 6 team, 7 training and 8 month;
     * any other type fetches no order. The user plan is requested in every case.
     */
    private void loadData() {
        if (mOrderType == 5) {
            PayModel.queryShopOrderInfo(HttpResult_ShopOrderInfo, mOrderId, httpResult);
        } else if (mOrderType == 4 || mOrderType == 3) {
            PayModel.queryOrderInfo(HttpResult_OrderInfo, mOrderId, httpResult);
        } else if (mOrderType == 6) {
            PayModel.queryOrderInfoTeam(HttpResult_team, mOrderId, httpResult);
        } else if (mOrderType == 7) {
            PayModel.queryOrderInfoTraining(HttpResult_training, mOrderId, httpResult);
        } else if (mOrderType == 8) {
            PayModel.queryOrderInfoMonth(HttpResult_month, mOrderId, httpResult);
        }

        PayModel.getUserPlan(HttpResult_Plan, httpResult);
    }

    /**
     * Set only when the shop order reply arrives (type 5); the right button reads it to open the
     * appointment.
     */
    private ShopOrderInfo orderInfoShop;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int tag, Object object) {
            // Each cast relies on the model returning the matching entity for that tag; team and
            // training replies are both read as OrderInfoTeam.
            if (tag == HttpResult_OrderInfo) {
                OrderInfo info = (OrderInfo) object;
                mUi.setInfo(info);
            } else if (tag == HttpResult_ShopOrderInfo) {
                orderInfoShop = (ShopOrderInfo) object;
                mUi.setShopInfo(orderInfoShop);
            } else if (tag == HttpResult_Plan) {
                plan = (UserPlan) object;
                mUi.setPlanStatus(plan);
            } else if (tag == HttpResult_team) {
                OrderInfoTeam infoTeam = (OrderInfoTeam) object;
                mUi.setOrderTeamShow(infoTeam);
            } else if (tag == HttpResult_training) {
                OrderInfoTeam infoTeam = (OrderInfoTeam) object;
                mUi.setOrderTrainingShow(infoTeam);
            } else if (tag == HttpResult_month) {
                mUi.setOrderMonthShow((OrderInfoMonth) object);
            }
        }

        @Override
        public void loadFail(int tag, Throwable t) {
            // A failed plan request passes the current plan, which is null unless a plan was
            // loaded before, so the UI shows a state without a plan rather than an error; any
            // other failure shows the network error view.
            if (tag == HttpResult_Plan) {
                mUi.setPlanStatus(plan);
            } else {
                mUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    public void showPaySuccessTips() {
        // The dialog is built once, on first use, and reused after that.
        if (tipsDialog == null) {
            tipsDialog = new PaySuccessTipsDialog(ConfirmSuccessActivity.this);
            tipsDialog.setColseBtn(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    tipsDialog.dismiss();
                }
            });
        }
        tipsDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog whenever the screen pauses so that it is not left showing.
        if (null != tipsDialog) {
            tipsDialog.dismiss();
        }
    }

    private void onClickView(View view) {
        switch (view.getId()) {
            // Types 3, 4, 6 and 7 return to the main screen and post bus event 107; type 5 opens
            // the scanner; every type then finishes this screen.
            case R.id.action_comfirm_left:
                if (mOrderType == 3 || mOrderType == 4 || mOrderType == 6 || mOrderType == 7) {
                    MainActivity.start(this);
                    RxBus2.getIntanceBus().post(107, 90);
                } else if (mOrderType == 5) {
                    ZxingUtil.startZxing(this);
                }
                finish();
                break;
            case R.id.action_comfirm_right:

                // Example: type 5 whose shop order has appointmentType 2 opens
                // AppointmentUseActivity in mode 2, and any value other than 1 or 2 opens mode 3.
                // If the shop order has not arrived yet, nothing opens but the screen still
                // finishes.
                if (mOrderType == 3) {
                    UserAppointmentActivity.start(this);
                } else if (mOrderType == 4) {
                    ZxingUtil.startZxing(this);
                } else if (mOrderType == 5) {

                    if(orderInfoShop != null) {
                        if (orderInfoShop.appointmentType == 1) {
                            AppointmentUseActivity.start(ConfirmSuccessActivity.this, "" + orderInfoShop.sportOrderId, 1);
                        } else if (orderInfoShop.appointmentType == 2) {
                            AppointmentUseActivity.start(ConfirmSuccessActivity.this, "" + orderInfoShop.sportOrderId, 2);
                        } else {
                            AppointmentUseActivity.start(ConfirmSuccessActivity.this, "" + orderInfoShop.sportOrderId, 3);
                        }
                    }
                } else if (mOrderType == 6) {

                    UserAppointmentActivity.start(this);
                } else if (mOrderType == 7) {

                    UserAppointmentActivity.start(this);
                }
                finish();
                break;
            case R.id.pay_success_takecare:
            case R.id.pay_success_takecare_icon:
                showPaySuccessTips();
                break;
            case R.id.pay_success_bottom_item:
                // Without a plan, the plan introduction opens and this screen stays. With a plan,
                // types 6 and 7 open their web guides, every other type opens the facility list,
                // and then the screen finishes.
                if (plan == null) {
                    UserPlanStepIntroduceActivity.start(mContext);
                    break;
                }
                if (mOrderType == 6) {
                    WebActivity.gotoWeb(ConfirmSuccessActivity.this, "http://h5-gym.example/v1_3/app/dist/#/GroupLessonGuide");
                } else if (mOrderType == 7) {
                    WebActivity.gotoWeb(ConfirmSuccessActivity.this, "http://h5-gym.example/v1_3/app/dist/#/trainCampGuide");
                } else {
                    FacilityListActivity.start(this);
                }
                finish();
                break;
        }

    }


    @Override
    public BuryData postBuryCall( int page_id, RecyclerData<ArrayList<View>> recyclerData, BuryData buryData) {
        // Tags tracking data with the order id; a missing id turns into the string "null".
        buryData.contextId = mOrderId + "";
        return  buryData;
    }

}
