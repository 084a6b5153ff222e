/*
 * Holds one appeal about a store visit or appointment: entry and leave times, overtime minutes and
 * money, handling status and result fields, and the appointment window. It offers a getter for
 * endTime beside the public field, plus a reflective toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderAppeal implements Serializable {

    public int id;
    public int userId;
    public int transactionId;
    public int storeId;
    public int exceedMinute;
    public int exceedMoney;
    public int payType;
    public long leaveTime;
    public long realLeaveTime;
    public int dealerType;
    public int dealerUserId;
    public int manageId;
    public long enterTime;
    public String storeName;
    public int dealStatus;
    public int manageDeal;
    /**
     * appealState is a String, while the other status fields are ints.
     */
    public String appealState;
    public int dealCode;
    public long dealTime;
    public int beyondMoney;
    public long updateTime;
    public long createTime;
    public String dealOpinion;
    public int beyondMin;
    public int orderId;

    public long endTime;  //预约结束时间

    public long startTime;  //预约开始时间

    public long leaveStore;//离馆时间
    public long intoStore; //入馆时间

    public String appointmentTime;//预约时间
    public String appointmentDay;//预约时间对应日期

    /**
     * Returns the same value as the public endTime field; a getter is a method, not a field, so
     * toString does not list it separately.
     */
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
