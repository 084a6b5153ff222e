/*
 * Holds one activity record as plain public fields, covering its text, timing, status, sharing
 * settings and a nested list of coupon beans, and prints every public field through reflection for
 * debugging.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ActivityBean implements Serializable {
    public int id;
    public String activityName;
    public String activityDesc;
    public String pictureUrl;
    public int getRule;
    public int ruleLimit;
    public int activityStatus;
    public long startTime;
    public long endTime;
    public boolean preferentialType;
    public int logicalDeletion;
    public int userId;
    public long createTime;
    public long updateTime;
    public boolean shareLimit;
    public String sharePicUrl;
    public String activityUrl;
    public String shareTitle;
    public String shareDesc;
    public String realName;
    public String typeDesc;

    /**
     * Printing this bean renders the list through the list's own toString, so coupon output
     * appears nested inside this bean's output.
     */
    public List<CouponsBean> couponInfos;//优惠券信息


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
        // The length check covers the empty case: with no public fields text stays "", and
        // substring(0, -1) would throw.
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
