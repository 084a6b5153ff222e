/*
 * Bundles what an order confirmation needs: order and item type codes, a time range, the store,
 * prices and the chosen discount card, or else a goods item with its Order. Callers pick one of
 * three constructors. Any field a constructor does not set keeps its Java default. toString lists
 * every public field, including the static RecommendDefaultId, because getFields returns static
 * fields as well.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.Order;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ConfirmBean implements Serializable {
    /**
     * Sentinel for recommendId meaning no discount card has been chosen, matching the -1 case
     * noted on that field.
     */
    public static final int RecommendDefaultId = -1;

    public ConfirmBean(int orderType, int type, long startTime, long endTime, String title, String icon, String storeId,
                       String storeName, int price, int priceOld, int pricePer, String id, int recommendId,
                       boolean isCard) {
        // Delegates with an empty fromConfirm, so on this path that field is not null.
        this(orderType, type, startTime, endTime, title, icon, storeId, storeName, price, priceOld, pricePer, id, recommendId,
                isCard, "");
    }

    public ConfirmBean(int orderType, int type, long startTime, long endTime, String title, String icon, String storeId,
                       String storeName, int price, int priceOld, int pricePer, String id, int recommendId,
                       boolean isCard, String fromConfirm) {
        // Parameters arrive in the order price, priceOld, pricePer, but each is stored by name, so
        // the order of these assignments has no effect.
        this.orderType = orderType;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.icon = icon;
        this.storeId = storeId;
        this.storeName = storeName;
        this.price = price;
        this.pricePer = pricePer;
        this.priceOld = priceOld;
        this.isCard = isCard;
        this.recommendId = recommendId;
        this.id = id;
        this.fromConfirm = fromConfirm;
    }

    /**
     * Sets only type, goodsDetail and orderInfo. Every other field stays 0, null or false, so
     * recommendId is 0 here rather than RecommendDefaultId.
     */
    public ConfirmBean(int type, GoodsDetail goodsDetail, Order orderInfo) {
        this.type = type;
        this.goodsDetail = goodsDetail;
        this.orderInfo = orderInfo;
    }

    public int orderType;//1约课，2约场，3买鞋，4加时
    public int type;//0默认,1进场，2新用户进场，3团课，4成长计划，6训练营, 7商城7、9云自习室
    public long startTime;//开始时间 | 活动开始时间
    public long endTime;//结束时间 | 活动结束时间
    public String title;
    public String icon;
    public String storeId;
    public String storeName;
    //续时专用
    public int price;//总价
    public int pricePer;//小时费
    public int priceOld;//原价
    public Order orderInfo;

    public String fromConfirm;

    public boolean isCard;

    public int recommendId;//-1 默认（没有选优惠卡），0 不使用，1 优惠卡id
    public String id;


    public GoodsDetail goodsDetail;

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
