/*
 * Sends the app's home, store, course, order, training-plan, device and shop requests to the
 * backend and hands each reply to a caller-supplied callback. Nearly every method builds a
 * String-to-String parameter map, calls the matching endpoint on the HttpServerApi service from
 * HttpUtils, applies SwitchSchedulers.applySchedulers(), and subscribes. Each subscriber forwards
 * the reply or the throwable to the HttpResult, tagged with the caller's requestId so one listener
 * can tell concurrent calls apart. The subscription is handed to result.disposable, so the caller
 * owns it. Parameters come from the arguments and from shared static state read at call time:
 * UserRepository.mUser, LocationUtil and MainActivity.mCitySelected. The last four methods instead
 * post a form through APIHttpClient and return the parsed APIResponse to the caller.
 */
package com.altedor.dalverix.module.home.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.altedor.dalverix.base.network.APIHttpClient;
import com.altedor.dalverix.base.network.ConstantsApiUrl;
import com.altedor.dalverix.base.network.HttpServerApi;
import com.altedor.dalverix.base.network.ParamsBuilder;
import com.altedor.dalverix.module.home.model.entity.StoreAppointment;
import com.altedor.dalverix.module.home.model.entity.StoreReserveBean;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.sports.model.entity.Test4MBean;
import com.altedor.dalverix.util.JsonUtil;
import com.altedor.dalverix.util.LocationUtil;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.http.HttpResultBase;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.SwitchSchedulers;
import com.renrira.utils.DateUtil;
import com.renrira.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * StoreModel declares no fields, and all of its methods are static, so calls share no state beyond
 * the static sources they read. In each request method the parameter map is an anonymous HashMap
 * subclass filled in its initializer, which runs on the calling thread before the request is
 * subscribed. A failure while filling it is therefore thrown to the caller and never reaches
 * loadFailImpl: a null UserRepository.mUser or a bad number string are examples. Any argument the
 * initializer reads must be effectively final.
 */
public class StoreModel {

    //获取所有门店的经纬度等信息
    public static void storeListHome(int requestId, String latitude, String longitude, String cityId, String storeName, @NonNull HttpResult result) {
        // Puts all four keys unconditionally, so a null or empty latitude, longitude, cityId or
        // storeName is still sent as an entry; HashMap accepts null values. storeList below leaves
        // out empty ones instead. The endpoint called is getArea.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getArea(new HashMap<String, String>() {
                    {
                        put("latitude", latitude);
                        put("longitude", longitude);
                        put("storeName", storeName);
                        put("cityId", cityId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取所有门店的经纬度等信息
    public static void storeList(int requestId, String latitude, String longitude, String cityId, String storeName, @NonNull HttpResult result) {
        // Latitude and longitude are always sent, while cityId and storeName are added only when
        // TextUtils.isEmpty is false, that is, when they are non-null and non-empty. Example:
        // cityId "" and storeName "north" produce a map of latitude, longitude and storeName only.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .storeList(new HashMap<String, String>() {
                    {
                        put("latitude", latitude);
                        put("longitude", longitude);
                        if (!TextUtils.isEmpty(cityId)) {
                            put("cityId", cityId);
                        }

                        if (!TextUtils.isEmpty(storeName)) {
                            put("storeName", storeName);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * Only userId is mandatory. Each filter from direction to endTime is added only when it is
     * non-empty, so passing null or "" for every filter asks for the unfiltered team list of the
     * current user.
     */
    public static void getTeamList(int requestId, String direction,
                                   String cityId, String storeId, String type, String rank, String timeId, String beginTime, String endTime, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTeamList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        if (!TextUtils.isEmpty(direction)) {
                            put("direction", direction);
                        }
                        if (!TextUtils.isEmpty(cityId)) {
                            put("cityId", cityId);
                        }
                        if (!TextUtils.isEmpty(storeId)) {
                            put("storeId", storeId);
                        }
                        if (!TextUtils.isEmpty(type)) {
                            put("type", type);
                        }
                        if (!TextUtils.isEmpty(rank)) {
                            put("rank", rank);
                        }
                        if (!TextUtils.isEmpty(timeId)) {
                            put("timeId", timeId);
                        }
                        // beginTime and endTime must hold decimal digits, because Long.parseLong
                        // turns them into a long before DateUtil.getCurrentTime2 formats them for
                        // the request. Text such as "2024-01-01" throws NumberFormatException here
                        // on the calling thread, and no request or failure callback follows.
                        if (!TextUtils.isEmpty(beginTime)) {
                            put("beginTime", DateUtil.getCurrentTime2(Long.parseLong(beginTime)));
                        }
                        if (!TextUtils.isEmpty(endTime)) {
                            put("endTime", DateUtil.getCurrentTime2(Long.parseLong(endTime)));
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * storeId is optional. When it is empty, the map carries only the current userId and the
     * endpoint gets no store filter.
     */
    public static void getTeamStoreList(int requestId, String storeId, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTeamStoreList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        if (!TextUtils.isEmpty(storeId)) {
                            put("storeId", storeId);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * id is put as given, so a null id is sent as a null map value, not dropped.
     */
    public static void getTeamDetail(int requestId, String id, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTeamDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * Same parameter shape as getTeamDetail, the current userId plus the given id, but sent to the
     * training-detail endpoint.
     */
    public static void getTrainingDetail(int requestId, String id, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainingDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * Wraps sportDataShare with type 1 and empty time strings; the type 1 branch never reads
     * those. Example: orderType 2, orderSn "S1", scheduleId "9", courseStyle "1" sends userId,
     * type=1, orderType=2, orderSn=S1, scheduleId=9 and courseStyle=1.
     */
    public static void sportDataShareFromOrder(int requestId, int orderType, String orderSn, String scheduleId, String courseStyle, @NonNull HttpResult result) {
        sportDataShare(requestId, 1, orderType, orderSn, "", "", scheduleId, courseStyle, result);
    }

    /**
     * Wraps sportDataShare with type 2, orderType 0 and empty order fields. The type 2 branch
     * reads only startTime and endTime, so those placeholders are never sent.
     */
    public static void sportDataShareFromDate(int requestId, String startTime, String endTime, @NonNull HttpResult result) {
        sportDataShare(requestId, 2, 0, "", startTime, endTime, "", "", result);
    }

    /**
     * type picks which keys follow the fixed userId and type. When type is neither 1 nor 2,
     * nothing else is added and the request carries those two keys alone.
     */
    public static void sportDataShare(int requestId, int type, int orderType, String orderSn, String startTime, String endTime, String scheduleId, String courseStyle, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportDataShare(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);

                        //从订单分享
                        if (type == 1) {
                            // orderType is always sent on the order path; its value then decides
                            // the ids. 1 sends orderSn, 2 sends orderSn, scheduleId and
                            // courseStyle, and 3 sends scheduleId and courseStyle. Any other
                            // orderType sends no identifier at all.
                            put("orderType", "" + orderType);
                            if (orderType == 1) {
                                put("orderSn", orderSn);
                            } else if (orderType == 2) {
                                put("orderSn", orderSn);
                                put("scheduleId", scheduleId);
                                put("courseStyle", courseStyle);
                            } else if (orderType == 3) {
                                put("scheduleId", scheduleId);
                                put("courseStyle", courseStyle);
                            }
                        }
                        //从时间跨度分享
                        else if (type == 2) {
                            // startTime is sent even when empty. An empty endTime is replaced by
                            // startTime, so a single-day share works: startTime "X" with endTime
                            // "" sends startTime=X and endTime=X.
                            put("startTime", startTime);
                            if (!TextUtils.isEmpty(endTime)) {
                                put("endTime", endTime);
                            } else {
                                put("endTime", startTime);
                            }
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void sportDataShareAnalyse(int requestId, int courseStyle, String scheduleId, @NonNull HttpResult result) {
        // courseStyle arrives as an int and is turned into its decimal string by concatenation.
        // scheduleId is sent as given.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportDataShareAnalyse(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("scheduleId", scheduleId);
                        put("courseStyle", "" + courseStyle);//courseStyle课程类型1团操 2私教 3体验课
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //四类
    // 1：运动距离曲线，2：历史均速曲线，
    // 3：运动卡路里曲线, 4: 运动步数曲线, 5：运动消耗脂肪曲线，6：epc曲线，
    // 7：血氧曲线，8：训练强度曲线 9： 运动效果曲线 10：壶铃步频曲线  11.划船功率曲线 12.跳跃高度曲线 13.运动专注率曲线
    public static void sportDataShareAnalyseList(int requestId, int courseStyle, String scheduleId, int type, @NonNull HttpResult result) {
        // Sends the same scheduleId and courseStyle as sportDataShareAnalyse, plus type, which
        // picks one of the curves listed above; the value is not range-checked here.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportDataShareAnalyseList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("scheduleId", scheduleId);
                        put("type", "" + type);
                        put("courseStyle", "" + courseStyle);//courseStyle课程类型1团操 2私教 3体验课
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void sportDataShareCalc(int requestId, @NonNull HttpResult result) {
        // Sends an empty map, so the request carries neither a user id nor other parameters.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportDataShareCalc(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTrainingElevation(int requestId, int page, int size, String id, @NonNull HttpResult result) {
        // page and size are forwarded as decimal strings with no bounds check, so paging limits
        // are left to the server. id identifies the training.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainingElevation(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("page", "" + page);
                        put("size", "" + size);
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTeamElevation(int requestId, int page, int size, String id, @NonNull HttpResult result) {
        // Same parameters as getTrainingElevation, userId, page, size and id, but sent to the team
        // evaluation endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTeamElevation(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("page", "" + page);
                        put("size", "" + size);
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTrainTimeWeek(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainTimeWeek(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取门店列表
    public static void getFilterStores(int requestId, String cityId, @NonNull HttpResult result) {
        // cityId + "" turns a null cityId into the four-character text "null" instead of leaving
        // the key out.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getFilterStores(new HashMap<String, String>() {
                    {
                        put("cityId", cityId + "");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getFilterType(int requestId, @NonNull HttpResult result) {
        // Parameterless filter lookup with an empty map. getFilterLevel and getFilterTime below
        // follow the same shape for their own endpoints.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getFilterType(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getFilterLevel(int requestId, @NonNull HttpResult result) {
        // Empty-map lookup for the level filter values.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getFilterLevel(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getFilterTime(int requestId, @NonNull HttpResult result) {
        // Empty-map lookup for the time filter values.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getFilterTime(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void findList(int requestId, String cityId, String latitude, String longitude, @NonNull HttpResult result) {
        // All four keys are sent unconditionally, so null location or city values travel as null
        // entries.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .findList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("latitude", latitude);
                        put("cityId", cityId);
                        put("longitude", longitude);

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 所有训练营
     *
     * @param requestId
     * @param cityId
     * @param result
     */
    public static void getTrainingList(int requestId, String cityId, @NonNull HttpResult result) {
        // cityId is optional; an empty value asks for the trainings of every city together with
        // the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainingList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        if (!TextUtils.isEmpty(cityId)) {
                            put("cityId", cityId);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 城市列表获取
     *
     * @param requestId
     * @param result
     */
    public static void getCityList(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCityList(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取门店列表
     *
     * @param requestId
     * @param result
     */
    public static void getStoreList(int requestId, @NonNull HttpResult result) {
        // Unlike most methods here, this one reports through loadSuccess and loadFail rather than
        // the loadSuccessImpl and loadFailImpl pair. Whatever those two HttpResult methods do
        // differently applies to this reply.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStoreList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 获取门店内容
     *
     * @param requestId
     * @param result
     */
    public static void getStoreContent(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStoreContent(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 全部组件费用
     *
     * @param requestId
     * @param result
     */
    public static void getComponentTimes(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getComponentTimes(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 组件费用详细记录
     *
     * @param requestId
     * @param result
     */
    public static void getComponentTimesDetail(int requestId, int type, int page,
                                               String beginTime, String endTime, @NonNull HttpResult result) {
        // size is fixed at 10000, so each page covers up to that many records whatever page the
        // caller asks for. beginTime and endTime are each added only when non-empty and, unlike in
        // getTeamList, are passed on as the strings given, without parsing.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getComponentTimesDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);
                        put("page", "" + page);
                        put("size", "10000");
                        if (!TextUtils.isEmpty(beginTime)) {
                            put("beginTime", beginTime);
                        }
                        if (!TextUtils.isEmpty(endTime)) {
                            put("endTime", endTime);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 全部维度数据
     *
     * @param requestId
     * @param result
     */
    public static void getDimensionTimes(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getDimensionTimes(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 维度数据详细记录
     *
     * @param requestId
     * @param result
     */
    public static void getDimensionTimesDetail(int requestId, int type, int page,
                                               String beginTime, String endTime, @NonNull HttpResult result) {
        // Mirrors getComponentTimesDetail: fixed size 10000, a caller page, and optional beginTime
        // and endTime passed on unparsed.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getDimensionTimesDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);
                        put("page", "" + page);
                        put("size", "10000");
                        if (!TextUtils.isEmpty(beginTime)) {
                            put("beginTime", beginTime);
                        }
                        if (!TextUtils.isEmpty(endTime)) {
                            put("endTime", endTime);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getBodyAssessment(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getBodyAssessment(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getBodyAssessmentDetail(int requestId, int type, int page, @NonNull HttpResult result) {
        // size is fixed at 100 per page; type and page come from the caller.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getBodyAssessmentDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);
                        put("page", "" + page);
                        put("size", "100");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getAppointmentList(int requestId, int status, @NonNull HttpResult result) {
        // status is sent under the key "status" as a decimal string.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAppointmentList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("status", "" + status);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getOrderTeamList(int requestId, int status, @NonNull HttpResult result) {
        // The argument named status is sent under the key "type", not "status". The same holds for
        // getOrderTrainingList below.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderTeamList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + status);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getOrderTrainingList(int requestId, int status, @NonNull HttpResult result) {
        // As in getOrderTeamList, the status argument goes out as "type".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderTrainingList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + status);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelReserver(int requestId, int orderType, String orderId, @NonNull HttpResult result) {
        // Dispatches on orderType: 3 cancels a gym reservation, 6 a team one and 7 a training one.
        // Any other value sends no request and calls no callback, so a caller waiting on requestId
        // hears nothing.
        if (orderType == 3) {
            cancelReserverGym(requestId, orderId, result);
        } else if (orderType == 6) {
            cancelReserverTeam(requestId, orderId, result);
        } else if (orderType == 7) {
            cancelReserverTrain(requestId, orderId, result);
        }
    }

    public static void cancelReserverGym(int requestId, String orderId, @NonNull HttpResult result) {
        // adminId "0" and isCancel "1" are fixed. "" + orderId turns a null orderId into the text
        // "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelReserverGym(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("adminId", "0");
                        put("isCancel", "1");
                        put("orderId", "" + orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelReserverTeam(int requestId, String orderId, @NonNull HttpResult result) {
        // The order id is sent under the key "id".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelReserverTeam(new HashMap<String, String>() {
                    {
                        put("id", "" + orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelReserverTrain(int requestId, String orderId, @NonNull HttpResult result) {
        // orderId is put directly, without "" +, so a null stays a null value instead of becoming
        // "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelReserverTrain(new HashMap<String, String>() {
                    {
                        put("id", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCancelInfoGym(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId to the getCancelData endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCancelData(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCancelInfoTeam(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId to the team cancel-data endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCancelTeamData(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCancelInfoTraining(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId to the training cancel-data endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCancelTrainingData(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelOrder(int requestId, boolean monthSign, int orderType, String orderId, @NonNull HttpResult result) {
        // Uses codes 1, 2 and 3, not the 3, 6 and 7 used by cancelReserver, so the same number
        // means different things in the two methods. Here 3 cancels a training order, while in
        // cancelReserver 3 cancels a gym reservation. monthSign matters only for code 1. Other
        // codes do nothing and call back nothing.
        if (orderType == 1) {
            cancelOrderGym(requestId, monthSign, orderId, result);
        } else if (orderType == 2) {
            cancelOrderTeam(requestId, orderId, result);
        } else if (orderType == 3) {
            cancelOrderTrain(requestId, orderId, result);
        }
    }

    public static void cancelOrderGym(int requestId, boolean monthSign, String orderId, @NonNull HttpResult result) {
        // The user id is not sent, only orderId and a source flag taken from monthSign.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelOrderGym(new HashMap<String, String>() {
                    {
                        put("orderId", "" + orderId);
                        // true sends sourceSign "5" and false sends "4".
                        put("sourceSign", monthSign ? "5" : "4");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelOrderTeam(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId; "" + turns a null into "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelOrderTeam(new HashMap<String, String>() {
                    {
                        put("orderId", "" + orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelOrderTrain(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends orderId as given, with no "" + conversion.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelOrderTrain(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void cancelMallOrder(int requestId, String appointmentInfoId, String orderId, String orderSn, @NonNull HttpResult result) {
        // All three identifiers are sent unconditionally, and the current user id is not added.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelMallOrder(new HashMap<String, String>() {
                    {
                        put("appointmentInfoId", appointmentInfoId);
                        put("orderId", orderId);
                        put("orderSn", orderSn);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 晒面feed流上传
     */
    public static void userShowUpload(
            int requestId, String storeId, String picUrl, String uploadDesc, @NonNull HttpResult result) {
        // storeId goes through "" +, so null becomes "null", while picUrl and uploadDesc are put
        // as given. The reply goes to loadSuccess and loadFail, not the Impl pair.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userShowUpload(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("storeId", "" + storeId);
                        put("picUrl", picUrl);
                        put("uploadDesc", uploadDesc);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 主页状态
     *
     * @param requestId
     * @param result
     */
    public static void getHomeStatus(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getHomeStatus(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取改造分类
     *
     * @param requestId
     * @param result
     */
    public static void userPlanType(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userPlanType(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取改造报告状态
     *
     * @param requestId
     * @param result
     */
    public static void userDenatutionType(int requestId, @NonNull HttpResult result) {
        // Identifies the user by mUser.mobile instead of userId, and reports through loadSuccess
        // and loadFail.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userDenatutionType(new HashMap<String, String>() {
                    {
                        put("mobile", UserRepository.mUser.mobile);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 获取运动数据
     *
     * @param requestId
     * @param result
     */
    public static void getUserSportData(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserSportData(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取订单详情
     *
     * @param requestId
     * @param result
     */
    public static void getUserOrderDetail(int requestId, @NonNull HttpResult result) {
        // Reports through loadSuccess and loadFail, and adds the last located city name to the
        // userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserOrderDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        // LocationUtil.getLastLocationCity is called twice: once for the emptiness
                        // test and once for the value sent. When it returns null or "", a fixed
                        // default city literal is sent instead.
                        put("cityName", TextUtils.isEmpty(LocationUtil.getLastLocationCity()) ? "广州" : LocationUtil.getLastLocationCity());
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 获取当前门店下用户数量
     *
     * @param requestId
     * @param result
     */
    public static void queryUsersOnline(int requestId, String storeId, @NonNull HttpResult result) {
        // Sends the current userId with storeId; a null storeId is sent as a null value.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryUsersOnline(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("storeId", storeId);

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 权限验证
     *
     * @param requestId
     * @param orderType 1：课程预约，其余：卡
     * @param type      3：场馆，6：团课，7：训练营
     * @param result
     */
    public static void checkOrdersAndPay(
            int requestId, int orderType, final int type, String id, boolean isHomePage, @NonNull HttpResultBase result) {
        // Takes an HttpResultBase rather than an HttpResult and reports through loadSuccess and
        // loadFail. userId is added last, which has no effect on the request because a HashMap has
        // no order.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .checkOrdersAndPay(new HashMap<String, String>() {
                    {
                        put("orderType", "" + orderType);
                        // When orderType is 1, type is mapped to a courseStyle that is not equal
                        // to it: 3 gives courseStyle 3, 6 gives 1 and 7 gives 2. Example: type 6
                        // with id "42" sends orderType=1, courseStyle=1, groupId=42 and userId.
                        // Any other type sends no courseStyle or groupId.
                        if (orderType == 1) {
                            if (type == 3) {
                                put("courseStyle", "3");
                                put("groupId", "0");
                                // For type 3 the groupId is fixed at "0", and id is sent as
                                // storeId only when the call does not come from the home page.
                                if (!isHomePage) {
                                    put("storeId", id);
                                }
                            } else if (type == 6) {
                                put("courseStyle", "1");
                                put("groupId", id);
                            } else if (type == 7) {
                                put("courseStyle", "2");
                                put("groupId", id);
                            }
                        } else {
                            // Any orderType other than 1 sends id as cardTypeId, whatever type
                            // holds.
                            put("cardTypeId", id);
                        }
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 订单管理 - 结束订单  申诉订单入参
     * orderId 订单id
     * realLeaveTime 实际离店时间
     * appealContent 申诉原因
     * sourceSign 申诉来源标记,1-微信小程序，2-微信公众号，3-IOS APP，4-安卓 APP
     */
    public static void orderInfoFinishOrderOrAppeal(int requestId, String orderId, String time, String content, @NonNull HttpResult result) {
        // sourceSign is fixed at "4". time and content are sent as given, even when null. The
        // success path passes an extra true to loadSuccessImpl, as the two bar-chart-by-time
        // methods below also do.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderInfoFinishOrderOrAppeal(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                        put("realLeaveTime", time);
                        put("appealContent", content);
                        put("sourceSign", "4");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1, true),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 订单管理 - 申诉订单状态
     * orderId 订单id
     */
    public static void getAppealDetailByOrderId(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAppealDetailByOrderId(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //本月或所有运动数据,获取打卡数,卡路里消耗,累积时长
    public static void userSportInfo(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userSportInfo(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //运动数据管理
    //获取柱形图
    public static void sportBarChart(int requestId, int type, @NonNull HttpResult result) {
        // type is sent as a decimal string next to the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportBarChart(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取柱形图 本周
    public static void sportBarChartByTime(int requestId, String statisticsDate, @NonNull HttpResult result) {
        // Sends the single statisticsDate string as given, and passes true as an extra argument to
        // loadSuccessImpl.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportBarChartByTime(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("statisticsDate", statisticsDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1, true),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取柱形图 本月 本年
    public static void sportBarChartByTimeWeekAndMonth(int requestId, String beginDate, String endDate, @NonNull HttpResult result) {
        // Sends a beginDate and endDate range and passes true to loadSuccessImpl, like
        // sportBarChartByTime.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportBarChartByTimeWeekAndMonth(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("beginDate", beginDate);
                        put("endDate", endDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1, true),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //运动数据管理
    //获取器材今天
    public static void sportFacility(int requestId, String statisticsDate,
                                     @NonNull HttpResult result) {
        // Sends userId and a single statisticsDate.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportFacility(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("statisticsDate", statisticsDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(response -> {
                    // The subscriber checks the reply itself. A successful reply hands only
                    // response.data to loadSuccess, dropping the envelope. A non-success reply is
                    // reported to loadFailImpl as a new Throwable with a fixed message, so the
                    // server's own message is not passed on. Transport errors reach loadFailImpl
                    // with their original throwable.
                    if (response.isSuccess()) {
                        result.loadSuccess(requestId, response.data);
                    } else {
                        result.loadFailImpl(requestId, new Throwable("无数据"));
                    }
                }, throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //运动数据管理

    //获取器材本周 本月
    public static void sportFacilityWeekAndMonth(int requestId, String beginDate, String endDate,
                                                 @NonNull HttpResult result) {
        // Calls the same sportFacility endpoint as the method above. The only difference is the
        // keys sent: beginDate and endDate in place of statisticsDate.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportFacility(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("beginDate", beginDate);
                        put("endDate", endDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(response -> {
                    // Same unwrapping as sportFacility: data goes to loadSuccess, and a
                    // non-success reply becomes a fixed-message Throwable for loadFailImpl.
                    if (response.isSuccess()) {
                        result.loadSuccess(requestId, response.data);
                    } else {
                        result.loadFailImpl(requestId, new Throwable("无数据"));
                    }

                }, throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取器材列表
    public static void sportListDetail(int requestId, String facilityType,
                                       String orderSn, String beginTime, String endTime,
                                       @NonNull HttpResult result) {
        // facilityType is always sent through "" +, so null becomes "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .sportListDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("facilityType", "" + facilityType);
                        // Whether endTime is sent depends on beginTime alone. With beginTime set
                        // and endTime null, "" + endTime sends the text "null".
                        if (ValidateUtil.isNotEmpty(beginTime)) {
                            put("beginTime", "" + beginTime);
                            put("endTime", "" + endTime);
                        }
                        // orderSn is added only when ValidateUtil.isNotEmpty accepts it.
                        if (ValidateUtil.isNotEmpty(orderSn)) {
                            put("orderSn", "" + orderSn);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(response -> {
                    // The reply is unwrapped the same way as in sportFacility, with the fixed
                    // no-data Throwable on a non-success reply.
                    if (response.isSuccess()) {
                        result.loadSuccess(requestId, response.data);
                    } else {
                        result.loadFailImpl(requestId, new Throwable("无数据"));
                    }
                }, throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getStoreDetail(int requestId, String storeId, @NonNull HttpResult result) {
        // Sends only storeId, without a user id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStoreDetail(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getStoreDetailMonth(int requestId, String storeId, @NonNull HttpResult result) {
        // Sends storeId with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStoreDetailMonth(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getStoreDetailTime(int requestId, String storeId, String intervalDate, @NonNull HttpResult result) {
        // Adds intervalDate, as given, to the storeId and userId of getStoreDetailMonth.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStoreDetailTime(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                        put("userId", UserRepository.mUser.userId);
                        put("intervalDate", intervalDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void facilityList(int requestId, @NonNull HttpResult result) {
        // Passes -1, which the sportType > 0 check below drops, so the request carries no
        // sport-type filter.
        facilityList(requestId, -1, result);
    }

    public static void facilityList(int requestId, int sportType, @NonNull HttpResult result) {
        // Always asks for page 1 with size 100, so only the first 100 facilities can come back.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .facilityList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("page", "1");
                        put("size", "100");
                        // Zero and negative values mean no filter. Example: sportType 2 sends "2",
                        // while 0 or -1 leave the key out.
                        if (sportType > 0) {
                            put("sportType", "" + sportType);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getUserInsportStatus(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserInsportStatus(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void facilityDetail(int requestId, String facilityId, @NonNull HttpResult result) {
        // facilityId goes out as "id" through "" +, so null becomes "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .facilityDetail(new HashMap<String, String>() {
                    {
                        put("id", "" + facilityId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void facilityDetailPlanGoal(int requestId, String facilityType, @NonNull HttpResult result) {
        // facilityType goes through "" +, so null becomes "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .facilityDetailPlanGoal(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("facilityType", "" + facilityType);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTalentList(int requestId, String storeId, int page, String userName, @NonNull HttpResult result, RefreshLayout layout) {
        // Page size is fixed at 10, and userName is an optional search filter. The RefreshLayout
        // is passed to loadSuccessImpl and loadFailImpl together with requestId on both outcomes.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTalentList(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                        put("size", "10");
                        if (!TextUtils.isEmpty(userName)) {
                            put("userName", userName);
                        }
                        put("userId", UserRepository.mUser.userId);
                        put("page", "" + page);

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, layout, result1),
                        throwable -> result.loadFailImpl(requestId, layout, throwable)));
    }

    public static void getTalentTodayList(int requestId, String storeId, int page, String userName, @NonNull HttpResult result, RefreshLayout layout) {
        // Same parameters and RefreshLayout hand-off as getTalentList, sent to the endpoint for
        // today's list.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTalentTodayList(new HashMap<String, String>() {
                    {
                        put("storeId", storeId);
                        put("size", "10");
                        if (!TextUtils.isEmpty(userName)) {
                            put("userName", userName);
                        }
                        put("userId", UserRepository.mUser.userId);
                        put("page", "" + page);

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, layout, result1),
                        throwable -> result.loadFailImpl(requestId, layout, throwable)));
    }

    public static void addUserRecord(int requestId, String byUserId, String byUserName, @NonNull HttpResult result) {
        // The caller's own name comes from mUser.nickname and is put raw, while byUserId and
        // byUserName go through "" +, which turns null into "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .addUserRecord(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("userName", UserRepository.mUser.nickname);
                        put("byUserId", "" + byUserId);
                        put("byUserName", "" + byUserName);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planRankGetListByParam(int requestId, @NonNull HttpResult result) {
        // effectiveStatus is fixed at "1", so callers cannot ask for other statuses through this
        // method.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planRankGetListByParam(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("effectiveStatus", "1");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planTypeList(int requestId, @NonNull HttpResult result) {
        // Always fetches page 1 with size 100.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planTypeList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("page", "1");
                        put("size", "100");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planTimesList(int requestId, @NonNull HttpResult result) {
        // Empty-map call to the planFrequency endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planFrequency(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void stairsList(int requestId, @NonNull HttpResult result) {
        // Empty-map call to the planStairs endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planStairs(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planBodyTypeList(int requestId, String planTypeId, @NonNull HttpResult result) {
        // Fixed page 1 with size 100, filtered by planTypeId as given.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planBodyTypeList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("page", "1");
                        put("planTypeId", planTypeId);
                        put("size", "100");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planMedicalHisList(int requestId, @NonNull HttpResult result) {
        // Fixed page 1 with size 100 for the current user.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planMedicalHisList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("page", "1");
                        put("size", "100");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planDay(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planDay(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planWeekDay(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planWeekDay(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTrainFacility(int requestId, String userTrainId, String strDate, @NonNull HttpResult result) {
        // strDate is sent under the key "trainDate".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainFacility(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("userTrainId", userTrainId);
                        put("trainDate", strDate);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getFinishTrainByDate(int requestId, String strDate, @NonNull HttpResult result) {
        // strDate is sent as "finishDate" only when non-empty; otherwise the request has no date
        // filter.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getFinishTrainByDate(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        if (!TextUtils.isEmpty(strDate)) {
                            put("finishDate", strDate);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void userTrainAdd(int requestId, String planRankId, String planTypeId,
                                    int fourMTotal, String frequencyLevel, String heartLevel, String cycleId, String weekTurn, @NonNull HttpResult result) {
        // planRankId, planTypeId and cycleId go through "" +, so null becomes "null".
        // frequencyLevel and heartLevel are put raw, so null stays null.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userTrainAdd(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("planRankId", "" + planRankId);
                        put("planTypeId", "" + planTypeId);
                        put("cycleId", "" + cycleId);
                        if (!TextUtils.isEmpty(weekTurn)) {
                            put("weekTurn", weekTurn);
                        }
                        // Zero means no 4M total, so a real total of 0 cannot be sent. Example: 35
                        // sends "35", while 0 leaves the key out.
                        if (fourMTotal != 0) {
                            put("fourMTotal", "" + fourMTotal);
                        }

                        put("frequencyLevel", frequencyLevel);
                        put("heartLevel", heartLevel);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void quitPlanUserTrain(int requestId, int userPlanId, @NonNull HttpResult result) {
        // The int userPlanId is sent as a decimal string with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .quitPlanUserTrain(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                        put("userPlanId", "" + userPlanId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planFmConfList(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planFmConfList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void planBaseConfList(int requestId, @NonNull HttpResult result) {
        // Sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .planBaseConfList(new HashMap<String, String>() {
                    {

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void userUpdata4MResult(int requestId, List<Test4MBean> list, @NonNull HttpResult result) {
        // The whole list is serialized by JsonUtil.parseBeanToJson into one "param" string. No
        // userId is added, so any user identity has to come from the list contents.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userUpdata4MResult(new HashMap<String, String>() {
                    {
                        put("param", JsonUtil.parseBeanToJson(list));
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getUser4M_Record(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUser4M_Record(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void get4MScore(int requestId, @NonNull HttpResult result) {
        // Calls the getStaticFinishTrain endpoint with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getStaticFinishTrain(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getPlanList(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getPlanList(new HashMap<String, String>() {
                    {
                        put("userId", "" + UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getPlanById(int requestId, int planId, @NonNull HttpResult result) {
        // planId is sent under "id" as a decimal string, without a user id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getPlanById(new HashMap<String, String>() {
                    {
                        put("id", "" + planId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCardList(int requestId, boolean isFromFind, @NonNull HttpResult result) {
        // When isFromFind is true, the city comes from the static MainActivity.mCitySelected at
        // call time, and a null selection throws here. When false, the map is empty and no city
        // filter is sent.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCardList(new HashMap<String, String>() {
                    {
                        if (isFromFind) {
                            put("cityId", MainActivity.mCitySelected.cityId);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCardDetail(int requestId, int cardId, @NonNull HttpResult result) {
        // cardId is sent as a decimal string with no user id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCardDetail(new HashMap<String, String>() {
                    {
                        put("cardId", "" + cardId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCardOrder(int requestId, String cardId,
                                    String couponId,
                                    String storeId,
                                    int referrerCode,
                                    @NonNull HttpResult result) {
        // Calls the monthlyCardCreateOrder endpoint. cardId is sent as cardTypeId, and couponId is
        // always put, even when null.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .monthlyCardCreateOrder(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("cardTypeId", cardId);
                        // -1 means no referrer. Any other value, including 0, is sent; for example
                        // 0 sends "0".
                        if (referrerCode != -1) {
                            put("referrerCode", "" + referrerCode);
                        }
                        if (!TextUtils.isEmpty(storeId)) {
                            put("storeId", storeId);
                        }
                        put("couponId", couponId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getMyCardList(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getMyCardList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getEffectCardList(int requestId, String cityName, @NonNull HttpResult result) {
        // Calls the getMyCard endpoint with userId and a city name.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getMyCard(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        // An empty or null cityName falls back to the same fixed default city
                        // literal used in getUserOrderDetail.
                        if (TextUtils.isEmpty(cityName)) {
                            put("cityName", "广州");
                        } else {
                            put("cityName", cityName);
                        }
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCoachDetail(int requestId, String coachId, @NonNull HttpResult result) {
        // Sends only coachId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCoachDetail(new HashMap<String, String>() {
                    {
                        put("coachId", coachId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCoachElevation(int requestId, int page, int size, String id, @NonNull HttpResult result) {
        // The id argument is sent as coachId, next to page and size; no user id is added.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCoachElevation(new HashMap<String, String>() {
                    {
                        put("page", "" + page);
                        put("size", "" + size);
                        put("coachId", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTeamUse(int requestId, String id, @NonNull HttpResult result) {
        // Sends only id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTeamUse(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getTrainingUse(int requestId, String id, @NonNull HttpResult result) {
        // Sends only id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getTrainingUse(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getAppointmentUse(int requestId, String orderId, int orderType, @NonNull HttpResult result) {
        // longitude and latitude are read from LocationUtil at call time and sent with the order
        // id and type.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAppointmentUse(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                        put("orderType", "" + orderType);
                        put("longitude", LocationUtil.getLongitude());
                        put("latitude", LocationUtil.getLatitude());
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getOrderAppeal(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderAppeal(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getCourseDetail(int requestId, int courseId, int type, @NonNull HttpResult result) {
        // courseId and type are sent as decimal strings together with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCourseDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("courseId", "" + courseId);
                        put("type", "" + type);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void postElevation(int requestId, int id, int type, int strength, int favorite,
                                     int profession, int atmosphere, String classEvaluation, @NonNull HttpResult result) {
        // Calls the postEvaluation endpoint. id, userId and type are always sent.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .postEvaluation(new HashMap<String, String>() {
                    {
                        put("id", "" + id);
                        put("userId", UserRepository.mUser.userId);
                        put("type", "" + type);

                        // Each rating is sent only when non-zero, so 0 means not rated. Example:
                        // strength 4, favorite 0, profession 5, atmosphere 0 sends only strength
                        // and profession. The text evaluation is dropped when empty.
                        if (strength != 0) {
                            put("strength", "" + strength);
                        }
                        if (favorite != 0) {
                            put("favorite", "" + favorite);
                        }
                        if (!TextUtils.isEmpty(classEvaluation)) {
                            put("classEvaluation", classEvaluation);
                        }
                        if (profession != 0) {
                            put("profession", "" + profession);
                        }
                        if (atmosphere != 0) {
                            put("atmosphere", "" + atmosphere);
                        }

                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getPlanNum(int requestId, @NonNull HttpResult result) {
        // Sends only the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getPlanNum(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 手环绑定状态
     *
     * @param requestId 请求id用于区分回调
     * @param result    接口响应监听
     */
    public static void getBandStatus(int requestId, @NonNull HttpResult result) {
        // Reports through loadSuccess and loadFail rather than the Impl pair.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getBandStatus(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 手环绑定
     *
     * @param requestId   请求id用于区分回调
     * @param deviceId    手表deviceId
     * @param storeId     门店ID
     * @param sportRoomId 房间ID
     * @param result      接口响应监听
     */
    public static void setBand(int requestId, String deviceId, String storeId, String sportRoomId, String courseId, String courseType, @NonNull HttpResult result) {
        // bindingMark is fixed at "1". storeId and sportRoomId go through "" +, so null becomes
        // "null". courseId and courseType are put raw.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .setBand(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("deviceId", deviceId);
                        put("storeId", "" + storeId);
                        put("sportRoomId", "" + sportRoomId);
                        put("bindingMark", "1");
                        put("courseId",courseId);
                        put("courseType",courseType);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * @param requestId   请求id用于区分回调
     * @param deviceId    手表deviceId
     * @param storeId     门店ID
     * @param sportRoomId 房间ID
     * @param result      接口响应监听
     */
    public static void unBindingDevice(int requestId, String deviceId, String storeId, String sportRoomId, @NonNull HttpResult result) {
        // deviceId is sent under the key "devices". storeId and sportRoomId are converted with ""
        // + as in setBand.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .unBindingDevice(new HashMap<String, String>() {
                    {
                        put("devices", deviceId);
                        put("userId", UserRepository.mUser.userId);
                        put("storeId", "" + storeId);
                        put("sportRoomId", "" + sportRoomId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }


    /**
     * 优惠券兑换接口
     */
    public static void couponExchange(int requestId, String activationCode, @NonNull HttpResult result) {
        // activationCode is sent as given with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .couponExchange(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("activationCode", activationCode);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 优惠券列表
     */
    public static void getCouponList(int requestId, int page, int size, @NonNull HttpResult result) {
        // page and size go through String.valueOf, which gives the same decimal text as "" +.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getCouponList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("page", String.valueOf(page));
                        put("size", String.valueOf(size));
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取预约列表
     */
    public static void getAppointmentListByType(int requestId, int type, int page, int size, @NonNull HttpResult result) {
        // type, page and size are sent as decimal strings for the current user.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAppointmentListByType(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("type", String.valueOf(type));
                        put("page", String.valueOf(page));
                        put("size", String.valueOf(size));
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取订单列表
     */
    public static void getOrderList(int requestId, int transactionType, int payStatus, int page, int size, @NonNull HttpResult result) {
        // transactionType, payStatus, page and size are all sent as decimal strings, with no value
        // treated as a skip signal.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("transactionType", String.valueOf(transactionType));
                        put("payStatus", String.valueOf(payStatus));
                        put("page", String.valueOf(page));
                        put("size", String.valueOf(size));
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取订单详情
     */
    public static void getOrderDetailById(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderDetailById(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 申请退款
     */
    public static void refundGoodsOrder(int requestId, String orderId, String refundReason, @NonNull HttpResult result) {
        // The orderId argument is sent under the key "orderSn".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .refundGoodsOrder(new HashMap<String, String>() {
                    {
                        put("orderSn", orderId);
                        put("refundReason", refundReason);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 核销二维码
     */
    public static void getQRCode(int requestId, String orderId, @NonNull HttpResult result) {
        // Sends only orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getQRCode(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取评价
     */
    public static void getEvaluationDetail(int requestId, String scheduleId, String courseStyle, @NonNull HttpResult result) {
        // scheduleId and courseStyle are sent as given with the current userId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getEvaluationDetail(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("scheduleId", scheduleId);
                        put("courseStyle", courseStyle);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 取消订单 关闭订单
     */
    public static void cancelOrderAndClose(int requestId, String orderId, int closeSign, @NonNull HttpResult result) {
        // Calls the cancelOrder endpoint with closeSign as a decimal string next to orderId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .cancelOrder(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                        put("closeSign", "" + closeSign);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 首页广告获取
     */
    public static void getAdvertsInApp(int requestId, int adSite, @NonNull HttpResult result) {
        // adSite is the only parameter, with no user id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAdvertsInApp(new HashMap<String, String>() {
                    {
                        put("adSite", "" + adSite);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 商城发现对象，热卖助贩，推荐商品等
     */
    public static void getFindShopping(int requestId, String keyword, @NonNull HttpResult result) {
        // Goes through HttpUtils.getShopServer rather than getApiServer, and passes positional
        // arguments instead of a map. "search" and "index" are fixed ahead of the keyword.
        result.disposable(HttpUtils.getInstance().getShopServer(HttpServerApi.class)
                .getFindShopping("search", "index", keyword)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }


    //商城搜索
    public static void getFindShoppingSearch(int requestId, String keyword, @NonNull HttpResult result) {
        // Also goes through the shop server, with "search" fixed before the keyword.
        result.disposable(HttpUtils.getInstance().getShopServer(HttpServerApi.class).getFindShoppingSearch("search", keyword)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //获取商品详情
    public static void getShoppingGoodsDetail(int requestId, String goodsId, @NonNull HttpResult result) {
        // Goes through the shop server with "goods" and "index" fixed before goodsId.
        result.disposable(HttpUtils.getInstance().getShopServer(HttpServerApi.class).getShoppingGoodsDetail("goods", "index", goodsId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));

    }

    //商品收藏状态
    public static void userGoodsCollect(int requestId, String goodsId, @NonNull HttpResult result) {
        // Back on the API server, with a map of userId and goodsId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class).userGoodsCollect(
                new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("goodsId", goodsId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    //添加收藏
    public static void userAddGoodsCollect(int requestId, String goodsId, String isCollectStatus, @NonNull HttpResult result) {
        // isCollectStatus is sent under the key "operateType".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class).userAddGoodsCollect(
                new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("goodsId", goodsId);
                        put("operateType", isCollectStatus);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    public static void getGoodsCollectList(int requestId, int page, int size, @NonNull HttpResult result) {

        // page and size are sent through String.valueOf for the current user.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class).userGoodsCollectList(
                new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("page", String.valueOf(page));
                        put("size", String.valueOf(size));
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取改造报告接口
     */
    public static void getDenatutionReport(int requestId, String order_id, @NonNull HttpResult result) {
        // Adds the user's sex and mobile from mUser. order_id goes through "" +, so null becomes
        // "null".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .denatutionReport(new HashMap<String, String>() {
                    {
                        put("order_id", "" + order_id);
                        put("sex", UserRepository.mUser.sex);
                        put("mobile", UserRepository.mUser.mobile);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 改造求改订单列表
     */
    public static void getChangeBodyList(int requestId, @NonNull HttpResult result) {
        // Identifies the user by mobile only.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getChangeBodyList(new HashMap<String, String>() {
                    {
                        put("mobile", UserRepository.mUser.mobile);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 改造求改订单详情
     */
    public static void getChangeBodyOrder(int requestId, String orderId, @NonNull HttpResult result) {
        // orderId is sent under the key "id".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getChangeBodyOrder(new HashMap<String, String>() {
                    {
                        put("id", orderId);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 饮食类型
     */
    public static void denatutionMenuType(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .denatutionMenuType(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 运动类型
     */
    public static void denatutionSportType(int requestId, @NonNull HttpResult result) {
        // Parameterless lookup that sends an empty map.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .denatutionSportType(new HashMap<String, String>() {
                    {
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 饮食打卡
     */
    public static void updateDenatutionEat(int requestId, String order_id, String type, String input, String time, String img, @NonNull HttpResult result) {
        // All seven keys are sent unconditionally, so a null img or content travels as a null
        // value. type goes out as metamorphosis_menu_type_id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .updateDenatutionEat(new HashMap<String, String>() {
                    {
                        put("order_id", order_id);
                        put("userId", UserRepository.mUser.userId);
                        put("mobile", UserRepository.mUser.mobile);
                        put("metamorphosis_menu_type_id", type);
                        put("content", input);
                        put("punch_time", time);
                        put("img", img);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 运动打卡
     */
    public static void updateDenatutionSport(int requestId, String order_id, String type, String input, String time, String img, @NonNull HttpResult result) {
        // Same seven keys as updateDenatutionEat, sent to the sport endpoint; the sport type is
        // also sent under metamorphosis_menu_type_id.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .updateDenatutionSport(new HashMap<String, String>() {
                    {
                        put("order_id", order_id);
                        put("userId", UserRepository.mUser.userId);
                        put("mobile", UserRepository.mUser.mobile);
                        put("metamorphosis_menu_type_id", type);
                        put("content", input);
                        put("punch_time", time);
                        put("img", img);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 改造管理菜单
     */
    public static void getMenuList(int requestId, String mOrderId, String mDay, @NonNull HttpResult result) {
        // mOrderId and mDay are sent as order_id and day.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getMenuList(new HashMap<String, String>() {
                    {
                        put("order_id", mOrderId);
                        put("day", mDay);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 改造管理运动
     */
    public static void getSportList(int requestId, String mOrderId, String mDay, @NonNull HttpResult result) {
        // Same order_id and day pair as getMenuList, sent to the sport-list endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getSportList(new HashMap<String, String>() {
                    {
                        put("order_id", mOrderId);
                        put("day", mDay);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 饮食打卡列表
     */
    public static void getMenuClockInList(int requestId, String mOrderId, String mDay, @NonNull HttpResult result) {
        // Same order_id and day pair, sent to the menu check-in list endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getMenuClockInList(new HashMap<String, String>() {
                    {
                        put("order_id", mOrderId);
                        put("day", mDay);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 运动打卡列表
     */
    public static void getSportClockInList(int requestId, String mOrderId, String mDay, @NonNull HttpResult result) {
        // Same order_id and day pair, sent to the sport check-in list endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getSportClockInList(new HashMap<String, String>() {
                    {
                        put("order_id", mOrderId);
                        put("day", mDay);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 饮食打卡删除
     */
    public static void deleteMenuClockIn(int requestId, int ids, @NonNull HttpResult result) {
        // The int ids becomes the single "id" string, and the reply goes to loadSuccess and
        // loadFail.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .deleteMenuClockIn(new HashMap<String, String>() {
                    {
                        put("id", "" + ids);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 运动打卡删除
     */
    public static void deleteSportClockIn(int requestId, int ids, @NonNull HttpResult result) {
        // Same shape as deleteMenuClockIn, for sport check-ins.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .deleteSportClockIn(new HashMap<String, String>() {
                    {
                        put("id", "" + ids);
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccess(requestId, result1),
                        throwable -> result.loadFail(requestId, throwable)));
    }

    /**
     * 黑色优惠详情
     *
     * @param requestId
     * @param result
     */
    public static void getDisCountList(int requestId, @NonNull HttpResult result) {
        // Fixed page 1 with size 10000 and no user id, so one request returns up to that many
        // entries.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getDisCountList(new HashMap<String, String>() {
                    {
                        put("page", "1");
                        put("size", "10000");
                    }
                })
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(result1 -> result.loadSuccessImpl(requestId, result1),
                        throwable -> result.loadFailImpl(requestId, throwable)));
    }

    /**
     * 获取场馆预约信息
     *
     * @param uid
     * @return
     */
    public static APIResponse<StoreReserveBean> getStoreAppointment(String uid) {
        // Returns the parsed APIResponse directly instead of through an HttpResult callback, by
        // posting a form to a URL from ConstantsApiUrl. The anonymous TypeToken subclass keeps the
        // generic type APIResponse<StoreReserveBean> at runtime so the body can be parsed into it.
        return APIHttpClient.postForm(
                ConstantsApiUrl.Appointment.getUrl(),
                ParamsBuilder.buildFormParam()
                        .putParam("uid", uid),
                new TypeToken<APIResponse<StoreReserveBean>>() {
                }.getType());
    }

    /**
     * 选择预约场馆会员优惠，下单。时间格式如2,3
     *
     * @param uid
     * @param time
     * @return
     */
    public static APIResponse payStoreAppointment(String uid, List<StoreReserveBean.Time> time) {
        // Builds a comma-separated list by putting a comma before every entry. Example: times 2
        // then 3 gives ",2,3".
        String times = "";
        for (StoreReserveBean.Time time1 : time) {
            times += ("," + time1.time);
        }
        // replaceFirst treats "," as a regular expression that matches a literal comma and removes
        // only the leading one, so ",2,3" becomes "2,3". An empty list leaves "" unchanged.
        String timeParam = times.replaceFirst(",", "");

        // The body is parsed with the APIResponse<StoreReserveBean> type, while the method returns
        // a raw APIResponse, so callers have to cast to reach typed data.
        return APIHttpClient.postForm(
                ConstantsApiUrl.AppointmentUPay.getUrl(),
                ParamsBuilder.buildFormParam()
                        .putParam("uid", uid)
                        .putParam("time", timeParam),
                new TypeToken<APIResponse<StoreReserveBean>>() {
                }.getType());
    }

    /**
     * 获取预约列表 按状态的数据
     * status=0待确认，1确认结果 ，2已完成，3全部
     *
     * @param status
     * @return
     */
    public static APIResponse<List<StoreAppointment>> getStoreAppointmentList(int status) {
        // Status 3 is sent as an empty string, which covers the all-statuses case. Any other
        // status is sent as the int itself. Example: 1 sends 1, and 3 sends "".
        return APIHttpClient.postForm(
                ConstantsApiUrl.AppointmentList.getUrl(),
                ParamsBuilder.buildFormParam()
                        .putParam("status", status==3 ? "" : status),
                new TypeToken<APIResponse<List<StoreAppointment>>>() {
                }.getType());
    }


    /**
     * 取消预约
     *
     * @param id
     * @return
     */

    public static APIResponse storeAppointmenCancel(String id) {
        // Posts only the appointment id and parses the reply with the raw APIResponse type, so no
        // typed data field is produced.
        return APIHttpClient.postForm(
                ConstantsApiUrl.AppointmentCancel.getUrl(),
                ParamsBuilder.buildFormParam()
                        .putParam("id", id),
                new TypeToken<APIResponse>() {
                }.getType());
    }
}
