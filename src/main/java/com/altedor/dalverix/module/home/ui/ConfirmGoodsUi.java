/*
 * Drives the order confirmation screen for a goods purchase. It fills buyer details and the goods
 * image, name, spec, price and count from a ShoppingGoodsDetail, and shows delivery and
 * pickup-store rows only for goods type 9. The constructor takes the detail and type.
 * initShopService fills the page, while setCouponsBalance and setPayMoney update the coupon row
 * and total, which is always recomputed as the goods total minus a coupon amount. One click
 * listener given to setOnClick is shared by the pay button, the total and the coupon rows.
 * setBtnStatus re-attaches or removes it depending on stock.
 */
package com.altedor.dalverix.module.home.ui;

import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.adapter.StoresTakeGoodsAdapter;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.SpannableStringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfirmGoodsUi extends BaseUi {

    private TextView user_name, user_mobile, goodsName, goodsUnit, goodsPrice, goodsCount1, goodsCount2,
            delivery_title, delivery_value, pickup_store_title, pickup_store_des,
            order_amount_value, user_coupons_view, user_coupons_value, toPayBtn, toPayMoney;
    private RecyclerView store_list;
    private ImageView goodsImg;

    /**
     * Kept so setBtnStatus can restore the listener after it was cleared for lack of stock; it
     * stays null until setOnClick runs.
     */
    private View.OnClickListener mOnClick;
    private StoresTakeGoodsAdapter takeGoodsAdapter;
    /**
     * Goods type from the constructor; the value 9 switches on the pickup rows and the store list
     * in initView and initShopService.
     */
    private int mGoodsType = 10;
    /**
     * True until the first initShopService call, so the goods image loads only once even when the
     * page is filled again.
     */
    private boolean imgIsNotShow = true;

    private ShoppingGoodsDetail mDetail;

    /**
     * initView runs last because it reads mGoodsType to set row visibility.
     */
    public ConfirmGoodsUi(BaseActivity activity, ShoppingGoodsDetail orderDetail, int unpaymentGoods) {
        super(activity);
        this.mDetail = orderDetail;
        this.mGoodsType = unpaymentGoods;
        setTitle("确认订单");
        setBackAction(true);
        initView();
    }

    private void initView() {

        user_name = (TextView) findViewById(R.id.user_name);
        user_mobile = (TextView) findViewById(R.id.user_mobile);
        user_name.setText(UserRepository.mUser.nickname);
        String mobile = UserRepository.mUser.mobile;
        // Masks characters four to seven of the mobile number, so 12345678901 becomes 123****8901;
        // this needs a logged-in user and a number of at least seven characters, or substring
        // throws.
        user_mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));

        goodsImg = (ImageView) findViewById(R.id.confirm_iv);
        goodsName = (TextView) findViewById(R.id.store_title);
        goodsUnit = (TextView) findViewById(R.id.store_name_key);
        goodsPrice = (TextView) findViewById(R.id.store_name_value);
        goodsCount1 = (TextView) findViewById(R.id.store_date_key);
        goodsCount2 = (TextView) findViewById(R.id.goods_buy_count);

        delivery_title = (TextView) findViewById(R.id.delivery_title);
        delivery_value = (TextView) findViewById(R.id.delivery_value);
        pickup_store_title = (TextView) findViewById(R.id.pickup_store_title);
        pickup_store_des = (TextView) findViewById(R.id.pickup_store_des);
        store_list = (RecyclerView) findViewById(R.id.store_list);

        order_amount_value = (TextView) findViewById(R.id.order_amount_value);
        user_coupons_view = (TextView) findViewById(R.id.user_coupons_view);
        user_coupons_value = (TextView) findViewById(R.id.user_coupons_value);

        toPayBtn = (TextView) findViewById(R.id.action_comfirm_right);
        toPayMoney = (TextView) findViewById(R.id.action_comfirm_money);

        // The adapter is built on the store_list RecyclerView, so setStoreClick and
        // initShopService rely on this having run in the constructor.
        takeGoodsAdapter = StoresTakeGoodsAdapter.init((RecyclerView) findViewById(R.id.store_list));

        //门店自提时显示配送方式和门店列表
        delivery_title.setVisibility(mGoodsType == 9 ? View.VISIBLE : View.GONE);
        delivery_value.setVisibility(mGoodsType == 9 ? View.VISIBLE : View.GONE);
        pickup_store_title.setVisibility(mGoodsType == 9 ? View.VISIBLE : View.GONE);
        pickup_store_des.setVisibility(mGoodsType == 9 ? View.VISIBLE : View.GONE);
        store_list.setVisibility(mGoodsType == 9 ? View.VISIBLE : View.GONE);
    }


    /**
     * With stock the button reads 提交订单 and gets mOnClick back. Without stock it turns grey, reads
     * 库存不足 and loses its listener. If setOnClick has not run yet, the button stays unclickable
     * either way.
     */
    public void setBtnStatus(boolean isHaveStorage) {
        toPayBtn.setText(isHaveStorage ? "提交订单" : "库存不足");
        toPayBtn.setBackgroundColor(isHaveStorage ? 0xFFFF5679 : 0xFF999999);
        toPayBtn.setOnClickListener(isHaveStorage ? mOnClick : null);
    }

    /**
     * Replaces the held detail, so later setGoodsCountPrice and setPayMoney calls read the new
     * one. Because it ends with setPayMoney(0), any coupon deduction shown earlier is dropped from
     * the total.
     */
    public void initShopService(ShoppingGoodsDetail mDetail, int defaultSelect) {
        this.mDetail = mDetail;
        if (imgIsNotShow) {
            ImageLoader.loadListCorners(mDetail.goods_detail.goods_info.goods_image, goodsImg, 5);
            imgIsNotShow = false;
        }
        //商品名称
        goodsName.setText(mDetail.goods_detail.goods_info.goods_name);
        //规格名称
        goodsUnit.setText(mDetail.goods_detail.goods_info.selectedName);
        //商品售价
        goodsPrice.setText("¥" + mDetail.goods_detail.goods_info.goods_price);
        //门店列表
        if (mGoodsType == 9 && mDetail.store_list != null && mDetail.store_list.size() > 0) {
            // Takes the first key of spec_value and hands its value to the store adapter; which
            // key comes first depends on the map's iteration order. A defaultSelect of -1 leaves
            // no store preselected.
            String[] specs = mDetail.goods_detail.goods_info.spec_value.keySet().toArray(new String[]{});
            takeGoodsAdapter.addData(mDetail.goods_detail.goods_info.spec_value.get(specs[0]));
            if (defaultSelect != -1) {
                takeGoodsAdapter.setSeclected(defaultSelect);
            }
        }
        //商品数量和总价
        setGoodsCountPrice();
        //总计金额
        setPayMoney(0);
    }

    public void setGoodsCountPrice() {
        // Both count views show the same getSelectedcount value, one with a × prefix and one bare,
        // and the amount row shows the goods total with no coupon taken off.
        goodsCount1.setText("×" + mDetail.goods_detail.goods_info.getSelectedcount());
        goodsCount2.setText("" + mDetail.goods_detail.goods_info.getSelectedcount());
        order_amount_value.setText(getRMBshow(mDetail.goods_detail.goods_info.getGoodsAllMoney()));
    }

    public void setPayMoney(int couponMoney) {
        // When couponMoney equals or exceeds the goods total, getRMBshow prints ¥ 0.00, so a total
        // of 500 with a coupon of 800 reads ¥ 0.00 instead of a negative sum.
        toPayMoney.setText(SpannableStringUtils
                .getBuilder("总计 ")
                .append(getRMBshow(mDetail.goods_detail.goods_info.getGoodsAllMoney() - couponMoney))
                .setForegroundColor(Color.parseColor("#FF5679"))
                .create());
    }

    /**
     * The coupon row takes one of three states. A positive couponsMoney shows a minus sum. Coupons
     * with none applied show a count such as 可用2张. A coupons value of zero or less shows 无可用 in
     * grey. Passing b as true updates only this row; otherwise couponsMoney is subtracted from the
     * total even when coupons is not positive.
     */
    public void setCouponsBalance(int coupons, int couponsMoney, boolean b) {
        if (coupons > 0) {
            if (couponsMoney > 0) {
                user_coupons_value.setText("-" + getRMBshow(couponsMoney));
                user_coupons_value.setTextColor(0xFFFF5679);
            } else {
                user_coupons_value.setText("可用" + coupons + "张");
                user_coupons_value.setTextColor(0xFFFF5679);
            }
        } else {
            user_coupons_value.setTextColor(0xFF666666);
            user_coupons_value.setText("无可用");
        }
        if (!b) {
            setPayMoney(couponsMoney);
        }
    }

    @Override
    public void startLoading() {
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }

    @NonNull
    private String getRMBshow(int money) {
        // Zero or negative amounts show the fixed text ¥ 0.00; only positive values go through
        // PublicFunction.reverseRMB.
        return money > 0 ? PublicFunction.reverseRMB(money) : "¥ 0.00";
    }

    public void setOnClick(View.OnClickListener onClick) {
        // One listener serves four views, so it has to tell them apart by view; storing it lets
        // setBtnStatus re-attach it later.
        this.mOnClick = onClick;
        toPayBtn.setOnClickListener(onClick);
        toPayMoney.setOnClickListener(onClick);
        user_coupons_view.setOnClickListener(onClick);
        user_coupons_value.setOnClickListener(onClick);
    }

    public void setStoreClick(StoresTakeGoodsAdapter.StoresTakeGoodsClickListner takeGoodsClickListner) {
        // Forwarded to the pickup-store adapter created in initView.
        takeGoodsAdapter.setItemClickListner(takeGoodsClickListner);
    }

    /**
     * 支付类型
     * 余额
     * 支付宝
     * 微信
     */
    public final static int payAccount = 0;
    public final static int payAlipay = 1;
    public final static int payWeixin = 2;

    /**
     * A source-retained IntDef lets lint flag a PAY_TYPE-annotated value other than 0, 1 or 2;
     * nothing of it remains at runtime.
     */
    @IntDef({payAccount, payAlipay, payWeixin})

    @Retention(RetentionPolicy.SOURCE)
    public @interface PAY_TYPE {
    }


}
