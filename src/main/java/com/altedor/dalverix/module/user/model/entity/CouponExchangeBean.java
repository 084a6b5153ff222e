/*
 * Carries the two text lines of a coupon exchange result and prints them reflectively as
 * CouponExchangeBean[title=...\n,time=...\n].
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 优惠券兑换结果
 */

public class CouponExchangeBean implements Serializable {

    /**
     * title : 兑换成功,待验证
     * time : 兑换后,可在“个人中心-优惠券”中查看并使用!
     */

    public String title;
    public String time;


    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                // A field whose read throws is dropped silently instead of failing the whole call.
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
