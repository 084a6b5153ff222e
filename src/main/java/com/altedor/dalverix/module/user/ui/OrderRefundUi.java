/*
 * Shows a refund record screen: the constructor titles the toolbar, turns on back navigation and
 * binds the six TextViews, and then setSportOrder fills them from one OrderRefundBean. The bill
 * type given at construction picks the heading, so it has to match the bean passed in later.
 */
package com.altedor.dalverix.module.user.ui;

import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.entity.OrderRefundBean;
import com.altedor.dalverix.widget.MyToolbar;
import com.renrira.utils.PublicFunction;

public class OrderRefundUi extends BaseUi {
    private int mBillType;

    private TextView orderTilteTv, mTitleAmout, refund_wallet, refund_coupons, refundTime, refundOrderid;

    /**
     * billType is kept only to choose the heading in setSportOrder, and initView runs last so the
     * views exist before any data is set.
     */
    public OrderRefundUi(BaseActivity activity, int billType) {
        super(activity);
        MyToolbar myToolbar = (MyToolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("交易记录");
        mBillType = billType;
        setBackAction(true);

        initView();
    }
    public void setSportOrder(OrderRefundBean mOrderRefundBean){
        // bill types: 4 gym reservation, 8 group class, 9 training camp
        if (mBillType == 4){
            orderTilteTv.setText("退款-健身房预定");
        }else if (mBillType == 8){
            orderTilteTv.setText("退款-团体课预约");
        }else if (mBillType == 9){
            orderTilteTv.setText("退款-训练营预约");
        }
        // The large title amount drops the first character of the formatted refund total, while
        // the wallet line below keeps the full string.
        mTitleAmout.setText(PublicFunction.reverseRMB(mOrderRefundBean.refundTotalMoney).substring(1));
        refund_wallet.setText(PublicFunction.reverseRMB(mOrderRefundBean.realRefundMoney));
        // With no coupon the line is cleared rather than left at its layout text.
        if (mOrderRefundBean.eventCoupon!=null)
            refund_coupons.setText(mOrderRefundBean.eventCoupon.couponTag+" "+mOrderRefundBean.eventCoupon.couponTitle);
        else
            refund_coupons.setText("");
        refundTime.setText(mOrderRefundBean.refundTime);
        // Concatenating with an empty string turns orderSn into text whatever its type.
        refundOrderid.setText(mOrderRefundBean.orderSn+"");
    }

    private void initView() {
        orderTilteTv = (TextView) findViewById(R.id.refund_tilte_tv);
        mTitleAmout = (TextView) findViewById(R.id.refund_title_amout);
        refund_wallet = (TextView) findViewById(R.id.refund_wallet);
        refund_coupons = (TextView) findViewById(R.id.refund_coupons);
        refundTime = (TextView) findViewById(R.id.refund_time);
        refundOrderid = (TextView) findViewById(R.id.refund_orderid);

    }
}
