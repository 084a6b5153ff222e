/*
 * Shows appointment orders as a horizontal carousel that pages one card at a time and repeats the
 * list as it is scrolled. getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps each
 * adapter position onto the real list with a modulo. Each card is either a placeholder with a
 * booking button when orderIsNull is set, or an order's image, name, index, store, time range and
 * status label. A tap on an order card opens an appeal page or the usage page, chosen from
 * appealSign, appealResult and orderType. addData replaces the backing list, which getOrderList
 * also exposes.
 */
package com.altedor.dalverix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.user.AppealOrderProcessActivity;
import com.altedor.dalverix.module.user.AppealResultActivity;
import com.altedor.dalverix.module.user.model.entity.AppointmentBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderListAdapter extends RecyclerView.Adapter<HomeOrderListAdapter.StoreVH> {
    private List<AppointmentBean> mOrderList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;

    private HomeOrderListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Lays the list out horizontally and attaches a PagerSnapHelper, so each swipe settles on a
     * single card.
     */
    public static HomeOrderListAdapter init(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        HomeOrderListAdapter adapter = new HomeOrderListAdapter(recyclerView.getContext());
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it appear only after a
     * notify call.
     */
    public List<AppointmentBean> getOrderList() {
        return mOrderList;
    }

    public void addData(List<AppointmentBean> reasons) {
        getOrderList().clear();
        getOrderList().addAll(reasons);
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH holder = new StoreVH(inflater.inflate(R.layout.sport_home_order_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreVH holder, final int p) {
        // An empty list would make the modulo below divide by zero, so binding returns early and
        // leaves the view as it was.
        if (getOrderList().size()==0){
            return;
        }
        // Maps the virtual position onto the list; with 3 orders, position 7 gives 7 % 3 = 1, the
        // second order.
        final int position = p%getOrderList().size();
        AppointmentBean bean = getOrderList().get(position);
        holder.order_icon.setVisibility(bean.orderIsNull ? View.INVISIBLE : View.VISIBLE);
        holder.order_name.setVisibility(bean.orderIsNull ? View.INVISIBLE : View.VISIBLE);
        holder.order_index.setVisibility(bean.orderIsNull ? View.INVISIBLE :View.VISIBLE);
        holder.store_address.setVisibility(bean.orderIsNull ? View.INVISIBLE : View.VISIBLE);
        holder.order_time.setVisibility(bean.orderIsNull ? View.INVISIBLE : View.VISIBLE);

        holder.order_is_null.setVisibility(bean.orderIsNull ? View.VISIBLE : View.INVISIBLE);

        // The grey background appears only for a real order with status 1; placeholders and other
        // statuses use the pink one.
        holder.order_btn.setBackgroundResource(bean.orderIsNull ? R.drawable.bg_gradient_ff5679_r13 : ((bean.appointmentStatus==1)? R.drawable.bg_gradient_999999_r13 : R.drawable.bg_gradient_ff5679_r13));

        // Placeholder card: a tap posts an event with the values 107 and 91 on RxBus2 instead of
        // opening a page.
        if (bean.orderIsNull){
            holder.order_btn.setText("立即预约");
            holder.mItem.setOnClickListener(v -> {
                RxBus2.getIntanceBus().post(107,91);
            });
        }else {
            //详情
            if (!bean.coverImage.equals(holder.order_icon.getTag(R.id.order_icon))){
                ImageLoader.loadListCorners(bean.coverImage,holder.order_icon,3);
                holder.order_icon.setTag(R.id.order_icon, bean.coverImage);
            }
            holder.order_name.setText(bean.appointmentName);
            // position is already reduced, so this shows a 1-based index over the total, e.g.
            // "2/3" for the second of three.
            holder.order_index.setText((position%getOrderList().size()+1)+"/"+getOrderList().size());
            holder.store_address.setText(bean.storeName);
            // The start shows month, day and time; the end shows only the time.
            holder.order_time.setText(DateUtil.getCurrentTimeCommon(bean.startTime,"MM月dd日 HH:mm")+"～"+DateUtil.getCurrentTimeCommon(bean.endTime,"HH:mm"));
            // Only statuses 1 to 3 set a label; any other value leaves the button text unchanged.
            switch (bean.appointmentStatus){
                case 1:
                    holder.order_btn.setText("未开始");
                    break;
                case 2:
                    holder.order_btn.setText("已开始");
                    break;
                case 3:
                    holder.order_btn.setText("超时中");
                    break;
            }
            // With appealSign 1 a tap opens the result page when appealResult is 1 and the
            // in-progress page otherwise, casting mContext to Activity. Without it, orderType 1, 2
            // or 3 opens AppointmentUseActivity with the order id as a string and that type, using
            // the clicked view's context. Any other orderType does nothing.
            holder.mItem.setOnClickListener(v -> {
                //点击跳转详情页
                if (bean.appealSign == 1){
                    if (bean.appealResult == 1){
                        //申诉结果页
                        AppealResultActivity.start((Activity)mContext,bean.orderId);
                    }else {
                        //申诉处理中页面
                        AppealOrderProcessActivity.start((Activity)mContext,bean.orderId);
                    }
                }else {
                    if (bean.orderType == 1){
                        AppointmentUseActivity.start((Activity)v.getContext(),bean.orderId+"",1);
                    }else if (bean.orderType == 2){
                        AppointmentUseActivity.start((Activity)v.getContext(),bean.orderId+"",2);
                    }else if (bean.orderType == 3){
                        AppointmentUseActivity.start((Activity)v.getContext(),bean.orderId+"",3);
                    }
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // A practically endless count lets the carousel keep paging; onBindViewHolder folds each
        // position back into the real list.
        return Integer.MAX_VALUE;
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView order_icon;
        private TextView order_name;
        private TextView order_index;
        private TextView store_address;
        private TextView order_time;
        private TextView order_btn;
        private TextView order_is_null;

        /**
         * The whole card view, used as the click target.
         */
        private View mItem;
        public StoreVH(View itemView) {
            super(itemView);
            mItem = itemView;
            order_icon = itemView.findViewById(R.id.order_icon);
            order_name = itemView.findViewById(R.id.order_name);
            order_index = itemView.findViewById(R.id.order_index);
            store_address = itemView.findViewById(R.id.store_address);
            order_time = itemView.findViewById(R.id.order_time);
            order_btn = itemView.findViewById(R.id.order_btn);
            order_is_null = itemView.findViewById(R.id.order_is_null);
        }
    }



}
