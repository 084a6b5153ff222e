/*
 * Holds key names for stored values: the login token, an ignored version update, and coupon and
 * order prompt flags.
 */
package com.renrira.utils;

public class Oconstants {

    public final static String PRE_USER_TOKEN = "user_login_token";

    // Sp 获取一次升级版本后存放值的名
    public static final String PRE_VERSION_UPDATE_IGORED =
            "PRE_Version_update_igored";

    public static final String PRE_FIRST_COUPONS = "isShowCouponsTips";

    public static final String PRE_ORDER_PROMPT_IS_SHOW = "PRE_ORDER_PROMPT_IS_SHOW";

}
