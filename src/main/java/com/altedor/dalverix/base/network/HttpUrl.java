/*
 * Builds the app's server hosts and H5 page addresses as string constants from the build-flavor
 * values in BuildConfig. Server hosts pass through unchanged. Each H5 page is formed by appending
 * a hash-route path under one of two versioned prefixes, v1_2/ or v1_3/. Every field is a
 * compile-time constant, so Java inlines the values into any code that reads them, and changing
 * one means recompiling those callers too.
 */
package com.altedor.dalverix.base.network;

import com.altedor.dalverix.BuildConfig;

/**
 * Some routes end in '?' or '/', so callers append query text or a path segment to them. The
 * others are used as complete page addresses.
 */
public class HttpUrl {
    /**
     * H5_GYM_HOST already ends in '/', so no separator is needed here. For example,
     * STORE_RECHARGE_H5 becomes that host followed by 'v1_2/hxsapp/dist/#/recharge'.
     */
    public static final String HXS_GYM_HOST = BuildConfig.H5_GYM_HOST + "v1_2/";//h5的应用地址
    /**
     * Same host under 'v1_3/'. Within this class only the two lesson guides, the invite page and
     * the card agreement use it, so moving a page between versions means switching its prefix
     * constant.
     */
    public static final String HXS_GYM_HOST_INVIST = BuildConfig.H5_GYM_HOST + "v1_3/";//h5的应用地址
    /*网络请求地址*/
    public static final String SERVRE_HOST = BuildConfig.SERVRE_HOST;
    /**
     * Re-exports the BuildConfig control host. It ends in '/', so endpoint paths are appended
     * without adding a separator.
     */
    public static final String SERVRE_HOST_BURY = BuildConfig.SERVRE_HOST_BURY;
    /**
     * Shop host, likewise taken unchanged from the build flavor's BuildConfig value.
     */
    public static final String SERVRE_HOST_SHOP = BuildConfig.SERVRE_HOST_SHOP;


    //充值记录
    public static final String STORE_RECHARGE_H5 = HXS_GYM_HOST + "hxsapp/dist/#/recharge";
    /*充值协议界面*/
    public static final String CREDIT_INSTRUCTION = HXS_GYM_HOST + "fingerpost/credit.html";
    /*活动界面*/
    public static final String STORE_HOME_BANNER = HXS_GYM_HOST + "fingerpost/active.html";
    //消息
    public static final String STORE_MESSAGE_H5 = HXS_GYM_HOST + "hxsapp/dist/#/message/";
    //最新消息
    public static final String STORE_MESSAGE_DETAIL_H5 = HXS_GYM_HOST + "hxsapp/dist/#/noticeDetail/";
    //消息详情推送
    public static final String STORE_MESSAGE_DETAIL_XG_H5 = HXS_GYM_HOST + "hxsapp/dist/#/messagedetail/";
    //Q&A
    public static final String STORE_QA_H5 = HXS_GYM_HOST + "hxsapp/dist/#/faq/";
    //新手说明
    public static final String STORE_NEW_USER_H5 = HXS_GYM_HOST + "hxsapp/dist/#/beginnerguide";
    //充值协议
    public static final String STORE_USER_H5 = HXS_GYM_HOST + "hxsapp/dist/#/agreement";
    //关于
    public static final String STORE_USER_ABOUT_H5 = HXS_GYM_HOST + "hxsapp/dist/#/userAgreement";
    //社区
    public static final String STORE_USER_ABOUT_COMMUNITY_H5 = HXS_GYM_HOST + "hxsapp/dist/#/community";
    /**
     * Privacy page under the v1_2 prefix. The part after '#' is a URL fragment, so the H5 app's
     * router resolves it on the client rather than the server.
     */
    public static final String STORE_USER_ABOUT_PRIVACY_H5 = HXS_GYM_HOST + "hxsapp/dist/#/privacy";
    //公司简介
    public static final String STORE_USER_SHOW_H5 = HXS_GYM_HOST + "hxsapp/dist/#/userBoard";
    //存取款
    public static final String STORE_DEPOSIT_H5 = HXS_GYM_HOST + "hxsapp/dist/#/deposit";
    //运动报告
    public static final String STORE_SPORT_H5 = HXS_GYM_HOST + "hxsapp/dist/#/sportsreport?";
    //运动报告主页面
    public static final String STORE_SPORT_LIST_H5 = HXS_GYM_HOST + "hxsapp/dist/#/reportByOrder?";
    //运动报告分享
    public static final String STORE_SPORT_STARE_H5 = HXS_GYM_HOST + "hxsapp/dist/#/reportshare?";
    //论坛详情分享
    public static final String ARTICLE_DETAIL_SHARE = HXS_GYM_HOST + "hxsapp/dist/#/articleDetail";
    //团课详情分享
    public static final String TEAM_DETAIL_SHARE = HXS_GYM_HOST + "hxsapp/dist/#/GroupLessonDetail";
    //动态详情分享
    public static final String TREND_DETAIL_SHARE = HXS_GYM_HOST + "hxsapp/dist/#/dynamicDetails";
    //训练营详情分享
    public static final String TRAIN_DETAIL_SHARE = HXS_GYM_HOST + "hxsapp/dist/#/TrainCampDetail";
    //圈子详情分享
    public static final String THEME_DETAIL_SHARE = HXS_GYM_HOST + "hxsapp/dist/#/topicDetail";
    //用户主页分享
    public static final String USER_HOMEPAGE = HXS_GYM_HOST + "hxsapp/dist/#/homePage";

    //团课课程介绍
    public static final String TEAM_LESSON_INTRODUCTION = HXS_GYM_HOST_INVIST + "hxsapp/dist/#/GroupLessonGuide";
    //训练营课程介绍
    public static final String TRAINING_LESSON_INTRODUCTION = HXS_GYM_HOST_INVIST + "hxsapp/dist/#/trainCampGuide";


    //h5邀请界面
    public static final String USER_INVITE = HXS_GYM_HOST_INVIST + "hxsapp/dist/#/inviteNewUser";

    //h5购卡协议
    public static final String CARD_PURCHASE_PROTOCOL = HXS_GYM_HOST_INVIST + "hxsapp/dist/#/cardAgreement";



}
