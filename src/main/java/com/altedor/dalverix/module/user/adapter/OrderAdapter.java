/*
 * Shows a user's orders in a RecyclerView list, one row per OrderBean, and sends taps on a row or
 * its buttons to the payment, pickup-code, store-list and detail screens. onBindViewHolder sets
 * labels, prices and visibilities from goods type, pay status and transaction type. For unpaid
 * orders with time left it also starts a countdown that cancels the order and drops the row when
 * it ends. addData and removeData change the constructor's list in place and then notify the
 * RecyclerView. Click handlers cast the context to Activity, so the adapter needs an Activity
 * context.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.ConfirmPayActivity;
import com.altedor.dalverix.module.home.GoodsStoreListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.pay.QRCodeActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.altedor.dalverix.module.user.OrderDetailMallActivity;
import com.altedor.dalverix.module.user.model.entity.OrderBean;
import com.altedor.dalverix.widget.CountdownView;
import com.altedor.dalverix.widget.dialog.ServicePhoneDialog;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context mContext;
    private List<OrderBean> mList;
    /**
     * Created on the first showPhoneDialog call and reused afterwards.
     */
    private ServicePhoneDialog phoneDialog;
    /**
     * Shared by every bind to render createTime as a date and a time to the second.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderAdapter(Context context, List<OrderBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderBean dataBean = mList.get(position);
        // Screen type passed to ConfirmPayActivity. A goodsType outside 1 to 9 keeps this at 3,
        // the same as goodsType 2, and goodsTypes 7, 8 and 9 all map to 10.
        int type = 3;
        // Hidden first and shown only for goodsType 9, because a recycled holder may still show it
        // from an earlier row.
        holder.tvOrderPickup.setVisibility(View.GONE);
        switch (dataBean.goodsType) {
            case 1:
                holder.tvOrderType.setText("售货机商品");
                type = 5;
                break;
            case 2:
                holder.tvOrderType.setText("健身房");
                type = 3;
                break;
            case 3:
                holder.tvOrderType.setText("团体课");
                type = 6;
                break;
            case 4:
                holder.tvOrderType.setText("训练营");
                type = 7;
                break;
            case 5:
                holder.tvOrderType.setText("月卡");
                type = 8;
                break;
            case 6:
                holder.tvOrderType.setText("健身房超时");
                type = 4;
                break;
            case 7:
                holder.tvOrderType.setText("私教");
                type = 10;
                break;
            case 8:
                holder.tvOrderType.setText("纤体");
                type = 10;
                break;
            case 9:
                holder.tvOrderType.setText("实物");
                holder.tvOrderPickup.setVisibility(View.VISIBLE);
                type = 10;
                break;
        }
        holder.tvOrderName.setText(dataBean.goodsName);
        // For goodsType 2 and 6, the store name replaces the goods name just set.
        if (dataBean.goodsType == 2 || dataBean.goodsType == 6) {
            holder.tvOrderName.setText(dataBean.storeName);
        }
        holder.tvOrderTime.setText(simpleDateFormat.format(dataBean.createTime));
        // Resets every view that depends on state before the payStatus switch, because holders are
        // recycled and a view shown for one row would stay shown for the next. A payStatus outside
        // 1 to 4 keeps these defaults.
        holder.tvOrderPay.setVisibility(View.GONE);
        holder.cdvOrder.setVisibility(View.GONE);
        holder.tvOrderStatus.setVisibility(View.VISIBLE);
        holder.llBottomBtn.setVisibility(View.GONE);
        holder.tvOrderOldPrice.setVisibility(View.VISIBLE);
        holder.ivQRUsed.setVisibility(View.GONE);
        switch (dataBean.payStatus) {
            case 1:
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.tvOrderPay.setVisibility(View.VISIBLE);
                // The countdown runs only for unpaid orders with time left, and never for
                // goodsType 6.
                if (dataBean.surplusTime > 0 && dataBean.goodsType != 6) {
                    holder.cdvOrder.setVisibility(View.VISIBLE);
                    holder.cdvOrder.start(dataBean.surplusTime, 2, new CountdownView.StatusListener() {
                        @Override
                        public void status(int status) {
                            // Status 2 is treated as the countdown's end. isStopCountdown is set
                            // when the row is tapped, so an order the user has opened is not
                            // cancelled here.
                            if (status == 2 && !dataBean.isStopCountdown) {
                                //删除订单
                                StoreModel.cancelOrderAndClose(0, "" + dataBean.id, 2, new HttpResult() {
                                    @Override
                                    public void loadSuccess(int request, Object data) {
                                    }

                                    @Override
                                    public void loadFail(int request, Throwable t) {
                                    }

                                    @Override
                                    public void disposable(Disposable d) {
                                    }
                                });
                                // Finds the bean again instead of using position, because earlier
                                // removals may have shifted it. A result of -1 means the bean is
                                // already gone, and removal is skipped.
                                int at = mList.indexOf(dataBean);
                                if (at >= 0) removeData(at);
                            }
                        }
                    });
                }
                break;
            case 2:
                holder.tvOrderStatus.setText("已完成");
                // For orderSource 2, a finished order hides the old price. It then shows the used
                // mark when goodsNumLeft is 0, or otherwise the bottom buttons: the left one for
                // goodsType 9 and the right one for all other types.
                if (dataBean.orderSource == 2) {
                    holder.tvOrderOldPrice.setVisibility(View.GONE);
                    if (dataBean.goodsNumLeft == 0) {
                        holder.ivQRUsed.setVisibility(View.VISIBLE);
                    } else {
                        holder.llBottomBtn.setVisibility(View.VISIBLE);
                        if (dataBean.goodsType == 9) {
                            holder.tvBottomLeft.setVisibility(View.VISIBLE);
                            holder.tvBottomLeft.setText("取货码");
                            holder.tvBottomRight.setVisibility(View.GONE);
                        } else {
                            holder.tvBottomLeft.setVisibility(View.GONE);
                            holder.tvBottomRight.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 3:
                holder.tvOrderStatus.setText("已退款");
                break;
            case 4:
                holder.tvOrderStatus.setText("已关闭");
                break;
        }

        // Money fields are in hundredths, so payMoney 1999 shows as 19.99 and orderMoney 2500 as
        // 25.00.
        DecimalFormat df = new DecimalFormat("0.00");
        float finalPrice = dataBean.payMoney / 100f;
        String money = df.format(finalPrice);
        holder.tvOrderPrice.setText("￥" + money);
        float f = dataBean.orderMoney / 100f;
        money = df.format(f);
        holder.tvOrderOldPrice.setText(money);
        // ORs the strike-through flag into the existing paint flags, so the old price is struck
        // out and no other flag is lost. Repeating this on every bind leaves the flags unchanged.
        holder.tvOrderOldPrice.getPaint().setFlags(holder.tvOrderOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Transaction type 2 overrides the labels set above. The name shows the payment method for
        // payType 1 to 4, and any other payType keeps the goods or store name.
        if (dataBean.transactionType == 2) {
            holder.tvOrderType.setText("充值");
            holder.tvOrderOldPrice.setVisibility(View.GONE);
            switch (dataBean.payType) {
                case 1:
                    holder.tvOrderName.setText("余额支付");
                    break;
                case 2:
                    holder.tvOrderName.setText("微信支付");
                    break;
                case 3:
                    holder.tvOrderName.setText("支付宝支付");
                    break;
                case 4:
                    holder.tvOrderName.setText("银行卡支付");
                    break;
            }
        }
        final int finalType = type;
        holder.tvOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderSource 2 always opens the payment screen with type 10, and other orders use
                // the type derived from goodsType.
                if (dataBean.orderSource == 2) {
                    ConfirmPayActivity.start((Activity) mContext, String.valueOf(dataBean.orderAppointmentId),
                            String.valueOf(dataBean.orderSn), dataBean.createTime, dataBean.payMoney, dataBean.storeName, 10);
                } else
                    ConfirmPayActivity.start((Activity) mContext, String.valueOf(dataBean.orderAppointmentId),
                            String.valueOf(dataBean.orderSn), dataBean.createTime, dataBean.payMoney,
                            dataBean.storeName, finalType);
            }
        });
        // Both bottom buttons get listeners on every bind, even while hidden, and these replace
        // the listeners from the holder's previous row.
        holder.tvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start((Activity) mContext, String.valueOf(dataBean.id), true);
            }
        });
        holder.tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsStoreListActivity.start((Activity) mContext, dataBean.storeListInfo, false);
            }
        });
        holder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns off the countdown's auto-cancel for this order before opening the detail
                // screen that matches its orderSource.
                dataBean.isStopCountdown = true;
                if (dataBean.orderSource == 2)
                    OrderDetailMallActivity.start((Activity) mContext, String.valueOf(dataBean.id));
                else
                    OrderDetailActivity.start((Activity) mContext, String.valueOf(dataBean.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.tv_order_old_price)
        TextView tvOrderOldPrice;
        @BindView(R.id.tv_order_pay)
        TextView tvOrderPay;
        @BindView(R.id.ll_order)
        LinearLayout llOrder;
        @BindView(R.id.cdv_order)
        CountdownView cdvOrder;
        @BindView(R.id.tv_bottom_left)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottom_right)
        TextView tvBottomRight;
        @BindView(R.id.ll_bottom_btn)
        LinearLayout llBottomBtn;
        @BindView(R.id.iv_qr_used)
        ImageView ivQRUsed;
        @BindView(R.id.tv_order_pickup)
        TextView tvOrderPickup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Page 1 replaces the contents and any later page appends. For example, page 1 with 10 items
     * followed by page 2 with 10 items leaves 20.
     */
    public void addData(@NonNull List<OrderBean> list, int page) {
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the item, animates the removal, then rebinds every row from posion to the end at its
     * new position. For example, with 5 items, removing at 1 leaves 4 and rebinds rows 1 to 3.
     */
    public void removeData(int posion) {
        mList.remove(posion);
        notifyItemRemoved(posion);
        notifyItemRangeChanged(posion, getItemCount() - posion);
    }

    /**
     * Builds the dialog and its two listeners only on the first call, and later calls show the
     * same instance. Cancel dismisses the dialog, and the other button dials a fixed number
     * through PublicFunction.
     */
    public void showPhoneDialog() {
        if (phoneDialog == null) {
            phoneDialog = new ServicePhoneDialog(mContext);
            phoneDialog.setCancelListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    phoneDialog.dismiss();
                }
            });
            phoneDialog.setOnDialogCallbackListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PublicFunction.dialTelephone(mContext, "000-00000000");
                }
            });
        }
        phoneDialog.show();
    }
}
