/*
 * Shows a fixed success screen after a shopping order, with one button that leads to the user's
 * order list. start passes the order id and type as extras, and onCreate reads them and wires that
 * button. postBuryCall reports the order id as the tracking context.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.user.UserOrderActivity;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;

//确认订单
public class ConfirmSuccessShoppingActivity extends BaseActivity {

    private BaseUi mUi;
    private String mOrderId;
    private UserPlan plan;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private int mOrderType = 3;

    public static void start(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, ConfirmSuccessShoppingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_success_shopping);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // Unlike ConfirmSuccessActivity, the type falls back to 10 here when no extra is passed.
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 10);
        mUi = new BaseUi(this);

        mUi.setTitle("");
        // The back action stays enabled, so the user can also leave without using the button.
        mUi.setBackAction(true);

        mUi.getMyToolbar().setDividerGone(true);

        findViewById(R.id.action_comfirm_right).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Posts bus event 147 before opening the order list with argument 1, then finishes
                // so that this screen is not left in the back stack.
                RxBus2.getIntanceBus().post(147, 10);
                // The cast assumes the button's context is an Activity.
                UserOrderActivity.start((Activity) v.getContext(), 1);
                finish();
            }
        });
    }

    @Override
    public BuryData postBuryCall( int page_id, RecyclerData<ArrayList<View>> recyclerData, BuryData buryData) {
        // A missing order id is reported as the string "null".
        buryData.contextId = mOrderId + "";
        return  buryData;
    }
}
