/*
 * Describes an order's QR code data: order and payment identifiers and money values, goods
 * details, validity and countdown timing, store lists and a nested MallOrderBean. It prints all of
 * this reflectively.
 */
package com.altedor.dalverix.module.user.model.entity;

import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class MallQRCodeBean implements Serializable {

    public int id;
    public int userId;
    public int storeId;
    public long orderSn;
    public int orderId;
    public long orderTransactSn;
    public String orderNumber;
    public String appointmentName;
    public String goodsImg;
    public String goodsName;
    public String goodsPrice;
    public int goodsType;
    public String goodsClass;
    public String goodsSpec;
    public String goodsNum;
    public int goodsNumLeft;
    public int scheduleId;
    /**
     * orderMoney, deductionMoney and payMoney are ints, while goodsPrice is a String.
     */
    public int orderMoney;
    public int orderAppointmentId;
    public int deductionType;
    public int deductionMoney;
    public int orderSource;
    public int transactionType;
    public int payMoney;
    public int orderStatus;
    public int payStatus;
    public int payType;
    public long payTime;
    public String storeName;
    public long createTime;

    public int isOvertime;//头部显示问题 1:失效 （isStopCountdown改为true )
    public long expireTime;//有效期 精确到时 分
    public long startTime;     //订单状态为已付款才显示该时间
    public int closeSign;//验证码状态 0:开启 1:关闭 （isStopCountdown改为true )
    public int surplusTime;//剩余 时间s 状态为已付款不显示

    public ArrayList<StoreDetailBean> storeListInfo;
    public ArrayList<StoreDetailBean> spStoreInfo;
    /**
     * Printing this bean calls MallOrderBean's own reflective toString for this field, nesting its
     * output; a null value prints as null.
     */
    public MallOrderBean shopOrderInfo;

    /**
     * A plain flag; nothing in this class sets it from isOvertime or closeSign, although the
     * comments on those fields tie them to it.
     */
    public boolean isStopCountdown;

    public String qrcodeUrl;
    public String refundTime;
    public String refundReason;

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
