/*
 * The top-up amounts are loaded from PayModel into a three-column grid, and the chosen position is
 * kept in mSelected. Confirm pays that amount's id through a PayFactory flow with the selected
 * payer. The loading view covers the screen until the list arrives. As on the deposit screen, the
 * result arrives as a local broadcast: success closes the screen, while cancel or failure
 * re-enables confirm.
 */
package com.altedor.dalverix.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.pay.model.entity.TopupAmountBean;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.CommonPayItemView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Tops up the balance: pick one of the server's amounts and pay it by Alipay or WeChat.
 */
public class PayRechargeActivity extends BaseActivity {

    private BaseUi mUi;
    /**
     * Cleared and refilled on each list reply; the adapter reads it directly.
     */
    private final List<TopupAmountBean> mAmounts = new ArrayList<>();
    /**
     * An index into mAmounts, reset to 0 on each reply and changed by tapping an amount.
     */
    private int mSelected;
    private int mPayType = PayConstant.PAY_TYPE_ALIPAY;
    private CommonPayItemView mAlipay, mWeixin;
    private RecyclerView mAmountList;
    private TextView mConfirm;
    private PayFactory.PayBroadcastReceiver mReceiver;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PayRechargeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_recharge);
        mUi = new BaseUi(this);
        mUi.setTitle("余额充值");
        mUi.setBackAction(true);
        ((TextView) findViewById(R.id.pay_recharge_balance)).setText("当前余额 " + PublicFunction.reverseRMB(UserRepository.balance));
        mAmountList = findViewById(R.id.pay_recharge_amounts);
        // Three amounts per row.
        mAmountList.setLayoutManager(new GridLayoutManager(this, 3));
        mAmountList.setAdapter(new AmountAdapter());
        mAlipay = findViewById(R.id.pay_select_alipy);
        mWeixin = findViewById(R.id.pay_select_weixin);
        mConfirm = findViewById(R.id.pay_recharge_confirm);
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (v.getId() == R.id.pay_recharge_confirm) {
                    // Nothing can be paid until the list has arrived; without this check,
                    // get(mSelected) would fail on the empty list.
                    if (mAmounts.isEmpty()) return;
                    mConfirm.setEnabled(false);
                    // The server receives the chosen amount's id, not its displayed name.
                    payFlowOf(mPayType).payForRecharge(PayConstant.PAY_ACTION_RECHARGE, mAmounts.get(mSelected).id);
                } else {
                    setPayType(v.getId() == R.id.pay_select_weixin ? PayConstant.PAY_TYPE_WEIXIN : PayConstant.PAY_TYPE_ALIPAY);
                }
            }
        };
        mAlipay.setOnClickListener(listener);
        mWeixin.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);
        // Brings the pay item views in line with the default Alipay choice.
        setPayType(mPayType);

        mReceiver = new PayFactory.PayBroadcastReceiver() {
            @Override
            public void onSuccess(int payType, int channel) {
                ToastUtil.show("充值成功");
                finish();
            }

            @Override
            public void onCancel() {
                // A cancel is handled like a failure, so confirm comes back for another try.
                onFail();
            }

            @Override
            public void onFail() {
                mConfirm.setEnabled(true);
                ToastUtil.show("支付失败");
            }

            @Override
            public void onGetOrderNo(String orderNo) {
            }
        };
        // Registered before any payment can start and removed in onDestroy.
        mReceiver.register(this);
        // The loading view covers the screen until httpResult ends it or shows the error.
        mUi.startLoading();
        PayModel.getPayList(httpResult);
    }

    private PayFactory.PayFlow payFlowOf(int payType) {
        return payType == PayConstant.PAY_TYPE_WEIXIN ? PayFactory.createWeixinPay(this) : PayFactory.createAlipay(this);
    }

    private void setPayType(int payType) {
        mPayType = payType;
        mAlipay.setPaySelected(payType == PayConstant.PAY_TYPE_ALIPAY);
        mWeixin.setPaySelected(payType == PayConstant.PAY_TYPE_WEIXIN);
    }

    @Override
    protected void onDestroy() {
        mReceiver.unregister(this);
        super.onDestroy();
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            mUi.endLoading();
            mAmounts.clear();
            // A null reply leaves the list empty, so confirm does nothing; the cast expects
            // PayModel to deliver a List<TopupAmountBean>.
            if (data != null) mAmounts.addAll((List<TopupAmountBean>) data);
            mSelected = 0;
            // Example: a reply of three amounts shows three cells with the first one highlighted,
            // because mSelected was reset to 0.
            mAmountList.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            // The loading view stays up and shows the network error instead of the grid.
            mUi.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            // Ties the list request to this activity, so it is disposed in onDestroy.
            addBaseDisposable(d);
        }
    };

    private class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the root of
            // the item layout is used directly as the TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_pay_amount, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView amount = (TextView) holder.itemView;
            amount.setText(mAmounts.get(position).name);
            boolean selected = position == mSelected;
            // The selected cell gets the pink stroke and pink text, and all the others get gray.
            amount.setBackgroundResource(selected ? R.drawable.bg_stroke_ff5679_r15 : R.drawable.bg_stroke_d2d2d2_r15);
            amount.setTextColor(ContextCompat.getColor(amount.getContext(), selected ? R.color.main_pink : R.color.color_text_common));
            amount.setOnClickListener(v -> {
                // The position is read when the tap happens, since the bound position can be out
                // of date; notifyDataSetChanged then rebinds every cell so the old choice loses
                // its highlight.
                mSelected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mAmounts.size();
        }
    }
}
