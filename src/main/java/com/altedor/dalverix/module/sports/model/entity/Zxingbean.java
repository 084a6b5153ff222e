/*
 * Holds the decoded content of a scanned QR code: type and out-type, ids for coach, equipment,
 * store and schedule, order and goods payloads, sign flags, counters, and text to show or share.
 * Public string constants hold a key for each scan kind, and userSignIn and userSignOut hold 1 and
 * 2, matching the userSign values. toString delegates to toStringStr, which prints the public
 * fields by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import com.altedor.dalverix.module.home.model.entity.GoodsDetail;
import com.altedor.dalverix.module.home.model.entity.base.Order;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Zxingbean implements Serializable {

    /**
     * id : 1
     * type : 1
     * content : 二维码链接地址
     * compare : 只要>=0都算进
     * url: http://www.baidu.com
     * orderInfo:{}
     * goodInfo:{}
     *
     */

    public int id;/*操盘工id，应该是扫系统二维码时对比用的*/
    public String coachId;/* 教练ID*//*扫描器材时对比设备id*/
    public String coachName;/*教练姓名*/
    public String  equipmentId;
    public String equipmentType;
    public String  seqNo;/*幂等值*/
    public String url;/*其他用途*/
    public int userType;/*1用户用卡，2.店员用卡，当判断第二位是0时，不作处理*/
    public Order orderInfo;/*交易状态返回*//*订单二维码 独有的实体对象*/
    public GoodsDetail goodInfo;
    public String  storeId;/*开门当中校验用的门店ID*/
    public String vendingOrder;/*交易以此流水为准，不开启门的交易*/
    public String  courseStyle;
    public int  count;/* 限制排队扫码或扫器材的,当大于>5的表示不能去*/
    public int  orderStatusBySweep;/*扫描支付后需要刷新订单列表 大于0.即为可刷新*/
    public int  code;
    public int  monthSign;/*如果是月卡未签到则为1已签到则为2*/

    public int  appointmentType;//寄存柜预约固定值1


    public int  type;/*类型*/
    public int  outType;/*outType == 7出示二维码支付，屏蔽 打卡点功能*/
    public int  userSign;/* ==1 用户用卡签到，==2 用户用卡签出*/
    public String scheduleId;

    public String content;/*二维码文字内容*/
    public String shareContent;/*分享详细内容*/


    /**
     * A constant's value can differ from its name: ZXING_TYPE_classBegin holds "userSign" and
     * ZXING_TYPE_goodsPay holds "goodPay", so match on the value.
     */
    public static final String ZXING_TYPE_referees = "referees";
    public static final String ZXING_TYPE_door = "door";
    public static final String ZXING_TYPE_cabinet = "cabinet";
    public static final String ZXING_TYPE_shuhua = "shuhua";
    public static final String ZXING_TYPE_suanier = "suanier";
    public static final String ZXING_TYPE_coupon = "couponPush";
    public static final String ZXING_TYPE_shopOrder = "shopOrder";
    public static final String ZXING_TYPE_goodsPay = "goodPay";
    public static final String ZXING_TYPE_classBegin = "userSign";
    public static final String ZXING_TYPE_jumpNativity = "jumpNativity";
    public static final String ZXING_TYPE_jumpH5 = "jumpH5";

    public static final int userSignIn = 1;
    public static final int userSignOut = 2;

    @Override
    public String toString() {
        return toStringStr();
    }

    private String toStringStr() {
        // getFields also returns public static fields, so the ZXING_TYPE_ keys, userSignIn and
        // userSignOut are printed for every instance as well, for example userSignIn=1.
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
