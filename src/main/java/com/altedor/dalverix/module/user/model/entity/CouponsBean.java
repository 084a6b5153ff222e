/*
 * Describes one coupon, with its type, value text, validity window as long timestamps, status and
 * deduction amount, alongside selected and expanded flags, and prints its public fields
 * reflectively.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CouponsBean implements Serializable {
    /**
     * The six status codes run from 1 to 6 with no 0, so an unset couponStatus (int default 0)
     * matches none of them.
     */
    public static final int STATUS_UNRECEIVED = 1;      //未领取
    public static final int STATUS_UNUSED = 2;          //未使用
    public static final int STATUS_USED = 3;            //已使用
    public static final int STATUS_DELETED = 4;         //已删除
    public static final int STATUS_FREEZE = 5;          //已冻结
    public static final int STATUS_INVALID = 6;         //已失效

    public int couponType;//优惠券类型 0:代金券,1:折扣券
    public String couponTitle;//优惠券标题
    public String typeValue;//优惠券价值
    public String couponContent;//优惠券内容
    public String couponTag;//优惠券标签
    public long useTimeStart;//有效期开始时间
    public long useTimeEnd;//有效期结束时间
    public int eventCouponId;//优惠券Id
    public int couponStatus;//优惠券状态
    public int discountMoney;//优惠券抵扣金额

    public boolean selected;
    public boolean expanded;

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                // Reflection also returns the public static STATUS_ constants; get ignores the
                // instance for static fields, so all six appear in every printout.
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
