package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * goodsId and sportOrderId are Strings here, while GoodsOrder uses an int goodsId. orderSn is a
 * long.
 */
public class ShopOrderInfo implements Serializable {
    public String goodsName;
    public String sportOrderId;
    public String goodsId;
    public int id;
    public int amount;
    public int payChannel;
    public long createTime;
    public long updateTime;
    public int storeId;
    public String storeName;
    public int userId;
    public int payMoney;
    public long orderSn;
    public int payStatus;

    public String orderContent;
    public String time;
    public String makeTime;
    public int appointmentType;

    /**
     * Prints the public fields, one per line, with the last trailing comma removed.
     */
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
