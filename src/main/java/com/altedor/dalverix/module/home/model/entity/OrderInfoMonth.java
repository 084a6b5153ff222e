/*
 * Holds a card-type order record as public fields and prints it reflectively. The record has ids,
 * card type and number, order and payment status codes, amounts and timestamps.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderInfoMonth implements Serializable {
    public int id;
    public int userId;
    public int cardTypeId;
    public String cardTypeName;
    public String cardNo;
    public long createTime;
    public long updateTime;
    /**
     * orderSn is a String here, unlike the long used by GoodsOrder and ShopOrderInfo.
     */
    public String orderSn;
    public String detail;
    public int payType;
    public int payStatus;
    public long payTime;
    public int orderStatus;
    public String nickName;
    public int orderMoney;
    public int payMoney;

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
        // Output starts with OrderInfoMonth[ and puts each public field on its own line.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
