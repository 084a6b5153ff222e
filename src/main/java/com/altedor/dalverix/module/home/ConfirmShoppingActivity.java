/*
 * Confirms a goods purchase. The goods detail and type come from the Intent. From the spec maps it
 * works out the pickup store, then fetches usable coupons and lets the user pick some in
 * CouponsSelectedActivity. It then creates the order and either pays from balance, when the
 * coupons cover the price, or hands off to ConfirmPayActivity. Every network reply arrives in the
 * one httpResult callback, keyed by request code. The callback shares couponId, coupnsMoney,
 * couponsList and selectedStorePosition with the click handlers, and an RxBus event with code 147
 * closes the screen.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.adapter.StoresTakeGoodsAdapter;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.ShoppingGoodsOrder;
import com.altedor.dalverix.module.home.ui.ConfirmGoodsUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.module.user.CouponsSelectedActivity;
import com.altedor.dalverix.module.user.model.entity.CouponsBean;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

//确认商品购买
public class ConfirmShoppingActivity extends BaseActivity implements View.OnClickListener {
    private ConfirmGoodsUi mUi;
    private ArrayList<CouponsBean> couponsList = new ArrayList<>();
    /**
     * Sum of discountMoney over the selected coupons, capped at the goods total before use.
     */
    private int coupnsMoney = 0;

    private static final String KEY_GOODS_TYPE = "KEY_GOODS_TYPE";

    /**
     * 商品类别
     */
    private int mGoodsType = 10;

    private static final String KEY_Extra = "KEY_Extra";
    private ShoppingGoodsDetail goodsBean;
    /**
     * Empty means no coupon is chosen. When several coupons are selected, this holds the id of the
     * last one, while coupnsMoney sums all of them.
     */
    private String couponId = "";

    /**
     * Name and count are kept here so they can be copied onto the fresh detail loaded after a
     * store switch.
     */
    private String selectedName;
    private int selectedCount;

    /**
     * -1 means no store is picked yet. It becomes 0 in initData when the store map has a single
     * entry, or takes the tapped position.
     */
    private int selectedStorePosition = -1;
    /**
     * Stays -1 unless the goods type is 9 and a store is picked.
     */
    private int selectedStoreId;
    private LinkedHashMap<String, String> goodsTypes;
    private LinkedHashMap<String, String> goodsStore;
    /**
     * Key arrays give positional access to the maps, so a store position indexes goodsStoreKey
     * directly.
     */
    private Object[] goodsTypesKey;
    private Object[] goodsStoreKey;

    /**
     * The goods type travels as an int extra and is read back with a default of 10.
     */
    public static void start(Activity activity, ShoppingGoodsDetail goods_bean, int goodsType) {
        Intent intent = new Intent(activity, ConfirmShoppingActivity.class);
        intent.putExtra(KEY_Extra, goods_bean);
        intent.putExtra(KEY_GOODS_TYPE, goodsType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_goods_order);
        StatusBarCompat.setStatusBarColor(this, 16777215);
        goodsBean = (ShoppingGoodsDetail) (getIntent().getSerializableExtra(KEY_Extra));
        selectedName = goodsBean.goods_detail.goods_info.selectedName;
        selectedCount = goodsBean.goods_detail.goods_info.getSelectedcount();
        // initData needs the goods type to set the pickup store id.
        mGoodsType = getIntent().getIntExtra(KEY_GOODS_TYPE, 10);
        initData();
        mUi = new ConfirmGoodsUi(this, goodsBean, mGoodsType);
        mUi.setOnClick(listener);
        mUi.initShopService(goodsBean, selectedStorePosition);
        // A store tap records the position, then requests the detail for that store's spec id; the
        // reply is handled in the HttpRestult_detail branch.
        mUi.setStoreClick(new StoresTakeGoodsAdapter.StoresTakeGoodsClickListner() {
            @Override
            public void itemClick(int position) {
                selectedStorePosition = position;
                StoreModel.getShoppingGoodsDetail(HttpRestult_detail, "" + getGoodsId(position), httpResult);
            }
        });
        initRxBusConfirmSuccess();
        loadData();



        // The count buttons go to this activity's onClick, not to the double-click guarded
        // listener.
        findViewById(R.id.count_add_temp).setOnClickListener(this);
        findViewById(R.id.count_decrease_temp).setOnClickListener(this);
    }


    /**
     * Takes the first two keys of spec_value in iteration order: key 0 is the store map and key 1
     * the type map, so at least two spec groups are required.
     */
    private void initData() {
        Object[] keys = goodsBean.goods_detail.goods_info.spec_value.keySet().toArray();
        goodsTypes = goodsBean.goods_detail.goods_info.spec_value.get((String) keys[1]);
        goodsStore = goodsBean.goods_detail.goods_info.spec_value.get((String) keys[0]);

        // Only applies before any store is chosen; a later call after a store tap keeps the tapped
        // position.
        if (selectedStorePosition == -1) {
            if (goodsStore.size() == 1) {
                selectedStorePosition = 0;
            } else {
                selectedStorePosition = -1;
            }
        }

        //获取Key值
        goodsTypesKey = goodsTypes.keySet().toArray();
        goodsStoreKey = goodsStore.keySet().toArray();

        // The id comes from goods_info.sp_store_id, not from the picked position.
        if (selectedStorePosition != -1 && mGoodsType == 9) {
            //商品取货
            selectedStoreId = goodsBean.goods_detail.goods_info.sp_store_id;
        } else {
            selectedStoreId = -1;//商品不需要纳入门店商品
        }
    }

    //获取商品ID
    public String getGoodsId(int position) {
        String goodSpce = "";
        for (Object s : goodsTypesKey) {
            if (goodsBean.goods_detail.goods_info.selectedName.equals(goodsTypes.get(s))) {
                goodSpce = (String) s;
            }
        }
        String spce = goodsStoreKey[position] + "|" + goodSpce;
        return (String) goodsBean.goods_detail.spec_list_mobile.get(spce);
    }

    /**
     * For type 9 the coupon request waits until a store is chosen. The balance display is reset to
     * zero either way, and a later reply overwrites it.
     */
    public void loadData() {
        if (mGoodsType == 9) {
            //门店取货，请选择门店
            if (selectedStorePosition != -1) {
                mUi.getLoadingView().showByNullBackground();
                PayModel.getUserEnableCoupon(HttpResult_UserCoupons,
                        Integer.parseInt(goodsBean.goods_detail.goods_info.goods_type),
                        goodsBean.goods_detail.goods_info.getGoodsAllMoney(),
                        Integer.parseInt(goodsBean.goods_detail.goods_info.goods_id), selectedStoreId, httpResult);
            }
            mUi.setCouponsBalance(0, 0, false);
        } else {
            mUi.getLoadingView().show();
            // base_id is sent only when gc_id_3 is 6 and base_id is positive; otherwise 0 is sent.
            PayModel.getUserEnableCoupon(HttpResult_UserCoupons,
                    Integer.parseInt(goodsBean.goods_detail.goods_info.goods_type),
                    (goodsBean.goods_detail.goods_info.gc_id_3 == 6
                            && goodsBean.goods_detail.goods_info.base_id > 0) ? goodsBean.goods_detail.goods_info.base_id : 0,
                    goodsBean.goods_detail.goods_info.getGoodsAllMoney(),
                    Integer.parseInt(goodsBean.goods_detail.goods_info.goods_id), selectedStoreId, httpResult);
        }

    }


    private void createOrder() {
        // Goods are sent as "goodsId|count", e.g. "88|2", with the chosen coupon id and discount.
        PayModel.createShoppingGoodsOrder(HttpRestult_commit,
                goodsBean.goods_detail.goods_info.goods_id + "|" + goodsBean.goods_detail.goods_info.getSelectedcount(),
                couponId,
                coupnsMoney,
                httpResult);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only types 9 and 10 take part in coupon selection here; every returned result is read
        // from the "couponsList_extra" extra.
        if (mGoodsType != 9 && mGoodsType != 10) return;
        if (goodsBean == null) return;
        couponId = "";
        couponsList.clear();
        couponsList.addAll((ArrayList<CouponsBean>) data.getSerializableExtra("couponsList_extra"));
        coupnsMoney = 0;
        for (CouponsBean couponsBean : couponsList) {
            if (couponsBean.selected) {
                couponId = "" + couponsBean.eventCouponId;
                coupnsMoney = coupnsMoney + couponsBean.discountMoney;
            }
        }
        // Caps the discount at the goods total, e.g. coupons worth 30 and 50 against a total of 60
        // give 60.
        coupnsMoney = coupnsMoney > goodsBean.goods_detail.goods_info.getGoodsAllMoney() ? goodsBean.goods_detail.goods_info.getGoodsAllMoney() : coupnsMoney;
        mUi.setCouponsBalance(couponsList.size(), coupnsMoney, couponsFirst);
    }

    private void initRxBusConfirmSuccess() {
        // Event code 147 with an Integer payload finishes this screen; the subscription is
        // registered against this activity.
        RxBus2.getIntanceBus().doSubscribe(this, 147, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    /**
     * Request codes that tell the replies apart inside the shared httpResult callback.
     */
    private static final int HttpResult_UserCoupons = 3;
    private static final int HttpResult_ToPay = 4;
    public static final int HttpRestult_commit = 5;
    public static final int HttpRestult_detail = 6;

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.action_comfirm_right) {
                //确认购买
                if (selectedStorePosition == -1 && mGoodsType == 9) {
                    ToastUtil.show("请选择取货门店");
                    return;
                }
                mUi.getLoadingView().show();
                createOrder();
            } else if (id == R.id.user_coupons_view || id == R.id.user_coupons_value) {
                //可用优惠券
                CouponsSelectedActivity.start(ConfirmShoppingActivity.this, couponsList);
            }
        }
    };
    /**
     * True until the first coupon reply has been shown, then cleared.
     */
    private boolean couponsFirst = true;
    /**
     * Set from the create-order reply and passed to the success screen after balance payment.
     */
    private String orderId = "";
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int typeHttp, Object response) {
            mUi.getLoadingView().hide();
            if (typeHttp == HttpResult_UserCoupons) {
                APIResponse<ArrayList<CouponsBean>> bean = (APIResponse<ArrayList<CouponsBean>>) response;
                if (bean.isSuccess()) {
                    // When a coupon is already chosen, the server list is not applied. The choice
                    // is re-marked in the existing list and the discount recomputed and capped.
                    if (!TextUtils.isEmpty(couponId)) {
                        coupnsMoney = 0;
                        for (CouponsBean couponsBean : couponsList) {
                            if (couponId.equals("" + couponsBean.eventCouponId)) {
                                couponsBean.selected = true;
                                coupnsMoney = coupnsMoney + couponsBean.discountMoney;
                            }
                        }
                        coupnsMoney = coupnsMoney > goodsBean.goods_detail.goods_info.getGoodsAllMoney() ? goodsBean.goods_detail.goods_info.getGoodsAllMoney() : coupnsMoney;
                        mUi.setCouponsBalance(couponsList.size(), coupnsMoney, couponsFirst);
                    } else {
                        // With no coupon chosen, the list is replaced by the server's and the
                        // discount shown is 0.
                        couponsList.clear();
                        couponsList.addAll(bean.data);
                        mUi.setCouponsBalance(couponsList.size(), 0, couponsFirst);
                    }
                } else {
                    mUi.setCouponsBalance(0, 0, couponsFirst);
                }
                couponsFirst = false;
            } else if (typeHttp == HttpRestult_commit) {
                //支付发起
                ShoppingGoodsOrder rechargeOrder = (ShoppingGoodsOrder) response;
                // Only the first entry of order_list is used.
                Object[] keys = rechargeOrder.order_list.keySet().toArray();
                ShoppingGoodsOrder.OrderList orderList = rechargeOrder.order_list.get(keys[0]);
                orderId = "" + orderList.order_id;
                // Compares the discount to price times count, e.g. price 20 and count 3 give 60. A
                // discount of 60 goes to balance payment, while 50 opens ConfirmPayActivity with
                // the total minus 50.
                if ((coupnsMoney - (goodsBean.goods_detail.goods_info.getPrice() * goodsBean.goods_detail.goods_info.getSelectedcount())) >= 0) {
                    //优惠券足额抵扣
                    mUi.getLoadingView().show();
                    PayModel.toBalancePay(HttpResult_ToPay, "" + orderList.order_sn, 1, mGoodsType, "", httpResult);
                } else {
                    ConfirmPayActivity.start(ConfirmShoppingActivity.this, "" + orderList.order_id, "" + orderList.order_sn, orderList.add_time, (goodsBean.goods_detail.goods_info.getGoodsAllMoney() - coupnsMoney), "", mGoodsType);
                    finish();
                }
            } else if (typeHttp == HttpResult_ToPay) {
                // After balance payment, user info and account are refreshed before the success
                // screen opens; this branch does not call finish.
                UserRepository.refreshUserInfo();
                UserRepository.refreshUserAccount();
                ConfirmSuccessShoppingActivity.start(ConfirmShoppingActivity.this, orderId, mGoodsType);
            } else if (typeHttp == HttpRestult_detail) {
                // The new detail replaces goodsBean. Name and count are restored before initData,
                // since getGoodsId and the totals read them, and the store position survives
                // because it is no longer -1.
                goodsBean = (ShoppingGoodsDetail) response;
                goodsBean.goods_detail.goods_info.selectedName = selectedName;
                goodsBean.goods_detail.goods_info.setSelectedcount(selectedCount);
                initData();
                PayModel.getUserEnableCoupon(HttpResult_UserCoupons,
                        Integer.parseInt(goodsBean.goods_detail.goods_info.goods_type),
                        (goodsBean.goods_detail.goods_info.gc_id_3 == 6
                                && goodsBean.goods_detail.goods_info.base_id > 0) ? goodsBean.goods_detail.goods_info.base_id : 0,
                        goodsBean.goods_detail.goods_info.getGoodsAllMoney(),
                        Integer.parseInt(goodsBean.goods_detail.goods_info.goods_id), selectedStoreId, httpResult);
                // Rebuilds the store section with the new detail and the still-selected position.
                mUi.initShopService(goodsBean, selectedStorePosition);
            }
        }

        @Override
        public void loadFail(int typeHttp, Throwable throwable) {
            LogUtil.e(throwable);
            // Every failure hides the loader that its request showed.
            mUi.getLoadingView().hide();
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @Override
    public BuryData postBuryCall(int positionUI, RecyclerData<ArrayList<View>> positionMap, BuryData defaultBury) {
        if (goodsBean != null)
            defaultBury.contextId = goodsBean.goods_detail.goods_info.goods_id + "";
        return defaultBury;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.count_add_temp:
                selectedCount = goodsBean.goods_detail.goods_info.selectedcountAddConfirm();
                // The button is enabled only while the count stays within stock.
                mUi.setBtnStatus((selectedCount <= goodsBean.goods_detail.goods_info.getGoodsStorage()));
                mUi.setGoodsCountPrice();
                break;
            case R.id.count_decrease_temp:
                selectedCount = goodsBean.goods_detail.goods_info.selectedcountDecrease();
                mUi.setBtnStatus((selectedCount <= goodsBean.goods_detail.goods_info.getGoodsStorage()));
                mUi.setGoodsCountPrice();
                break;
        }
        // A count change re-requests coupons for the new total, but for type 9 only once a store
        // is chosen; this request always passes -1 as the store id.
        if (mGoodsType == 9 && selectedStorePosition == -1)
            return;
        mUi.getLoadingView().showByNullBackground();
        PayModel.getUserEnableCoupon(HttpResult_UserCoupons,
                Integer.parseInt(goodsBean.goods_detail.goods_info.goods_type),
                goodsBean.goods_detail.goods_info.getGoodsAllMoney(),
                Integer.parseInt(goodsBean.goods_detail.goods_info.goods_id), -1, httpResult);
    }
}
