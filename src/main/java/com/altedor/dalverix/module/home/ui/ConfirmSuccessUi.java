/*
 * Builds the payment-success screen for one order type. The constructor stores the type and then
 * calls initView. initView binds the views, plays a one-shot success GIF, sets the header and
 * button labels for that type, and hides the bottom card for type 5. The caller then passes the
 * order details to one of the set...Info or set...Show methods, each of which builds a list of
 * display strings and hands it to the list adapter. setPlanStatus fills the bottom card, and
 * setOnClick wires one listener to every tappable view. mOrderType is shared by initView and
 * setPlanStatus.
 */
package com.altedor.dalverix.module.home.ui;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.OrderInfoMonth;
import com.altedor.dalverix.module.home.model.entity.OrderInfoTeam;
import com.altedor.dalverix.module.home.model.entity.ShopOrderInfo;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.home.widget.ConfirmSuccessListAdapter;
import com.renrira.utils.PublicFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 支付成功的页面
 */
public class ConfirmSuccessUi extends BaseUi
{

    private TextView toLeft;
    private TextView toRight;
    private ImageView bottomIv;
    private TextView bottomTitle;
    private TextView bottomDes;
    private ConstraintLayout paySuccessBottomItem;
    private List<Facility> facilities = new ArrayList<>();
    private ConfirmSuccessListAdapter adapter;
    private TextView pay_success_type;
    /**
     * Default of 3 is always overwritten by the constructor argument before initView reads it.
     */
    private int mOrderType = 3;
    private ImageView commonSuccessGif;


    public ConfirmSuccessUi(BaseActivity baseActivity, int orderType)
    {
        super(baseActivity);
        // Must be assigned before initView runs, because the labels and the bottom-card visibility
        // are chosen from it there.
        this.mOrderType = orderType;
        setBackAction(true);
        initView();

    }



    private void initView()
    {
        commonSuccessGif = (ImageView) findViewById(R.id.common_divider_title_success);
        // The image is loaded into a custom target instead of straight into the view, so that the
        // GIF's loop count can be set first. A result that is not a GifDrawable is ignored and the
        // view keeps whatever it showed.
        Glide.with(getBaseActivity()).load(R.mipmap.ic_pay_cuccess_gif).into(new SimpleTarget<Drawable>()
        {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
            {
                if (resource instanceof GifDrawable)
                {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    // Loop count 1 plays the animation once and then stops; start() is called
                    // because the drawable was handed over manually rather than by Glide's own
                    // view target.
                    gifDrawable.setLoopCount(1);
                    commonSuccessGif.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
        toLeft = (TextView) findViewById(R.id.action_comfirm_left);
        toRight = (TextView) findViewById(R.id.action_comfirm_right);
        pay_success_type = (TextView) findViewById(R.id.pay_success_type);

        // The adapter is bound to the recycler here, and every setter below feeds its rows through
        // this one instance.
        adapter = ConfirmSuccessListAdapter.init((RecyclerView) findViewById(R.id.pay_success_content));

        paySuccessBottomItem = (ConstraintLayout) findViewById(R.id.pay_success_bottom_item);


        // Only types 3 to 7 get labels; any other value leaves the texts from the layout.
        if (mOrderType == 3)
        {
            pay_success_type.setText("预约健身房");
            toLeft.setText("回首页");
            toRight.setText("查看预约健身房");

        }
        else if (mOrderType == 4)
        {
            pay_success_type.setText("超时订单");
            toLeft.setText("回首页");
            toRight.setText("扫码出门");

        }
        else if (mOrderType == 5)
        {

            pay_success_type.setText("售货机购物");
            toLeft.setText("继续购物");
            toRight.setText("返回我的健身房");

        }
        else if (mOrderType == 6)
        {
            pay_success_type.setText("预约团体课");
            toLeft.setText("回首页");
            toRight.setText("查看预约团体课");
        }
        else if (mOrderType == 7)
        {
            pay_success_type.setText("预约训练营");
            toLeft.setText("回首页");
            toRight.setText("查看预约训练营");
        }

        // INVISIBLE hides the card for vending-machine orders but keeps its space in the layout,
        // unlike GONE.
        if (mOrderType==5){
            paySuccessBottomItem.setVisibility(View.INVISIBLE);
        }



        bottomIv = (ImageView) findViewById(R.id.pay_success_store_iv);
        bottomTitle = (TextView) findViewById(R.id.pay_success_store_title);
        bottomDes = (TextView) findViewById(R.id.pay_success_store_des);
    }

    /**
     * One listener serves all views, so it must tell them apart by view id. Call this only after
     * the constructor, since the fields are bound in initView.
     */
    public void setOnClick(View.OnClickListener clickListener)
    {
        toRight.setOnClickListener(clickListener);
        toLeft.setOnClickListener(clickListener);
        paySuccessBottomItem.setOnClickListener(clickListener);
        findViewById(R.id.pay_success_takecare_icon).setOnClickListener(clickListener);
        findViewById(R.id.pay_success_takecare).setOnClickListener(clickListener);

        findViewById(R.id.pay_success_takecare).setOnClickListener(clickListener);
    }

    /**
     * Produces two rows, in this order: time, then store name. Both are read through the nested
     * orderInfo field.
     */
    public void setInfo(OrderInfo orderInfo)
    {
        List<String> strings = new ArrayList<>();

        strings.add(orderInfo.orderInfo.time);
        strings.add(orderInfo.orderInfo.storeName);

        adapter.addData(strings);

    }

    public void setShopInfo(ShopOrderInfo orderInfo)
    {

        // This replaces the right-button label set in initView. Values 1 and 2 pick their own
        // label; every other value, including 0, falls through to the training-camp label.
        if (orderInfo.appointmentType == 1)
        {
            toRight.setText("返回我的健身房");

        }
        else if (orderInfo.appointmentType == 2)
        {
            toRight.setText("返回我的团体课");

        }
        else
        {
            toRight.setText("返回我的训练营");

        }
        List<String> strings = new ArrayList<>();

        strings.add(orderInfo.time);
        strings.add(orderInfo.goodsName);
        // payMoney is formatted by PublicFunction.reverseRMB before display.
        strings.add(PublicFunction.reverseRMB(orderInfo.payMoney));


        adapter.addData(strings);

    }

    public void setOrderTeamShow(OrderInfoTeam orderInfo)
    {
        // Produces four rows: class title, coach (prefixed with the label and two spaces), time,
        // and store name joined to room by one space.
        List<String> strings = new ArrayList<>();

        strings.add(orderInfo.title);
        strings.add("教练" + "  " + orderInfo.coachName);
        strings.add(orderInfo.time);
        strings.add(orderInfo.storeName + " " + orderInfo.room);

        adapter.addData(strings);
    }

    public void setOrderTrainingShow(OrderInfoTeam orderInfo)
    {

        // Same layout as setOrderTeamShow but with no time row, so it has three rows.
        List<String> strings = new ArrayList<>();

        strings.add(orderInfo.title);
        strings.add("教练" + "  " + orderInfo.coachName);
        strings.add(orderInfo.storeName + " " + orderInfo.room);

        adapter.addData(strings);

    }

    public void setOrderMonthShow(OrderInfoMonth orderInfo)
    {
        // Produces two rows: card type name, then the formatted pay amount.
        List<String> strings = new ArrayList<>();

        strings.add(orderInfo.cardTypeName);
        strings.add(PublicFunction.reverseRMB(orderInfo.payMoney));

        adapter.addData(strings);
    }

    public void setPlanStatus(UserPlan plan)
    {

        // A null plan shows the plan-promotion card. A non-null plan shows a usage-guide card
        // chosen by mOrderType: 6 and 7 get their own text, and every other type, including 3, 4
        // and 5, gets the gym text.
        if (plan == null)
        {
            bottomIv.setImageResource(R.mipmap.pay_success_plan);
            bottomTitle.setText("给你在健身房带一个随身“私教”");
            bottomDes.setText("定制计划");

        }
        else
        {
            bottomIv.setImageResource(R.mipmap.store_detail_user_head);
            if (mOrderType == 6)
            {
                bottomTitle.setText("团体课的使用提前了解");
                bottomDes.setText("团体课上课指南");
            }
            else if (mOrderType == 7)
            {
                bottomTitle.setText("训练营的使用提前了解");
                bottomDes.setText("训练营上课指南");
            }
            else
            {
                bottomTitle.setText("健身房的使用提前了解");
                bottomDes.setText("健身指南");
            }

        }
    }

}
