/*
 * Carries a refund result: refund time, an expiry flag, total and actual refund amounts, the order
 * number and an attached coupon. The outer and inner classes each print themselves by reflecting
 * over their public fields, and the outer toString shows eventCoupon by calling the inner one.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderRefundBean implements Serializable {


    public String refundTime;
    public int isExpire;
    public int refundTotalMoney;
    public int realRefundMoney;
    /**
     * orderSn is a boxed Long here, so it can be null and then prints as null, unlike the
     * primitive long orderSn in OrderBean.
     */
    public Long orderSn;

    public EventCoupon eventCoupon;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }

    /**
     * EventCoupon is a non-static inner class, so each instance is tied to an enclosing
     * OrderRefundBean, and Java serialization of a coupon also writes that enclosing object.
     */
    public class EventCoupon implements Serializable{


        public Long createTime;
        public int couponStatus;
        public int eventId;
        public int couponDiscount;
        public int couponType;
        public int id;
        public int informStatus;
        public String couponTag;
        public int couponCash;
        public Long useTime;
        public String couponTitle;
        public Long updateTime;
        public int couponHour;
        public String couponCode;
        public int userId;
        public Long useTimeStart;
        public Long useTimeEnd;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] fields2 = this.getClass().getFields();
            String des = "";
            for (Field field : fields2) {
                try {
                    des += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }
            }
            des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
            return des;
        }

    }

}
