/*
 * Holds one order tied to a store: amounts, payment and cancellation state, timing, exercise
 * results, appeal and overtime data, and the nested userInfo. getDepositDuration derives minutes
 * from startTime and endTime. toString prints every public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import com.renrira.database.User;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 订单bean
 */
public class Order implements Serializable {

    public int id;
    public long updateTime;
    public long createTime;
    public long appealTime;
    /**
     * This is a boxed Integer, so it stays null when absent, unlike the int status fields, which
     * default to 0.
     */
    public Integer confirmStatus;           //确认状态 0未确认 1已确认
    public long confirmTime;
    public int storeId;
    public String storeName;
    public String storeAddress;
    public String businessHours;
    public String newBusinessHours;
    public String desc;
    public int orderMoney;
    public int payMoney;                    //订单实付金额
    public int deductionMoney;              //训练奖励金（抵扣）
    public int couponId;
    public int orderStatus;
    public int orderStatusType;             //状态类型 1.未开始  2.进行中  3.已结束  4.已完成  5.已取消
    public int payStatus;
    public long payTime;
    public long cancleTime;
    public int status;
    public int motionId;
    public int sport;
    public int motionDuration;              //锻炼时间
    public int motionCalorie;               //卡路里
    public int userId;
    public User userInfo;
    public int elasticMin;                  //弹性时长
    public int exceedMoney;
    public int exceedMinute;
    public int reduceCreditScore;


    public String orderStatusContent;
    public String text;
    public String appointmentTime;
    public int inStore;
    public long intoStore;
    public long leaveStore;
    public int trackingSign;
    public int trainStatus;


    public int orderPayType;
    public int reservationPrice;  //预约金
    public String orderId;              //预约单—》团课单id
    public String shareContent;

    /**
     * orderSn is a long, while orderId above is a String.
     */
    public long orderSn;      //订单编号
    public String statusInfo;
    public long startTime;
    public long endTime;
    public String time;
    public int actualAmount;                //实际支付金额

    public String appealContent;               //申述

    public int appealResult;                //申述结果
    public int appealSign;

    public int isTest;
    public int cancleLimitNum;
    public int cancleOrderNum;
    public int overtimeStatus;
    public int overtimePayStatus;


    public Order(){

    }

    /** 时长（分钟） */
    public String getDepositDuration() {
        // Divides the millisecond difference by 60000 with integer division, which truncates
        // toward zero. A start of 0 and an end of 150000 give "2". Unset times give "0", and an
        // end before the start gives a negative count.
        return (endTime - startTime) / (60 * 1000) + "";
    }



    /**
     * Every public field, from ids to the appeal and overtime flags, becomes a name=value line,
     * and a null field prints as "null".
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }
}
