/*
 * Shows the detail page for one wallet bill. The constructor titles the toolbar, enables back
 * navigation and binds every view through initView before any setter runs. The caller then picks
 * one filler: setSportOrder for a gym booking, setShopOrder for a shop order, or setInCharge for
 * top-up and spending entries, which hides the order sections and shows the recharge block. Each
 * filler maps billChannel to a payment-method label in the same way and writes the headline amount
 * into mUserAmout.
 */
package com.altedor.dalverix.module.user.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.ShopOrderInfo;
import com.altedor.dalverix.module.user.OrderRefundActivity;
import com.altedor.dalverix.module.user.model.entity.UserBillList;
import com.altedor.dalverix.widget.MyToolbar;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

public class UserWalletDetailUi extends BaseUi {
    /**
     * Bound in initView; each setter writes only the subset that fits its bill kind, and the
     * others keep their layout text.
     */
    private TextView orderTilteTv, mUserAmout, mOrderTitleDes,
            mOrderMoney, mCouponsMoney, mExceedMoney, mOrderRefundMoney, mOrderRefundTime,
            mOrderTime, mOrderId, mPayStatus, mOrderGoodsName, orderStatus,
            mStoreName,mOrderAppointTime;

    private LinearLayout mOrderPriceLL, mExceedMoneyLL, mRefundLL,
            mOrderLL, mOrder2LL, mInchargeLL;

    private TextView mInchargeTypeTitle, mInchargeType, mInchargeTimeTitle,
            mInchargeTime, mInchargeOrderIdTitle, mInchargeOrderId, mInchargeStatus;
    private TextView pay_channel_new;


    public UserWalletDetailUi(BaseActivity activity) {
        super(activity);
        ((MyToolbar) findViewById(R.id.toolbar)).setTitle("交易记录");
        setBackAction(true);
        // Every field is null until this runs, so it has to come before any setter is called.
        initView();
    }

    public void setSportOrder(OrderInfo order , UserBillList.Bill bill, String title) {
        // Channel 1 shows the Alipay label and 2 the WeChat Pay label. Any other value, including
        // 0, shows the balance-payment label.
        if (bill.billChannel==1) {
            pay_channel_new.setText("支付宝支付");
        } else if(bill.billChannel==2){
            pay_channel_new.setText("微信支付");
        }else {
            pay_channel_new.setText("余额支付");
        }
        orderTilteTv.setText(title);
        // substring(1) drops the first character of the string returned by reverseRMB, while
        // mOrderMoney below keeps the full string. An empty result would throw
        // StringIndexOutOfBoundsException.
        mUserAmout.setText(PublicFunction.reverseRMB(order.orderInfo.actualAmount).substring(1));
        orderStatus.setText(order.orderInfo.text);
        // Exact text match on the status text from the order. A cancelled order shows the refund
        // block, hides the price and overtime blocks, and makes the refund block open
        // OrderRefundActivity with the order number as a string and code 4.
        if ("已取消".equals(order.orderInfo.text)) {
            mRefundLL.setVisibility(View.VISIBLE);
            mOrderPriceLL.setVisibility(View.GONE);
            mExceedMoneyLL.setVisibility(View.GONE);
            mRefundLL.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    OrderRefundActivity.start((Activity) mRefundLL.getContext(), order.orderInfo.orderSn + "", 4);
                }
            });
        }
        mOrderTime.setText(DateUtil.getCurrentTime2(order.orderInfo.createTime));
        mOrderTitleDes.setText("付款金额(元)");
        mOrderId.setText(order.orderInfo.orderSn +"");

        // Checks run in this order: orderStatus 4, then status 6, then payStatus 1, then payStatus
        // 2 split by the overtime fields. For example, payStatus 2 with overtimeStatus 2 and
        // overtimePayStatus 1 shows "超时未支付". Combinations matching no branch leave the pay status
        // text unchanged.
        if (order.orderInfo.orderStatus == 4){
            mPayStatus.setText("已全额退款");
            mPayStatus.setTextColor(0Xffff565b);
        }else if (order.orderInfo.status ==6){
            mPayStatus.setText("已全额退款");
            mPayStatus.setTextColor(0Xffff565b);
        }else if (order.orderInfo.payStatus == 1){
            mPayStatus.setText("未支付");
        }else if (order.orderInfo.payStatus == 2){
            if (order.orderInfo.overtimeStatus ==1){
                mPayStatus.setText("已支付");
            }else if (order.orderInfo.overtimeStatus == 2){
                if (order.orderInfo.overtimePayStatus == 1){
                    mPayStatus.setText("超时未支付");
                }else if(order.orderInfo.overtimePayStatus == 2){
                    mPayStatus.setText("超时已支付");
                }
            }
        }
        mOrderGoodsName.setText("健身房预定");
        mOrderMoney.setText(PublicFunction.reverseRMB(order.orderInfo.orderMoney));
        mStoreName.setText(order.orderInfo.storeName);
        mOrderAppointTime.setText(order.orderInfo.appointmentTime);
        // This runs after the cancelled branch, so a cancelled order with a positive exceedMoney
        // shows the overtime block again. Nothing here hides it when the amount is zero.
        if (order.orderInfo.exceedMoney > 0){
            mExceedMoneyLL.setVisibility(View.VISIBLE);
        }
        mExceedMoney.setText(PublicFunction.reverseRMB(order.orderInfo.exceedMoney));
        mCouponsMoney.setText("优惠券 -" + PublicFunction.reverseRMB(order.orderInfo.deductionMoney));
        mOrderRefundMoney.setText("已退款 -" + PublicFunction.reverseRMB(order.orderInfo.actualAmount));
        // A cancel time of zero or less leaves the refund time text as it was.
        if (order.orderInfo.cancleTime > 0) {
            mOrderRefundTime.setText(DateUtil.getCurrentTime2(order.orderInfo.cancleTime));
        }
    }

    /**
     * A shop order is always shown as completed and paid, with a zero coupon deduction and the
     * price block forced visible.
     */
    public void setShopOrder(ShopOrderInfo order , UserBillList.Bill bill, String title) {
        if (bill.billChannel==1) {
            pay_channel_new.setText("支付宝支付");
        } else if(bill.billChannel==2){
            pay_channel_new.setText("微信支付");
        }else {
            pay_channel_new.setText("余额支付");
        }
        orderTilteTv.setText(title);
        mOrderPriceLL.setVisibility(View.VISIBLE);
        mUserAmout.setText(PublicFunction.reverseRMB(order.payMoney).substring(1));
        mOrderMoney.setText(PublicFunction.reverseRMB(order.payMoney));
        mCouponsMoney.setText("优惠券 -" + PublicFunction.reverseRMB(0));
        orderStatus.setText("已完成");
        mOrderTitleDes.setText("付款金额(元)");
        mOrderTime.setText(DateUtil.getCurrentTime2(order.createTime));
        mOrderId.setText(order.orderSn +"");
        mPayStatus.setText("已支付");
        mOrderGoodsName.setText(order.goodsName);
        mStoreName.setText(order.storeName);
        mOrderAppointTime.setText(order.makeTime);
    }

    /**
     * Hides every order section, including the price, overtime and refund blocks, and shows only
     * the recharge block. billType 3 is labelled as a top-up. Types 5, 6 and 7 retitle the rows
     * for a purchase. Any other type keeps the layout's default titles and status.
     */
    public void setInCharge(UserBillList.Bill bill) {
        mInchargeLL.setVisibility(View.VISIBLE);
        mOrderLL.setVisibility(View.GONE);
        mOrder2LL.setVisibility(View.GONE);
        mOrderPriceLL.setVisibility(View.GONE);
        mExceedMoneyLL.setVisibility(View.GONE);
        mRefundLL.setVisibility(View.GONE);
        orderTilteTv.setText(bill.payMsg);
        if (bill.billType == 3) {
            mOrderTitleDes.setText("充值金额(元)");
            mInchargeStatus.setText("已完成");
        } else if (bill.billType == 5 || bill.billType == 6|| bill.billType == 7) {
            mOrderTitleDes.setText("消费金额(元)");
            mInchargeTypeTitle.setText("付款方式");
            mInchargeTimeTitle.setText("创建时间");
            mInchargeOrderIdTitle.setText("订单号");
            mInchargeStatus.setText("已支付");
        }

        if (bill.billChannel==1) {
            mInchargeType.setText("支付宝支付");
        } else if(bill.billChannel==2){
            mInchargeType.setText("微信支付");
        }else {
            mInchargeType.setText("余额支付");
        }

        // createTime is a boxed value; a null here throws NullPointerException on longValue().
        mInchargeTime.setText(DateUtil.getCurrentTime2(bill.createTime.longValue()));
        mUserAmout.setText(PublicFunction.reverseRMB(bill.actualAmount).substring(1));
        mInchargeOrderId.setText(bill.orderSn +"");
    }

    private void initView() {
        orderTilteTv = (TextView) findViewById(R.id.order_tilte_tv);
        mUserAmout = (TextView) findViewById(R.id.user_amout);
        mOrderTitleDes = (TextView) findViewById(R.id.order_title_des);
        mOrderPriceLL = (LinearLayout) findViewById(R.id.common_value_price);
        mOrderMoney = (TextView) findViewById(R.id.order_money);
        mCouponsMoney = (TextView) findViewById(R.id.coupons_money);
        mExceedMoneyLL = (LinearLayout) findViewById(R.id.common_value_exceed);
        mExceedMoney = (TextView) findViewById(R.id.exceed_money);
        mRefundLL = (LinearLayout) findViewById(R.id.common_value_refund);
        mOrderRefundMoney = (TextView) findViewById(R.id.order_refund_money);
        mOrderRefundTime = (TextView) findViewById(R.id.order_refund_time);
        mOrderLL = (LinearLayout) findViewById(R.id.common_order_ll);
        mOrderTime = (TextView) findViewById(R.id.order_time);
        mOrderId = (TextView) findViewById(R.id.order_id);
        mPayStatus = (TextView) findViewById(R.id.common_pay_status);
        mOrder2LL = (LinearLayout) findViewById(R.id.common_value_order);
        mOrderGoodsName = (TextView) findViewById(R.id.order_goods_name);
        orderStatus = (TextView) findViewById(R.id.order_status);
        mStoreName = (TextView) findViewById(R.id.store_name);
        mOrderAppointTime = (TextView) findViewById(R.id.order_appoint_time);
        mInchargeLL = (LinearLayout) findViewById(R.id.common_incharge);
        mInchargeTypeTitle = (TextView) findViewById(R.id.common_incharge_type_title);
        mInchargeType = (TextView) findViewById(R.id.common_incharge_type);
        mInchargeTimeTitle = (TextView) findViewById(R.id.common_incharge_time_title);
        mInchargeTime = (TextView) findViewById(R.id.common_incharge_time);
        mInchargeOrderIdTitle = (TextView) findViewById(R.id.common_incharge_orderid_title);
        mInchargeOrderId = (TextView) findViewById(R.id.common_incharge_orderid);
        mInchargeStatus = (TextView) findViewById(R.id.common_incharge_status);
        pay_channel_new= (TextView) findViewById(R.id.pay_channel_new);
    }

}
