/*
 * Flat record of a goods order with ids, payment fields, store and facility identifiers and
 * timestamps, printed by a reflective toString.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class GoodsOrder implements Serializable {

    public int id;
    public int goodsId;
    public String goodsName;
    public int amount;
    public int payStatus;
    public int payChannel;
    public long createTime;
    public long updateTime;
    public int storeId;
    public String storeName;
    public int facilityId;
    public String facilityNo;
    public String slotNo;
    public int isTest;
    public int userId;
    public int payMoney;
    /**
     * orderSn is a long here, while OrderInfoMonth and OrderInfoTeam keep it as a String.
     */
    public long orderSn;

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
        // A field whose read throws is dropped from the output without notice.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
