/*
 * Carries one appointment record as public fields, several of them ints holding small status codes
 * explained beside them, and a reflective toString that lists every public field as name=value.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AppointmentBean implements Serializable {
    public boolean orderIsNull;
    public int id;
    public int userId;
    public int storeId;
    public int orderId;
    /**
     * orderSn is a long, unlike orderId, so it can hold numbers beyond the int range.
     */
    public long orderSn;
    public int scheduleId;
    public int commentStatus;
    public int evaluateSign;
    public long startTime;
    public long endTime;
    public String title;
    public String time;
    public int appointmentStatus;
    public int isOvertime;//爽约状态 0正常 1爽约
    public int orderType;//1:课程;2:私教;3:场馆散场预约
    public String storeName;
    public String coachName;
    public String headImg;
    public String appointmentName;
    public String coverImage;
    public String userName;
    public int inStore;//1:无效;2:在馆;3:离馆
    public String userTel;
    public long createTime;
    public long updateTime;
    public int monthSign;//1:本月已签(最少三个)
    public int appealSign;//1:约课申诉入口可用 0:入口不可用
    public String trainCourseName;
    public int appealResult;//1:主张爽约 2:怀疑签到 3:不想申诉

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                // Each field appends "name=value\n,", so id=3 adds "id=3\n,"; a field whose read
                // throws is skipped without a trace.
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
