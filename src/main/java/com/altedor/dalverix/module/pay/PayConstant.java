/*
 * Holds integer codes for payment channels and payment purposes, plus annotation types kept only
 * in source.
 */
package com.altedor.dalverix.module.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayConstant {

    // 支付方式常量
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WEIXIN = 2;

    // 支付行为常量

    public static final int PAY_ACTION_DEPOSIT = 1;     // 支付押金
    public static final int PAY_ACTION_RECHARGE = 2;    // 入场券充值
    public static final int PAY_ACTION_DETAIL = 3;      // 缴费明细
    public static final int PAY_ACTION_OPENDOOR = 4;    // 开通门禁
    public static final int PAY_ACTION_SHOP = 5;        // 平台商品
    public static final int PAY_ACTION_TEAM = 6;        // 组队
    public static final int PAY_ACTION_TRAINING = 7;    // 私教课支付
    public static final int PAY_ACTION_MONTH = 8;       // 月卡续费
    public static final int PAY_ACTION_SHOPPING_GOODS = 9; // 抢购商品支付
    public static final int PAY_ACTION_SHOPPING_SERVICE = 10; // 抢购服务支付

    /**
     * SOURCE retention drops this annotation at compile time, so nothing checks at runtime that a
     * value is one of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayAction {}

    // 订单类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ORDER_TYPE {}

}
