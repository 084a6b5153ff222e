/*
 * Declares the app's HTTP endpoints as one Retrofit service interface, from which Retrofit
 * generates an implementation at runtime. Each method maps to one relative path built from the
 * prefix constants below, and its return type says how the reply is parsed. Calls use one of two
 * shapes. Most are form-encoded POSTs whose whole body comes from a single field map. The few shop
 * calls are GETs that pass routing values as query parameters. Every reply arrives as an RxJava
 * Observable of APIResponse, typed with the payload entity or left raw when only the outcome
 * matters.
 */
package com.altedor.dalverix.base.network;

import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.home.model.entity.CheckOrderBean;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.model.entity.GoodsDetail;
import com.altedor.dalverix.module.home.model.entity.GoodsOrder;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.OrderInfoMonth;
import com.altedor.dalverix.module.home.model.entity.OrderInfoTeam;
import com.altedor.dalverix.module.home.model.entity.OrderStatus;
import com.altedor.dalverix.module.home.model.entity.PlanStatus;
import com.altedor.dalverix.module.home.model.entity.ShopOrderInfo;
import com.altedor.dalverix.module.home.model.entity.SportData;
import com.altedor.dalverix.module.home.model.entity.SportDataList;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.model.entity.TeamDetailBean;
import com.altedor.dalverix.module.home.model.entity.TrainingDetailBean;
import com.altedor.dalverix.module.home.model.entity.TroubleType;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.home.model.entity.UserPlan;
import com.altedor.dalverix.module.home.model.entity.base.AppointmentUseOrder;
import com.altedor.dalverix.module.home.model.entity.base.Evaluation;
import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.home.model.entity.base.ShoppingGoodsOrder;
import com.altedor.dalverix.module.home.model.entity.base.StoreInfo;
import com.altedor.dalverix.module.home.model.entity.base.TalentList;
import com.altedor.dalverix.module.home.model.entity.base.TeamOrder;
import com.altedor.dalverix.module.home.model.entity.base.TrainingOrder;
import com.altedor.dalverix.module.pay.model.entity.RechargeBean;
import com.altedor.dalverix.module.pay.model.entity.TopupAmountBean;
import com.altedor.dalverix.module.plan.model.entity.PlanBodyList;
import com.altedor.dalverix.module.plan.model.entity.PlanCompleteBean;
import com.altedor.dalverix.module.plan.model.entity.PlanContentBean;
import com.altedor.dalverix.module.plan.model.entity.PlanDayList;
import com.altedor.dalverix.module.plan.model.entity.PlanHistoryBean;
import com.altedor.dalverix.module.plan.model.entity.PlanMedicalHis;
import com.altedor.dalverix.module.plan.model.entity.PlanRankList;
import com.altedor.dalverix.module.plan.model.entity.PlanTimesBean;
import com.altedor.dalverix.module.plan.model.entity.PlanTypeList;
import com.altedor.dalverix.module.plan.model.entity.PlanWeekDayList;
import com.altedor.dalverix.module.show.model.bean.ArticleBean;
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.module.show.model.bean.DynamicBean;
import com.altedor.dalverix.module.show.model.bean.FollowedFavorBean;
import com.altedor.dalverix.module.show.model.bean.FollowedTopicBean;
import com.altedor.dalverix.module.show.model.bean.FollowedUsersBean;
import com.altedor.dalverix.module.show.model.bean.MessageComment;
import com.altedor.dalverix.module.show.model.bean.MessageFavor;
import com.altedor.dalverix.module.show.model.bean.MessageFollow;
import com.altedor.dalverix.module.show.model.bean.MessageListBean;
import com.altedor.dalverix.module.show.model.bean.ReplyDetailBean;
import com.altedor.dalverix.module.show.model.bean.ThemeBean;
import com.altedor.dalverix.module.show.model.bean.TrendBean;
import com.altedor.dalverix.module.show.model.bean.TrendDetailBean;
import com.altedor.dalverix.module.show.model.bean.UserHomepageData;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.module.sports.model.entity.BandBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.sports.model.entity.CardBean;
import com.altedor.dalverix.module.sports.model.entity.CardOrderBean;
import com.altedor.dalverix.module.sports.model.entity.CoachBean;
import com.altedor.dalverix.module.sports.model.entity.CourseEvaluateBean;
import com.altedor.dalverix.module.sports.model.entity.FaceCompare;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailPlan;
import com.altedor.dalverix.module.sports.model.entity.History_4M_Bean;
import com.altedor.dalverix.module.sports.model.entity.Num4MBean;
import com.altedor.dalverix.module.sports.model.entity.Score4MBean;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseData;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseDataList;
import com.altedor.dalverix.module.sports.model.entity.StoreAppointmentTime;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.altedor.dalverix.module.sports.model.entity.ToOpenDoor;
import com.altedor.dalverix.module.sports.model.entity.UserInSportStatus;
import com.altedor.dalverix.module.sports.model.entity.VideoUrlBean;
import com.altedor.dalverix.module.sports.model.entity.Zxingbean;
import com.altedor.dalverix.module.user.model.entity.ActivityBean;
import com.altedor.dalverix.module.user.model.entity.AppointmentBean;
import com.altedor.dalverix.module.user.model.entity.ChangeBodyBean;
import com.altedor.dalverix.module.user.model.entity.CollectBean;
import com.altedor.dalverix.module.user.model.entity.CouponExchangeBean;
import com.altedor.dalverix.module.user.model.entity.CouponsBean;
import com.altedor.dalverix.module.user.model.entity.CreditList;
import com.altedor.dalverix.module.user.model.entity.DenatutionReportBean;
import com.altedor.dalverix.module.user.model.entity.EvaluateDetailBean;
import com.altedor.dalverix.module.user.model.entity.MallQRCodeBean;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;
import com.altedor.dalverix.module.user.model.entity.MenuListBean;
import com.altedor.dalverix.module.user.model.entity.OrderAppeal;
import com.altedor.dalverix.module.user.model.entity.OrderBean;
import com.altedor.dalverix.module.user.model.entity.OrderRefundBean;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.user.model.entity.SportCompenentBean;
import com.altedor.dalverix.module.user.model.entity.SportDataAssessment;
import com.altedor.dalverix.module.user.model.entity.SportDataDetail;
import com.altedor.dalverix.module.user.model.entity.SportDimensionBean;
import com.altedor.dalverix.module.user.model.entity.SportInfoBean;
import com.altedor.dalverix.module.user.model.entity.UserBillList;
import com.renrira.database.Account;
import com.renrira.database.User;
import com.renrira.http.APIResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method is abstract and carries its own HTTP annotation, so adding an endpoint takes a
 * signature plus annotations and no implementation. Some signatures take HashMap and others Map.
 * Both work, because Retrofit accepts any Map type for a field map, but callers must match the
 * declared type. Retrofit rejects a null key or null value in a field map before sending, so
 * callers must leave optional fields out rather than put nulls in. A few paths serve more than one
 * method, such as Community/ConversationList, Community/AllCommunityArray and Order/orderDetail.
 * Those methods ask Retrofit to parse the same reply into different entity types.
 */
public interface HttpServerApi {
    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets annotations join them to path strings. The value has no leading slash, so Retrofit
     * appends it to the base URL's path instead of replacing that path. planBaseConfList,
     * userUpdata4MResult, getUser4M_Record and facilityDetailPlanGoal spell "v2/" literally.
     * Editing this constant therefore does not move those four endpoints.
     */
    String url_Host = "v2/";
    /**
     * Prefix used only by the body-transformation diet, exercise and order endpoints, which live
     * outside the "v2/" tree. It has no leading slash, so it resolves against the base URL the
     * same way. Paths under it are written with both "order/" and "Order/". They are sent exactly
     * as written, and HTTP treats paths as case-sensitive, so keep each method's casing unchanged
     * when editing.
     */
    String url_Denatution = "metamorphosis/";
    /**
     * Prefix for the shop script. Every method that uses it targets the same "index.php" path, so
     * the path alone does not say which shop operation runs. The GET methods choose it through the
     * "act" and "op" query parameters that callers pass in. For example, getShoppingGoodsDetail
     * sends act, op and goods_id as query parameters.
     */
    String url_shop = "shop/";

    /*************************************    首页部分     *******************************************/

    /**
     * 首页状态
     */
    @POST(url_Host + "Main/index")
    @FormUrlEncoded
    Observable<APIResponse<OrderStatus>> getHomeStatus(@FieldMap Map<String, String> params);

    /**
     * 开门
     */
    @POST(url_Host + "Sweep/openDoor")
    @FormUrlEncoded
    Observable<APIResponse<ToOpenDoor>> openDoor(@FieldMap Map<String, String> params);

    /**
     * 实时数据图表
     */
    @POST(url_Host + "Main/sportCurrentCountData")
    @FormUrlEncoded
    Observable<APIResponse<List<SimpleData>>> sportBarChart(@FieldMap Map<String, String> params);

    /**
     * 分时实时数据图表
     */
    @POST(url_Host + "Main/sportCurrentCountDataByTime")
    @FormUrlEncoded
    Observable<APIResponse<List<SimpleData>>> sportBarChartByTime(@FieldMap Map<String, String> params);

    /**
     * 周、月数据图表
     */
    @POST(url_Host + "Main/selectTotalForChart")
    @FormUrlEncoded
    Observable<APIResponse<List<SimpleData>>> sportBarChartByTimeWeekAndMonth(@FieldMap Map<String, String> params);

    /**
     * 设备
     */
    @POST(url_Host + "Main/sportCurrent")
    @FormUrlEncoded
    Observable<APIResponse<SportDataList>> sportFacility(@FieldMap Map<String, String> params);

    /**
     * 用户运动数据详情
     */
    @POST(url_Host + "Main/sportCurrentDetail")
    @FormUrlEncoded
    Observable<APIResponse<SportData>> sportListDetail(@FieldMap Map<String, String> params);

    /**
     * 用户数据分享
     */
    @POST(url_Host + "Main/sportData")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> sportDataShare(@FieldMap HashMap<String, String> params);

    /**
     * 用户数据分享分析
     */
    @POST(url_Host + "Main/classData")
    @FormUrlEncoded
    Observable<APIResponse<SportShareAnalyseData>> sportDataShareAnalyse(@FieldMap HashMap<String, String> params);

    /**
     * 用户数据分享排名
     */
    @POST(url_Host + "Main/dataRank")
    @FormUrlEncoded
    Observable<APIResponse<List<SportShareAnalyseDataList>>> sportDataShareAnalyseList(@FieldMap HashMap<String, String> params);

    /**
     * 数据分享计算卡路里
     */
    @POST(url_Host + "Order/foodTable")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SimpleData>>> sportDataShareCalc(@FieldMap HashMap<String, String> params);

    /**
     * 用户总运动信息
     */
    @POST(url_Host + "Main/userSportInfo")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> userSportInfo(@FieldMap Map<String, String> params);

    /**
     * 线上人数
     */
    @POST(url_Host + "Store/getInStoreUser")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<UserOnlines>>> queryUsersOnline(@FieldMap Map<String, String> params);

    /**
     * 获取banner图片
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/indexAdList")
    Observable<APIResponse<List<AppAdvertBean>>> getAdvertsInApp(@FieldMap Map<String, String> params);

    /**
     * 获取商城首页内容
     */
    @GET(url_shop + "index.php")
    Observable<APIResponse<FindShopping>> getFindShopping(@Query("act") String act, @Query("op") String op, @Query("cate_id") String cateId);

    /**
     * 搜索商品
     */
    @GET(url_shop + "index.php")
    Observable<APIResponse<FindShopping>> getFindShoppingSearch(@Query("act") String act, @Query("keyword") String keyword);

    /************************************   首页部分结束    *******************************************/


    /************************************   探店部分    *********************************************/
    /**
     * 健身房列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/find")
    Observable<APIResponse<FindBean>> findList(@FieldMap HashMap<String, String> params);

    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getCityList")
    Observable<APIResponse<List<StoreListBean.City>>> getCityList(@FieldMap HashMap<String, String> params);

    /**
     * 获取场所等级过滤条件
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/searchRankList")
    Observable<APIResponse<ArrayList<SimpleData>>> getFilterLevel(@FieldMap HashMap<String, String> params);

    /**
     * 获取场所列表过滤条件
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/searchStoreList")
    Observable<APIResponse<ArrayList<SimpleData>>> getFilterStores(@FieldMap HashMap<String, String> params);

    /**
     * 获取时间过滤条件
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/searchTimeList")
    Observable<APIResponse<ArrayList<SimpleData>>> getFilterTime(@FieldMap HashMap<String, String> params);

    /**
     * 获取场所类型过滤条件
     */

    @FormUrlEncoded
    @POST(url_Host + "Train/searchTypeList")
    Observable<APIResponse<ArrayList<SimpleData>>> getFilterType(@FieldMap HashMap<String, String> params);

    /**
     * 获取健身房详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getStoreDetail")
    Observable<APIResponse<StoreDetailBean>> getStoreDetail(@FieldMap HashMap<String, String> params);

    /**
     * 获取健身房详情月卡信息
     */
    @FormUrlEncoded
    @POST(url_Host + "User/userIsHaveCard")
    Observable<APIResponse<ArrayList<String>>> getStoreDetailMonth(@FieldMap HashMap<String, String> params);

    /**
     * 获取上课时间
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getTimeDetail")
    Observable<APIResponse<ArrayList<StoreAppointmentTime>>> getStoreDetailTime(@FieldMap HashMap<String, String> params);

    /**
     * 预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/appointment")
    Observable<APIResponse<Order>> orderAppointment(@FieldMap Map<String, String> params);

    /**
     * 月卡预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/monthCardBuy")
    Observable<APIResponse<Order>> orderAppointmentMonth(@FieldMap Map<String, String> params);

    /**
     * 获取场所详情下场所列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getUserAppointmentStore")
    Observable<APIResponse<List<SimpleData>>> getStoreList(@FieldMap HashMap<String, String> params);

    /**
     * 达人
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getStoreListByParam")
    Observable<APIResponse<TalentList>> getTalentList(@FieldMap HashMap<String, String> params);

    /**
     * 获取达人今日到馆
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/selectUserSportTimeSort")
    Observable<APIResponse<ArrayList<TalentList.Talent>>> getTalentTodayList(@FieldMap HashMap<String, String> params);

    /**
     * 用户进店运动状态
     */
    @FormUrlEncoded
    @POST(url_Host + "User/getUserIntoStoreTrail")
    Observable<APIResponse<UserInSportStatus>> getUserInsportStatus(@FieldMap HashMap<String, String> params);
    /**********************************************************************************************/

    /************************************   群课搜索  ***********************************************/

    /**
     * 群课时间
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getTrainTime")
    Observable<APIResponse<ArrayList<SimpleData>>> getTrainTimeWeek(@FieldMap HashMap<String, String> params);

    /**
     * 包课搜索
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/groupClassList")
    Observable<APIResponse<ArrayList<FindBean.GroupClass>>> getTeamList(@FieldMap HashMap<String, String> params);

    /**
     * 场所包课列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getStoreClassList")
    Observable<APIResponse<ArrayList<FindBean.GroupClass>>> getTeamStoreList(@FieldMap HashMap<String, String> params);

    /**
     * 集训搜索
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/trainingCampList")
    Observable<APIResponse<ArrayList<FindBean.TrainingCamp>>> getTrainingList(@FieldMap HashMap<String, String> params);
    /**********************************************************************************************/

    /**********************************   搜索结果    ***********************************************/
    /**
     * 搜索列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/storeList")
    Observable<APIResponse<BasePageList<FindBean.Gym>>> storeList(@FieldMap HashMap<String, String> params);

    /**
     * 包课预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/groupClassCreateOrder")
    Observable<APIResponse<TeamOrder>> orderTeamAppointment(@FieldMap Map<String, String> params);

    /**
     * 包课月卡预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/groupClassMonthCardBuy")
    Observable<APIResponse<TeamOrder>> orderTeamAppointmentMonth(@FieldMap Map<String, String> params);

    /**
     * 集训预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/trainCampCreateOrder")
    Observable<APIResponse<TrainingOrder>> orderTrainingAppointment(@FieldMap Map<String, String> params);

    /**********************************************************************************************/


    /***********************************   预约搜索   **********************************************/
    /**
     * 预约场所历史数据
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/index")
    Observable<APIResponse<StoreListBean>> getArea(@FieldMap HashMap<String, String> params);
    /**********************************************************************************************/

    /*************************************  找课部分  ************************************************/
    /**
     * 运动知识
     */
    @FormUrlEncoded
    @POST(url_Host + "Main/knowledge")
    Observable<APIResponse<List<SimpleData>>> getStoreContent(@FieldMap HashMap<String, String> params);

    /**
     * 教练详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/coachDetail")
    Observable<APIResponse<CoachBean>> getCoachDetail(@FieldMap Map<String, String> params);

    /**
     * 获取课程评价详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getOrderDeatilRespByCourseId")
    Observable<APIResponse<CourseEvaluateBean>> getCourseDetail(@FieldMap HashMap<String, String> params);

    /**
     * 教练评论
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getCoachEvaluate")
    Observable<APIResponse<BasePageList<Evaluation>>> getCoachElevation(@FieldMap HashMap<String, String> params);

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/evaluation")
    Observable<APIResponse> postEvaluation(@FieldMap HashMap<String, String> params);

    /**
     * 包课详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/groupClassDetail")
    Observable<APIResponse<TeamDetailBean>> getTeamDetail(@FieldMap HashMap<String, String> params);

    /**
     * 包课评价
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getGroupClassEvaluation")
    Observable<APIResponse<BasePageList<Evaluation>>> getTeamElevation(@FieldMap HashMap<String, String> params);

    /**
     * 包课使用详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/useGroupClassDetail")
    Observable<APIResponse<TeamOrder>> getTeamUse(@FieldMap HashMap<String, String> params);

    /**
     * 集训详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/trainingCampDetail")
    Observable<APIResponse<TrainingDetailBean>> getTrainingDetail(@FieldMap HashMap<String, String> params);

    /**
     * 集训评价
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getTrainingCampEvaluation")
    Observable<APIResponse<BasePageList<Evaluation>>> getTrainingElevation(@FieldMap HashMap<String, String> params);

    /**
     * 集训使用详情
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/useTrainingCampDetail")
    Observable<APIResponse<TrainingOrder>> getTrainingUse(@FieldMap HashMap<String, String> params);
    /**********************************************************************************************/

    /************************************   运动逻辑    *********************************************/
    /**
     * 运动 分类信息
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/planTypeList")
    Observable<APIResponse<PlanTypeList>> planTypeList(@FieldMap HashMap<String, String> params);

    /**
     * 运动 等级分类
     */
    @FormUrlEncoded
    @POST(url_Host + "User/planRankGetListByParam")
    Observable<APIResponse<PlanRankList>> planRankGetListByParam(@FieldMap HashMap<String, String> params);

    /**
     * 运动 频次分类
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/frequency")
    Observable<APIResponse<PlanTimesBean>> planFrequency(@FieldMap HashMap<String, String> params);

    /**
     * 运动 阶
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/stairs")
    Observable<APIResponse<PlanTimesBean>> planStairs(@FieldMap HashMap<String, String> params);

    /**
     * 运动 周期
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/planCycleList")
    Observable<APIResponse<PlanWeekDayList>> planWeekDay(@FieldMap HashMap<String, String> params);

    /**
     * 运动 周期顺序
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/cycle")
    Observable<APIResponse<PlanDayList>> planDay(@FieldMap HashMap<String, String> params);

    /**
     * 身体类型
     */

    @FormUrlEncoded
    @POST(url_Host + "Plan/planBodyTypeList")
    Observable<APIResponse<PlanBodyList>> planBodyTypeList(@FieldMap HashMap<String, String> params);

    /**
     * 既往病史
     */
    @FormUrlEncoded
    @POST(url_Host + "Plan/planMedicalHisList")
    Observable<APIResponse<BasePageList<PlanMedicalHis>>> planMedicalHisList(@FieldMap HashMap<String, String> params);

    /**
     * 基础数据
     */
    @FormUrlEncoded
    @POST("v2/user/PlanBaseConfList")
    Observable<APIResponse<Num4MBean>> planBaseConfList(@FieldMap Map<String, String> params);

    /**
     * 基础数据上传
     */
    @FormUrlEncoded
    @POST("v2/Plan/recordAdd")
    Observable<APIResponse> userUpdata4MResult(@FieldMap Map<String, String> params);

    /**
     * 历史数据
     */
    @FormUrlEncoded
    @POST("v2/Plan/getUserRecord")
    Observable<APIResponse<History_4M_Bean>> getUser4M_Record(@FieldMap Map<String, String> params);

    /**
     * 当前运动
     */
    @FormUrlEncoded
    @POST("v2/Plan/planGoal")
    Observable<APIResponse<List<FacilityDetailPlan>>> facilityDetailPlanGoal(@FieldMap HashMap<String, String> params);

    /**
     * 培训课程
     */
    @POST(url_Host + "Plan/userPlan")
    @FormUrlEncoded
    Observable<APIResponse<UserPlan>> getUserPlan(@FieldMap Map<String, String> params);

    /**
     * 用户计划类型
     */
    @POST(url_Host + "Plan/userPlanType")
    @FormUrlEncoded
    Observable<APIResponse<PlanStatus>> userPlanType(@FieldMap Map<String, String> params);

    /**
     * 当前历史课程
     */
    @POST(url_Host + "Plan/listByUserId")
    @FormUrlEncoded
    Observable<APIResponse<List<PlanHistoryBean>>> getPlanList(@FieldMap Map<String, String> params);

    /**
     * 培训课程数量
     */
    @POST(url_Host + "Train/userTrainCount")
    @FormUrlEncoded
    Observable<APIResponse<Integer>> getPlanNum(@FieldMap HashMap<String, String> params);

    /**
     * 通过planId获取培训课程
     */
    @POST(url_Host + "Plan/userPlanDetail")
    @FormUrlEncoded
    Observable<APIResponse<UserPlan>> getPlanById(@FieldMap Map<String, String> params);

    /**
     * 获取训练设备
     */
    @POST(url_Host + "Plan/getTrainFacility")
    @FormUrlEncoded
    Observable<APIResponse<PlanContentBean>> getTrainFacility(@FieldMap Map<String, String> params);

    /**
     * 按日期获取完成的训练
     */
    @POST(url_Host + "Plan/getFinishTrainByDate")
    @FormUrlEncoded
    Observable<APIResponse<PlanCompleteBean>> getFinishTrainByDate(@FieldMap Map<String, String> params);

    /**
     * 完成训练统计
     */
    @POST(url_Host + "Plan/getStaticFinishTrain")
    @FormUrlEncoded
    Observable<APIResponse<Score4MBean>> getStaticFinishTrain(@FieldMap Map<String, String> params);


    /**************************************  体态评估        ******************************************/

    /**
     * 体态评估 最终结果
     */
    @POST(url_Host + "Plan/contrastDetail")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SportDataAssessment>>> getBodyAssessment(@FieldMap Map<String, String> params);

    /**
     * 体态评估详情
     */
    @POST(url_Host + "Plan/statsPosturePage")
    @FormUrlEncoded
    Observable<APIResponse<SportDataDetail>> getBodyAssessmentDetail(@FieldMap Map<String, String> params);

    /**
     * 部件统计详情
     */
    @POST(url_Host + "User/statsComponentTimesDetail")
    @FormUrlEncoded
    Observable<APIResponse<SportDataDetail>> getComponentTimesDetail(@FieldMap Map<String, String> params);

    /**
     * 部件统计
     */
    @POST(url_Host + "User/statsComponentTimes")
    @FormUrlEncoded
    Observable<APIResponse<SportCompenentBean>> getComponentTimes(@FieldMap Map<String, String> params);

    /**
     * 维度统计 详情
     */
    @POST(url_Host + "User/statsDimensionTimesDetail")
    @FormUrlEncoded
    Observable<APIResponse<SportDataDetail>> getDimensionTimesDetail(@FieldMap Map<String, String> params);

    /**
     * 维度统计
     */
    @POST(url_Host + "User/statsDimensionTimes")
    @FormUrlEncoded
    Observable<APIResponse<SportDimensionBean>> getDimensionTimes(@FieldMap Map<String, String> params);

    /**
     * 获取训练配置
     */
    @POST(url_Host + "Plan/planFmConfList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<VideoUrlBean>>> planFmConfList(@FieldMap Map<String, String> params);

    /*************************************    消息部分     ******************************************/

    /**
     * 添加阅读次数
     */
    @POST(url_Host + "Community/PageCount")
    @FormUrlEncoded
    Observable<APIResponse> addClickCount(@FieldMap Map<String, String> params);

    /**
     * 获取用户未读消息条数
     */
    @POST(url_Host + "Community/NewsTotal")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> getMessageUnreadCount(@FieldMap Map<String, String> params);

    /**
     * 获取用户系统消息
     */
    @POST(url_Host + "Message/messageList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<MessageListBean>>> getMessageSystem(@FieldMap Map<String, String> params);

    /**
     * 获取用户赞消息
     */
    @POST(url_Host + "Community/NewsFavorList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<MessageFavor>>> getMessageFavor(@FieldMap Map<String, String> params);

    /**
     * 获取用户关注消息
     */
    @POST(url_Host + "Community/NewsFollowList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<MessageFollow>>> getMessageFollow(@FieldMap Map<String, String> params);

    /**
     * 获取用户评论消息
     */
    @POST(url_Host + "Community/NewArticleCommenList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<MessageComment>>> getMessageComment(@FieldMap Map<String, String> params);

    /**
     * 消息单个已读接口
     */
    @POST(url_Host + "Message/Detail")
    @FormUrlEncoded
    Observable<APIResponse> setMessageReadedOne(@FieldMap Map<String, String> params);

    /**
     * 消息全部已读接口
     */
    @POST(url_Host + "Message/signReadedByUser")
    @FormUrlEncoded
    Observable<APIResponse> setMessageReaded(@FieldMap Map<String, String> params);
    /****************************************************************************************************/

    /*************************************   交流部分     **********************************************/
    /**
     * 获取热文列表
     */
    @POST(url_Host + "Community/PopularList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<TrendBean>>> getTrendList(@FieldMap Map<String, String> params);

    /**
     * 获取关注文章列表
     */
    @POST(url_Host + "Community/FollowArray")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<DynamicBean>>> getFollowList(@FieldMap Map<String, String> params);

    /**
     * 获取全部主题
     */
    @POST(url_Host + "Community/ConversationList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<ThemeBean>>> getAllCommunityTheme(@FieldMap Map<String, String> params);

    /**
     * 获取全部主题
     */
    @POST(url_Host + "Community/AllCommunityArray")
    @FormUrlEncoded
    Observable<APIResponse<List<ThemeBean>>> getAllTheme(@FieldMap Map<String, String> params);

    /**
     * 获取全部主题
     */
    @POST(url_Host + "Community/ConversationList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<ThemeBean>>> getThemeList(@FieldMap Map<String, String> params);

    /**
     * 获取主题数据
     */
    @POST(url_Host + "Community/TopicArticle")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<ArticleBean>>> getArticleList(@FieldMap Map<String, String> params);

    /**
     * 主题详情
     */
    @POST(url_Host + "Community/ConversationDetail")
    @FormUrlEncoded
    Observable<APIResponse<TopicDetailBean>> topicDetail(@FieldMap Map<String, String> params);

    /**
     * 上传动态
     */
    @POST(url_Host + "Community/AddDynamics")
    @FormUrlEncoded
    Observable<APIResponse> addDynamics(@FieldMap Map<String, String> params);

    /**
     * 获取所有的动态主题
     */
    @POST(url_Host + "Community/AllCommunityArray")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<TopicDetailBean>>> addDynamics_TopicList(@FieldMap Map<String, String> params);

    /**
     * 获取单个动态
     */
    @POST(url_Host + "Community/ArticleDetail")
    @FormUrlEncoded
    Observable<APIResponse<TrendDetailBean>> getArticleDetail(@FieldMap Map<String, String> params);

    /**
     * 获取动态详情接口
     */
    @POST(url_Host + "Community/DynamicsDetail")
    @FormUrlEncoded
    Observable<APIResponse<TrendDetailBean>> getTrendDetail(@FieldMap Map<String, String> params);

    /**
     * 获取评论列表
     */
    @POST(url_Host + "Community/ContentList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<CommentBean>>> getCommentList(@FieldMap Map<String, String> params);

    /**
     * 提交回复
     */
    @POST(url_Host + "Community/AddDynamicComment")
    @FormUrlEncoded
    Observable<APIResponse> commentCommit(@FieldMap Map<String, String> params);

    /**
     * 删除评论
     */
    @POST(url_Host + "Community/DeleteOneDynamicComment")
    @FormUrlEncoded
    Observable<APIResponse> deleteComment(@FieldMap Map<String, String> params);

    /**
     * 获取回复详情
     */
    @POST(url_Host + "Community/DetailContentList")
    @FormUrlEncoded
    Observable<APIResponse<ReplyDetailBean>> getReplyDetail(@FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @POST(url_Host + "Community/FavorTop")
    @FormUrlEncoded
    Observable<APIResponse<Integer>> favor(@FieldMap Map<String, String> params);

    /**
     * 关注用户
     */
    @POST(url_Host + "Community/FollowTop")
    @FormUrlEncoded
    Observable<APIResponse<Integer>> follow(@FieldMap Map<String, String> params);

    /**
     * 删除一个文章
     */
    @POST(url_Host + "Community/DeleteDynamic")
    @FormUrlEncoded
    Observable<APIResponse> deleteShow(@FieldMap Map<String, String> params);

    /**
     * 主题热文
     */
    @POST(url_Host + "Community/DynamicList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<TrendBean>>> topicTrendList(@FieldMap Map<String, String> params);

    /**
     * 获取关注的用户
     */
    @POST(url_Host + "My/FollowUserList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<FollowedUsersBean>>> getMyFollowedUser(@FieldMap Map<String, String> params);

    /**
     * 获取关注的话题
     */
    @POST(url_Host + "My/FollowConversationList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<FollowedTopicBean>>> getMyFollowedTopic(@FieldMap Map<String, String> params);

    /**
     * 获取关注我的用户
     */
    @POST(url_Host + "My/FansList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<FollowedFavorBean>>> getMyFavors(@FieldMap Map<String, String> params);


    /**
     * 获取用户详细信息
     */
    @POST(url_Host + "My/MyDetail")
    @FormUrlEncoded
    Observable<APIResponse<UserHomepageData>> userHomepageDetail(@FieldMap Map<String, String> params);

    /**
     * 获取用户的发布的动态列表
     */
    @POST(url_Host + "My/MyArticleList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<DynamicBean>>> userHomepageDynamicList(@FieldMap Map<String, String> params);

    /**
     * 上报分享
     */
    @POST(url_Host + "Community/ShareCount")
    @FormUrlEncoded
    Observable<APIResponse> shareCount(@FieldMap Map<String, String> params);

    /****************************************************************************************************/


    /*************************************人脸与账户*****************************************/

    /**
     * 人脸采集
     */
    @POST(url_Host + "Device/addFace")
    @FormUrlEncoded
    Observable<APIResponse<User>> faceCollect(@FieldMap HashMap<String, String> params);

    /**
     * 人脸数据比较
     */
    @POST(url_Host + "Device/faceCompare")
    @FormUrlEncoded
    Observable<APIResponse<FaceCompare>> faceCompare(@FieldMap Map<String, String> params);

    /**
     * 查看账户数据
     */
    @POST(url_Host + "Pay/account")
    @FormUrlEncoded
    Observable<APIResponse<Account>> getUserAccount(@FieldMap Map<String, String> params);

    /**************************************************************************************/
    /*************************************   运动部分   *******************************************/

    /**
     * 获取设备状态
     */
    @POST(url_Host + "Facility/getUserDevice")
    @FormUrlEncoded
    Observable<APIResponse<BandBean>> getBandStatus(@FieldMap HashMap<String, String> params);

    /**
     * 绑定设备
     */

    @POST(url_Host + "Facility/bindingDevice")
    @FormUrlEncoded
    Observable<APIResponse> setBand(@FieldMap HashMap<String, String> params);

    /**
     * 解绑设备
     */
    @POST(url_Host + "Facility/unbindingDevice")
    @FormUrlEncoded
    Observable<APIResponse> unBindingDevice(@FieldMap HashMap<String, String> params);

    /**
     * 用户上传
     */
    @POST(url_Host + "Facility/userUpload")
    @FormUrlEncoded
    Observable<APIResponse> userShowUpload(@FieldMap Map<String, String> params);

    /**
     * 运动部件数据
     */
    @POST(url_Host + "Facility/facilityDetail")
    @FormUrlEncoded
    Observable<APIResponse<FacilityDetailList.FacilityDetail>> facilityDetail(@FieldMap HashMap<String, String> params);

    /**
     * 获取部位列表
     */
    @POST(url_Host + "Facility/facilityList")
    @FormUrlEncoded
    Observable<APIResponse<FacilityDetailList>> facilityList(@FieldMap HashMap<String, String> params);

    /**
     * 保存用户信息
     */
    @POST(url_Host + "User/saveUserInfo")
    @FormUrlEncoded
    Observable<APIResponse<User>> saveUserInfo(@FieldMap HashMap<String, String> params);

    /*************************************   其他部分  ********************************************/


    /**
     * 检查订单并支付
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/checkOrdersAndPay")
    Observable<APIResponse<CheckOrderBean>> checkOrdersAndPay(@FieldMap Map<String, String> params);

    /**
     * 订单列表
     */
    @POST(url_Host + "Order/orderList")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<OrderBean>>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * 取消健身房预约订单
     */
    @POST(url_Host + "Order/cancelOrder")
    @FormUrlEncoded
    Observable<APIResponse> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 结束健身房订单
     */
    @POST(url_Host + "Order/orderInfoFinishOrder")
    @FormUrlEncoded
    Observable<APIResponse> cancelOrderGym(@FieldMap Map<String, String> params);

    /**
     * 结束包课订单
     */
    @POST(url_Host + "Order/groupInfoFinishOrder")
    @FormUrlEncoded
    Observable<APIResponse> cancelOrderTeam(@FieldMap Map<String, String> params);

    /**
     * 结束集训订单
     */
    @POST(url_Host + "Order/trainDetailFinishOrder")
    @FormUrlEncoded
    Observable<APIResponse> cancelOrderTrain(@FieldMap Map<String, String> params);


    /**
     * 添加用户训练
     */
    @POST(url_Host + "Plan/userTrainAdd")
    @FormUrlEncoded
    Observable<APIResponse> userTrainAdd(@FieldMap Map<String, String> params);

    /**
     * 获取运动数据
     */
    @POST(url_Host + "User/getUserSportData")
    @FormUrlEncoded
    Observable<APIResponse<SportData>> getUserSportData(@FieldMap Map<String, String> params);

    /**
     * 放弃培训课程
     */
    @POST(url_Host + "Plan/quitPlanUserTrain")
    @FormUrlEncoded
    Observable<APIResponse> quitPlanUserTrain(@FieldMap Map<String, String> params);

    /**
     * 检查用户昵称
     */
    @FormUrlEncoded
    @POST(url_Host + "User/checkUserNickname")
    Observable<APIResponse> checkUserNickname(@FieldMap HashMap<String, String> params);


    /********************************    用户部分   *******************************************/

    /**
     * 用户登录
     */

    @FormUrlEncoded
    @POST(url_Host + "User/login")
    Observable<APIResponse<User>> userLogin(@FieldMap Map<String, String> params);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST(url_Host + "User/register")
    Observable<APIResponse<User>> userRigister(@FieldMap Map<String, String> filed);


    /**
     * 刷新用户信息
     */
    @FormUrlEncoded
    @POST(url_Host + "User/getUserInfoByClient")
    Observable<APIResponse<User>> refreshUserInfo(@FieldMap Map<String, String> params);


    /************************************  支付         ****************************************/
    /**
     * 获取支付参数
     */
    @FormUrlEncoded
    @POST(url_Host + "Pay/launchPay")
    Observable<APIResponse<RechargeBean>> getPayAndOrderInfo(@FieldMap Map<String, String> filed);

    /**
     * 健身房支付
     */
    @FormUrlEncoded
    @POST(url_Host + "Pay/gymPayment")
    Observable<APIResponse<RechargeBean>> getPayAndOrderInfo_New(@FieldMap Map<String, String> field);


    /**
     * 健身房支付结果查询
     */

    @FormUrlEncoded
    @POST(url_Host + "Pay/payQuery")
    Observable<APIResponse> queryPayGYM(@FieldMap Map<String, String> params);

    /**
     * 其他支付支付结果查询
     */

    @FormUrlEncoded
    @POST(url_Host + "Pay/payActiveQuery")
    Observable<APIResponse> queryPayGymOthers(@FieldMap Map<String, String> params);


    /*****************************      钱包     ***********************************/
    /**
     * 充值金额列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Pay/getAmountList")
    Observable<APIResponse<List<TopupAmountBean>>> getAmountList(@FieldMap Map<String, String> params);

    /**
     * 钱包账单流水
     */
    @FormUrlEncoded
    @POST(url_Host + "pay/getWalletBillFlow")
    Observable<APIResponse<UserBillList>> getWalletBillFlow(@FieldMap Map<String, String> params);

    /**
     * 押金退款
     */
    @FormUrlEncoded
    @POST(url_Host + "pay/userDepositRefund")
    Observable<APIResponse> userDepositRefund(@FieldMap Map<String, String> params);

    /**
     * 信用记录列表
     */
    @FormUrlEncoded
    @POST(url_Host + "user/creditRecordList")
    Observable<APIResponse<CreditList>> getUserCredit(@FieldMap Map<String, String> params);


    /*****************************    建议    ******************************************/
    /**
     * 获取场馆列表信息
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getListByParam")
    Observable<APIResponse<BasePageList<StoreInfo>>> suggestCityList(@FieldMap HashMap<String, String> params);

    /**
     * 获取反馈类型信息
     */
    @FormUrlEncoded
    @POST(url_Host + "User/feedbackTypeList")
    Observable<APIResponse<List<SimpleData>>> suggestTypeList(@FieldMap HashMap<String, String> params);

    /**
     * 提交反馈信息
     */
    @FormUrlEncoded
    @POST(url_Host + "User/feedbackAdd")
    Observable<APIResponse> suggestSubmit(@FieldMap HashMap<String, String> params);

    /**
     * 获取故障推荐列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getFacilityTypelist")
    Observable<APIResponse<BasePageList<Facility>>> troubleGetFacilitylist(@FieldMap HashMap<String, String> params);

    /**
     * 获取故障种类
     */
    @FormUrlEncoded
    @POST(url_Host + "User/getListByParamGuide")
    Observable<APIResponse<BasePageList<TroubleType>>> troubleGetFacilityTypelist(@FieldMap HashMap<String, String> params);

    /**
     * 故障上报
     */
    @FormUrlEncoded
    @POST(url_Host + "User/declareAdd")
    Observable<APIResponse> troubleUpdate(@FieldMap HashMap<String, String> params);


    /********************************************************************************/


    /********************************           蜕变部分         ************************************/
    /**
     * 获取饮食类型信息
     */
    @POST(url_Denatution + "order/MenuType")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SimpleData>>> denatutionMenuType(@FieldMap Map<String, String> params);

    /**
     * 获取运动类型信息
     */
    @POST(url_Denatution + "order/SportType")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SimpleData>>> denatutionSportType(@FieldMap Map<String, String> params);

    /**
     * 蜕变服务报告
     */
    @POST(url_Denatution + "order/GetServiceReport")
    @FormUrlEncoded
    Observable<APIResponse<DenatutionReportBean>> denatutionReport(@FieldMap Map<String, String> params);

    /**
     * 蜕变首页信息
     */
    @POST(url_Denatution + "order/Index")
    @FormUrlEncoded
    Observable<APIResponse<ChangeBodyBean>> userDenatutionType(@FieldMap Map<String, String> params);

    /**
     * 删除运动打卡信息
     */
    @POST(url_Denatution + "order/PunchSportDel")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList>> deleteSportClockIn(@FieldMap Map<String, String> params);

    /**
     * 删除饮食打卡
     */
    @POST(url_Denatution + "order/PunchDel")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList>> deleteMenuClockIn(@FieldMap Map<String, String> params);

    /**
     * 运动信息
     */
    @POST(url_Denatution + "Order/OneSportInfo")
    @FormUrlEncoded
    Observable<APIResponse<SportInfoBean>> getSportList(@FieldMap Map<String, String> params);

    /**
     * 运动打卡
     */
    @POST(url_Denatution + "order/SportPunch")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SimpleData>>> updateDenatutionSport(@FieldMap Map<String, String> params);

    /**
     * 运动打卡信息
     */
    @POST(url_Denatution + "Order/OneSportPunchInfo")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<MenuFoodBean>>> getSportClockInList(@FieldMap Map<String, String> params);

    /**
     * 饮食信息
     */
    @POST(url_Denatution + "Order/OneMenuInfo")
    @FormUrlEncoded
    Observable<APIResponse<MenuListBean>> getMenuList(@FieldMap Map<String, String> params);

    /**
     * 饮食打卡信息
     */
    @POST(url_Denatution + "Order/OneMenuPunchInfo")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<MenuFoodBean>>> getMenuClockInList(@FieldMap Map<String, String> params);

    /**
     * 饮食打卡
     */
    @POST(url_Denatution + "order/MenuPunch")
    @FormUrlEncoded
    Observable<APIResponse<ArrayList<SimpleData>>> updateDenatutionEat(@FieldMap Map<String, String> params);


    /*************************************************************/


    /**
     * 蜕变订单列表
     */
    @POST(url_Denatution + "Order/listOrderInfo")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<ChangeBodyBean>>> getChangeBodyList(@FieldMap Map<String, String> params);

    /**
     * 蜕变订单详情
     */
    @POST(url_Denatution + "Order/findOrderInfo")
    @FormUrlEncoded
    Observable<APIResponse<ChangeBodyBean>> getChangeBodyOrder(@FieldMap Map<String, String> params);

    /***********************************    扫码     *****************************************/
    /**
     * 扫码结果
     */
    @POST(url_Host + "Sweep/index")
    @FormUrlEncoded
    Observable<APIResponse<Zxingbean>> getQRcodeResult(@FieldMap Map<String, String> params);

    /**
     * Form POST that returns a raw, untyped APIResponse, so callers can only read the response's
     * own fields. They get no typed payload. What goes into the field map, such as the password
     * value and any verification data, is entirely up to the caller, because this signature does
     * not constrain it.
     */
    @POST(url_Host + "Pay/setPaymentPwd")
    @FormUrlEncoded
    Observable<APIResponse> setPaymentPwd(@FieldMap Map<String, String> params);

    /**
     * Separate endpoint from setPaymentPwd, with the same raw-response shape. Neither method
     * references the other, so any required order between the two calls is not enforced here. It
     * rests entirely on the calling code and the server's response.
     */
    @POST(url_Host + "Pay/setPaymentPwdSms")
    @FormUrlEncoded
    Observable<APIResponse> setPaymentPwdSms(@FieldMap Map<String, String> params);

    /**
     * Reset counterpart under the same Pay/ prefix. Like the set calls, it returns an untyped
     * APIResponse, so success or failure has to be read from the fields APIResponse itself
     * declares. All request fields travel in the form body built from the map.
     */
    @POST(url_Host + "Pay/resetPaymentPwd")
    @FormUrlEncoded
    Observable<APIResponse> resetPaymentPwd(@FieldMap Map<String, String> params);

    /**
     * Last of the four payment-password calls, all form POSTs with raw responses and no typed
     * payload. As with the set pair, this interface places no ordering between the reset call and
     * this one. Any sequencing must live with the caller.
     */
    @POST(url_Host + "Pay/resetPaymentPwdSms")
    @FormUrlEncoded
    Observable<APIResponse> resetPaymentPwdSms(@FieldMap Map<String, String> params);

    /**
     * 用户登出
     */
    @POST(url_Host + "User/logOut")
    @FormUrlEncoded
    Observable<APIResponse> logOut(@FieldMap Map<String, String> params);

    /**
     * 重置登录密码
     */
    @POST(url_Host + "User/resetPwdByOldPwd")
    @FormUrlEncoded
    Observable<APIResponse> resetPassword(@FieldMap Map<String, String> params);

    /**
     * 重置密码
     */
    @POST(url_Host + "User/resetPwd")
    @FormUrlEncoded
    Observable<APIResponse> resetPwd(@FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @POST(url_Host + "User/getMessage")
    @FormUrlEncoded
    Observable<APIResponse> sendendSMS(@FieldMap Map<String, String> params);


    /*********************************************** 添加运动数据    *****************************************************/

    /**
     * 添加运动数据
     */
    @POST(url_Host + "User/addRecord")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> addUserRecord(@FieldMap HashMap<String, String> params);

    /**********************************************************************************************************************/

    /*********************************************** 优惠活动     ******************************************************/
    /**
     * 优惠活动列表
     */
    @POST(url_Host + "user/ListActivity")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<ActivityBean>>> getDisCountList(@FieldMap Map<String, String> params);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Card/activationList")
    Observable<APIResponse<BasePageList<CouponExchangeBean>>> getCouponList(@FieldMap HashMap<String, String> params);

    /**
     * 兑换优惠券
     *
     * @param params 兑换优惠券参数
     */
    @FormUrlEncoded
    @POST(url_Host + "Card/activation")
    Observable<APIResponse> couponExchange(@FieldMap HashMap<String, String> params);

    /**
     * 用户优惠券列表
     */

    @FormUrlEncoded
    @POST(url_Host + "Order/userCouponList")
    Observable<APIResponse<BasePageList<CouponsBean>>> userCouponList(@FieldMap Map<String, String> params);

    /**
     * 用户可用优惠券列表
     */
    @FormUrlEncoded
    @POST(url_Host + "order/GetUserEnableCoupon")
    Observable<APIResponse<ArrayList<CouponsBean>>> getUserEnableCoupon(@FieldMap Map<String, String> params);

    /**********************************************************************************************************************/

    /************************************************ 用户订单操作    ***************************************************/
    /**
     * 获取取消预约次数
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/getCancelData")
    Observable<APIResponse<SimpleData>> getCancelData(@FieldMap Map<String, String> params);


    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/cancelOrders")
    Observable<APIResponse> cancelReserverGym(@FieldMap Map<String, String> params);

    /**
     * 投诉理由
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/userOrderAppeal")
    Observable<APIResponse<OrderAppeal>> getOrderAppeal(@FieldMap HashMap<String, String> params);

    /**
     * 获取申述订单信息根据订单ID
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/getDetailByOrderId")
    Observable<APIResponse<OrderAppeal>> getAppealDetailByOrderId(@FieldMap Map<String, String> params);

    /**
     * 获取退款数据
     */
    @FormUrlEncoded
    @POST(url_Host + "order/getRefundDetailByOrderSn")
    Observable<APIResponse<OrderRefundBean>> getRefundDetail(@FieldMap Map<String, String> params);

    /**
     * 根据订单获取场馆信息
     */
    @FormUrlEncoded
    @POST(url_Host + "Store/getStoreInfoByOrderId")
    Observable<APIResponse<OrderInfo>> getOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 获取商品信息通过二维码
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/vendingOrder")
    Observable<APIResponse<ShopOrderInfo>> getShopOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 获取历史商品信息通过二维码
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/vendingOrderDetail")
    Observable<APIResponse<ShopOrderInfo>> getShopOrderHistoryDetail(@FieldMap Map<String, String> params);

    /**
     * 完成订单或申诉
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/orderInfoFinishOrderOrAppeal")
    Observable<APIResponse<SimpleData>> orderInfoFinishOrderOrAppeal(@FieldMap Map<String, String> params);


    /**
     * 按类型获取预约列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/AppointmentList")
    Observable<APIResponse<BasePageList<AppointmentBean>>> getAppointmentListByType(@FieldMap Map<String, String> params);

    /**
     * 获取预约订单信息
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/AppointmentDetail")
    Observable<APIResponse<AppointmentUseOrder>> getAppointmentUse(@FieldMap HashMap<String, String> params);

    /**
     * 获取取消预约数据
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getGroupClassCancelCount")
    Observable<APIResponse<Integer>> getCancelTeamData(@FieldMap Map<String, String> params);

    /**
     * 取消预约订单
     */
    @FormUrlEncoded
    @POST(url_Host + "order/AppointmentCancleOrder")
    Observable<APIResponse> cancelMallOrder(@FieldMap Map<String, String> params);


    /**
     * 拉取取消集训数据
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/getTrainingCampCancelCount")
    Observable<APIResponse<Integer>> getCancelTrainingData(@FieldMap Map<String, String> params);

    /**
     * 取消包课预约
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/groupClassCancel")
    Observable<APIResponse> cancelReserverTeam(@FieldMap Map<String, String> params);

    /**
     * 取消集训
     */
    @FormUrlEncoded
    @POST(url_Host + "Train/trainingCampCancel")
    Observable<APIResponse> cancelReserverTrain(@FieldMap Map<String, String> params);

    /**
     * 获取包课订单列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/groupClassList")
    Observable<APIResponse<List<TeamOrder>>> getOrderTeamList(@FieldMap Map<String, String> params);

    /**
     * 获取集训订单列表
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/trainingCampList")
    Observable<APIResponse<List<TrainingOrder>>> getOrderTrainingList(@FieldMap Map<String, String> params);


    /**
     * 健身房预约订单列表
     */
    @POST(url_Host + "Order/myAppointment")
    @FormUrlEncoded
    Observable<APIResponse<List<Order>>> getAppointmentList(@FieldMap Map<String, String> params);

    /**
     * 健身房预约订单详情
     */
    @POST(url_Host + "Order/gymOrderInfoDetail")
    @FormUrlEncoded
    Observable<APIResponse<Order>> gymOrderInfoDetail(@FieldMap Map<String, String> params);

    /**
     * 获取订单二维码
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/orderDetail")
    Observable<APIResponse<MallQRCodeBean>> getQRCode(@FieldMap Map<String, String> params);

    /**
     * 查询订单信息
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/orderDetail")
    Observable<APIResponse<OrderBean>> getOrderDetailById(@FieldMap Map<String, String> params);
    /************************   月卡   ************************************************/
    /**
     * 获取我的月卡
     */
    @POST(url_Host + "Order/getMyCard")
    @FormUrlEncoded
    Observable<APIResponse<List<CardBean>>> getMyCard(@FieldMap Map<String, String> params);

    /**
     * 获取用户月卡列表
     */
    @POST(url_Host + "Pay/userMonthlyCardList")
    @FormUrlEncoded
    Observable<APIResponse<List<CardBean>>> getMyCardList(@FieldMap Map<String, String> params);

    /**
     * 获取月卡详情
     */
    @POST(url_Host + "Pay/monthlyCardDetail")
    @FormUrlEncoded
    Observable<APIResponse<CardBean>> getCardDetail(@FieldMap Map<String, String> params);

    /**
     * 购买月卡生成订单
     */
    @POST(url_Host + "Pay/monthlyCardCreateOrder")
    @FormUrlEncoded
    Observable<APIResponse<CardOrderBean>> monthlyCardCreateOrder(@FieldMap Map<String, String> params);

    /**
     * 获取月卡列表
     */
    @POST(url_Host + "Pay/monthlyCardList")
    @FormUrlEncoded
    Observable<APIResponse<List<CardBean>>> getCardList(@FieldMap Map<String, String> params);

    /**
     * 获取月卡订单信息
     */
    @POST(url_Host + "Order/getCardOrderDetail")
    @FormUrlEncoded
    Observable<APIResponse<OrderInfoMonth>> queryOrderInfoMonth(@FieldMap Map<String, String> params);

    /**
     * 获取包课订单信息
     */
    @POST(url_Host + "Order/getGroupClassDetail")
    @FormUrlEncoded
    Observable<APIResponse<OrderInfoTeam>> queryOrderInfoTeam(@FieldMap Map<String, String> params);

    /**
     * 获取集训订单信息
     */
    @POST(url_Host + "Order/getTrainCampDetail")
    @FormUrlEncoded
    Observable<APIResponse<OrderInfoTeam>> queryOrderInfoTraining(@FieldMap Map<String, String> params);

    /**
     * 评价详情
     */
    @POST(url_Host + "Train/EvaluationDetail")
    @FormUrlEncoded
    Observable<APIResponse<EvaluateDetailBean>> getEvaluationDetail(@FieldMap Map<String, String> params);

    /**
     * 获取用户订单详情
     */
    @POST(url_Host + "Order/getUserOrderDetail")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> getUserOrderDetail(@FieldMap Map<String, String> params);

    /***********************************    商品    ******************************************/
    @GET(url_shop + "index.php")
    Observable<APIResponse<ShoppingGoodsDetail>> getShoppingGoodsDetail(@Query("act") String act, @Query("op") String op, @Query("goods_id") String goodsId);

    @POST(url_shop + "index.php")
    @FormUrlEncoded
    Observable<APIResponse<ShoppingGoodsOrder>> createShoppingGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST under Pay/ with a raw APIResponse. Callers get no typed result back and learn the
     * outcome only from the response's own fields. The field map carries every value the payment
     * needs, since the signature defines nothing else.
     */
    @POST(url_Host + "Pay/balancePay")
    @FormUrlEncoded
    Observable<APIResponse> toBalancePay(@FieldMap Map<String, String> params);

    /**
     * 添加商品收藏
     */
    @POST(url_Host + "user/AddCollect")
    @FormUrlEncoded
    Observable<APIResponse> userAddGoodsCollect(@FieldMap Map<String, String> params);

    /**
     * 商品收藏状态
     */
    @POST(url_Host + "user/UserCollect")
    @FormUrlEncoded
    Observable<APIResponse<Integer>> userGoodsCollect(@FieldMap Map<String, String> params);

    /**
     * 我的收藏列表
     */
    @POST(url_Host + "user/MyCollection")
    @FormUrlEncoded
    Observable<APIResponse<BasePageList<CollectBean>>> userGoodsCollectList(@FieldMap Map<String, String> params);

    /*************************************************************************************/

    /**
     * 提交能量补充订单
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/createVendingOrder")
    Observable<APIResponse<GoodsOrder>> goodsDetailOrder(@FieldMap Map<String, String> params);

    /**
     * 获取补充能量商品
     */
    @FormUrlEncoded
    @POST(url_Host + "Order/goodsDetail")
    Observable<APIResponse<GoodsDetail>> goodsDetail(@FieldMap Map<String, String> params);


    /**
     * 商品退款
     */
    @POST(url_Host + "order/GoodsRefund")
    @FormUrlEncoded
    Observable<APIResponse> refundGoodsOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST to Im/getSignByUserId whose payload is parsed as SimpleData, the general-purpose
     * entity many other endpoints here also reuse. Callers have to know which SimpleData fields
     * this reply fills, because the type alone does not say.
     */
    @POST(url_Host + "Im/getSignByUserId")
    @FormUrlEncoded
    Observable<APIResponse<SimpleData>> getTIM_Info(@FieldMap Map<String, String> params);
}
