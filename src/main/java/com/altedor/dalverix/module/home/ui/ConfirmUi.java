/*
 * Drives the order-confirmation screen from one ConfirmBean. The constructor picks the title from
 * bean.type, and initView binds the views and then calls initOrderType. initOrderType writes the
 * full-price amount and total, then fills or hides rows for each type. When coupon data arrives
 * later, setCouponsStatus decides whether coupons apply and passes the numbers to
 * setCouponsBalance, which recomputes the total from mConfirmBean.price. initShopType can
 * overwrite the amounts for a goods order. Every amount is formatted through getRMBshow, which
 * shows a fixed zero string for any value not above 0.
 */
package com.altedor.dalverix.module.home.ui;

import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.home.model.entity.GoodsDetail;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.SpannableStringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfirmUi extends BaseUi
{
    private ImageView confirm_iv;
    private TextView store_title;
    private TextView store_name_key;
    private TextView store_name_value;
    private TextView store_date_key;
    private TextView store_date_value;
    private TextView order_amount_value;
    private TextView user_coupons_view;
    private TextView user_coupons_value;
    private TextView order_sum_money_coupons;
    private TextView order_sum_money_sum;
    private TextView toPayBtn;
    private TextView toPayBtnMonth;
    private TextView order_month_user;
    /**
     * Read by every method here for type, price and isCard; it is never reassigned after the
     * constructor.
     */
    private ConfirmBean mConfirmBean;

    public ConfirmUi(BaseActivity activity, ConfirmBean confirmBean)
    {
        super(activity);
        this.mConfirmBean = confirmBean;
        // Types 3 and 4 share a title; any type outside 3 to 8 keeps the default title.
        if (mConfirmBean.type == 5)
        {
            setTitle("商品订单");
        }
        else if (mConfirmBean.type == 4||mConfirmBean.type == 3)
        {
            setTitle("健身房订单");
        }
        else if (mConfirmBean.type == 6)
        {
            setTitle("团课订单");
        }
        else if (mConfirmBean.type == 7)
        {
            setTitle("训练营订单");
        }
        else if (mConfirmBean.type == 8)
        {
            setTitle("月卡");
        }
        setBackAction(true);
        initView();
    }

    private void initView()
    {
        toPayBtn = (TextView) findViewById(R.id.action_comfirm_right);
        toPayBtnMonth = (TextView) findViewById(R.id.action_comfirm_month);
        confirm_iv = (ImageView) findViewById(R.id.confirm_iv);
        order_month_user = (TextView) findViewById(R.id.order_month_user);
        store_title = (TextView) findViewById(R.id.store_title);
        store_name_key = (TextView) findViewById(R.id.store_name_key);
        store_name_value = (TextView) findViewById(R.id.store_name_value);
        store_date_key = (TextView) findViewById(R.id.store_date_key);
        store_date_value = (TextView) findViewById(R.id.store_date_value);
        order_amount_value = (TextView) findViewById(R.id.order_amount_value);
        user_coupons_view = (TextView) findViewById(R.id.user_coupons_view);
        user_coupons_value = (TextView) findViewById(R.id.user_coupons_value);
        order_sum_money_coupons = (TextView) findViewById(R.id.order_sum_money_coupons);
        order_sum_money_sum = (TextView) findViewById(R.id.order_sum_money_sum);


        // Only type 6 gets the class wording; the button may be hidden again in initOrderType for
        // types 5, 7, 8 and card orders.
        toPayBtnMonth.setText(mConfirmBean.type==6?"购买月卡，免费约课":"购买月卡，免费约时间");

        initOrderType();

    }

    private void initOrderType()
    {



        // The full-price amount and total are written before the switch, so types that don't touch
        // them (4 and 5, or unknown types) keep showing bean.price.
        order_amount_value.setText(getRMBshow(mConfirmBean.price));
        order_sum_money_sum.setText(SpannableStringUtils.getBuilder("总计 ").
                append(getRMBshow(mConfirmBean.price)).
                setForegroundColor(Color.parseColor("#FF423F")).create());

        switch (mConfirmBean.type)
        {

            case 3://手机预约健身房
            case 6://团课
                store_title.setText(mConfirmBean.title);
                ImageLoader.loadListCorners(mConfirmBean.icon, confirm_iv, 5);
                store_name_value.setText(mConfirmBean.storeName);
                // The start is formatted as month-day plus time with a trailing dash, and the end
                // as time only, so the two join into one range such as "... 10:00-11:00".
                store_date_value.setText(DateUtil.getCurrentTimeCommon(mConfirmBean.startTime, "MM月dd日  HH:mm-") +
                        DateUtil.getCurrentTimeCommon(mConfirmBean.endTime, "HH:mm"));
                // When the order is paid by card, only the display changes to zero and the
                // month-card button is removed; mConfirmBean.price itself stays unchanged.
                if (mConfirmBean.isCard)
                {
                    order_month_user.setVisibility(View.VISIBLE);
                    order_amount_value.setText(getRMBshow(0));
                    order_sum_money_sum.setText(SpannableStringUtils.getBuilder("总计 ").
                            append(getRMBshow(0)).
                            setForegroundColor(Color.parseColor("#FF423F")).create());
                    toPayBtn.setText("确认下单（免费约）");
                    toPayBtnMonth.setVisibility(View.GONE);
                }
                break;
            // A type-4 order keeps only the price rows set above.
            case 4://二维码预约健身房
                break;
            case 5://商品
                store_name_key.setVisibility(View.INVISIBLE);
                store_name_value.setVisibility(View.INVISIBLE);
                store_date_key.setVisibility(View.INVISIBLE);
                store_date_value.setVisibility(View.INVISIBLE);
                toPayBtnMonth.setVisibility(View.GONE);
                break;
            case 7://训练营
                store_title.setText(mConfirmBean.title);
                ImageLoader.loadListCorners(mConfirmBean.icon, confirm_iv, 5);
                store_name_value.setText(mConfirmBean.storeName);
                // Training camps span days, so both ends are shown as month-day with no time.
                store_date_value.setText(DateUtil.getCurrentTimeCommon(mConfirmBean.startTime, "MM月dd日 - ") +
                        DateUtil.getCurrentTimeCommon(mConfirmBean.endTime, "MM月dd日"));
                toPayBtnMonth.setVisibility(View.GONE);
                break;
            // Reached only when type is 8, so both inner checks are always true here. The image is
            // resized to 164 by 100 dp, converted to pixels, and the store and date rows are
            // hidden.
            case 8:
                if (mConfirmBean.type == 8)
                {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) confirm_iv.getLayoutParams();
                    layoutParams.height = DisplayUtil.dip2px(100);
                    layoutParams.width = DisplayUtil.dip2px(164);
                    confirm_iv.setLayoutParams(layoutParams);
                }
                store_name_key.setVisibility(View.INVISIBLE);
                store_name_value.setVisibility(View.INVISIBLE);
                store_date_key.setVisibility(View.INVISIBLE);
                store_date_value.setVisibility(View.INVISIBLE);
                toPayBtnMonth.setVisibility(View.GONE);


                if (mConfirmBean.type == 8)
                {
                    store_title.setText(mConfirmBean.title);
                    ImageLoader.loadListCorners(mConfirmBean.icon, confirm_iv, 5);

                }
                break;

        }

    }

    public void initShopType(GoodsDetail goodsDetail)
    {

        // This overwrites the price rows with goodsDetail.priceSaler and a different total colour.
        // A later setCouponsBalance call with count and amount both above 0, or with only count
        // above 0, recomputes the total from mConfirmBean.price instead.
        order_amount_value.setText(getRMBshow(goodsDetail.priceSaler));
        order_sum_money_sum.setText(SpannableStringUtils.getBuilder("总计 ").
                append(getRMBshow(goodsDetail.priceSaler)).
                setForegroundColor(Color.parseColor("#FF569E")).create());
        store_title.setText(goodsDetail.goodsName);
        ImageLoader.loadListCorners(goodsDetail.maxPicUrl, confirm_iv, 5);
    }

    /**
     * 暂时是否使用优惠券
     *
     * @param count
     * @param amount
     */
    public void setCouponsStatus(int count, int amount)
    {

        // Types 3, 6, 7 and 8 apply coupons unless the order is card-paid. Types 4 and 5 always
        // show no coupons, and any other type leaves the coupon row untouched.
        switch (mConfirmBean.type)
        {

            case 3://手机预约健身房
            case 6://团课
            case 7://训练营
            case 8://月卡

                if (mConfirmBean.isCard){
                    //使用卡时不计优惠券
                    setCouponsBalance(0,0);
                }else {
                    setCouponsBalance(count,amount);
                }

                break;
            case 4://二维码预约健身房
            case 5://商品
                setCouponsBalance(0,0);
                break;

        }


    }


    public void setCouponsBalance(int count, int amount)
    {
        // There are three outcomes. If count and amount are both above 0, the discount is shown
        // and the total becomes price minus amount; for example, price 3000 and amount 500 give
        // getRMBshow(2500). If count is above 0 and amount is 0 or less, the number of usable
        // coupons is shown and the full total is restored. If count is 0 or less, only the coupon
        // label changes and the total is left as it was.
        if (count > 0)
        {
            if (amount > 0)
            {
                user_coupons_value.setText("-" + getRMBshow(amount));
                user_coupons_value.setTextColor(0xFFFF423F);

                order_sum_money_coupons.setText("已优惠" + getRMBshow(amount));
                order_sum_money_sum.setText(SpannableStringUtils.getBuilder("总计 ").
                        append(getRMBshow(mConfirmBean.price - amount)).
                        setForegroundColor(Color.parseColor("#FF423F")).create());

            }
            else
            {
                user_coupons_value.setText("可用" + count + "张");
                user_coupons_value.setTextColor(0xFFFF423F);
                order_sum_money_coupons.setText("");
                order_sum_money_sum.setText(SpannableStringUtils.getBuilder("总计 ").
                        append(getRMBshow(mConfirmBean.price)).
                        setForegroundColor(Color.parseColor("#FF423F")).create());
            }
        }
        else
        {
            user_coupons_value.setTextColor(0xFF666666);
            user_coupons_value.setText("无可用");

        }
    }

    @Override
    public void startLoading()
    {
        getLoadingView().show();
    }

    @Override
    public void endLoading()
    {
        getLoadingView().hide();
    }

    public final static int payAccount = 0;
    public final static int payAlipay = 1;
    public final static int payWeixin = 2;


    @IntDef({payAccount, payAlipay, payWeixin})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PAY_TYPE
    {

    }

    @NonNull
    private String getRMBshow(int value)
    {
        // Any value of 0 or less, including a negative one, shows the fixed zero string instead of
        // going through reverseRMB.
        return value > 0 ? PublicFunction.reverseRMB(value) : "¥ 0.00";
    }

    public void setOnClick(View.OnClickListener listener)
    {

        // All four views share one listener, which has to tell them apart by view id; both coupon
        // views lead to the same handler.
        toPayBtn.setOnClickListener(listener);
        toPayBtnMonth.setOnClickListener(listener);
        user_coupons_view.setOnClickListener(listener);
        user_coupons_value.setOnClickListener(listener);
    }
}
