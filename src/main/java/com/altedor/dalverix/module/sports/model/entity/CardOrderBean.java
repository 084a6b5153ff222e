/*
 * Carries one card purchase order: ids, money amounts and status codes are ints, the order number
 * and creation time are longs, and names and the card number are Strings. toString lists every
 * public field by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CardOrderBean implements Serializable{


    /**
     * id : 0
     * userId : 0
     * orderSn : 0
     * payType : 0
     * orderMoney : 0
     * payMoney : 0
     * payStatus : 1
     * orderStatus : 0
     * createTime : 0
     * nickName :
     * cardTypeId : 0
     * cardTypeName :
     * cardNo :
     */

    public int id;
    public int userId;
    /**
     * orderSn is a long so that order numbers beyond the int range still fit.
     */
    public long orderSn;
    public int payType;
    /**
     * orderMoney and payMoney are ints and hold no fractional part.
     */
    public int orderMoney;
    public int payMoney;
    public int payStatus;
    public int orderStatus;
    public long createTime;
    public String nickName;
    public int cardTypeId;
    public String cardTypeName;
    public String cardNo;


    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] declaredFields = this.getClass().getFields();
        String toString = "";
        for (Field field : declaredFields) {
            try {
                toString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }

        }
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
