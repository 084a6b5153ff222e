/*
 * Integer codes of the kind RxBusBase2.post and doSubscribe match on: a subscriber only receives
 * messages whose code equals the one it subscribed with. Most values are chained, each one more
 * than the constant before it, so a single literal anchors a whole run. Literals restart the
 * numbering at 90, 100, 106, 108 to 112, 115, 116, 117 and 118, while everything from
 * confirm_success onward forms one chain that ends at 150.
 */
package com.renrira.rxjava;

public class RxBusConstant {

    /**
     * Base of a short chain: the next three tabs resolve to 91, 92 and 93, so changing this
     * literal moves all of them, and the next block restarts at 100.
     */
    public static final int main_activity_frist_tab = 90;
    public static final int main_activity_second_tab = main_activity_frist_tab + 1;
    public static final int main_activity_thrid_tab = main_activity_second_tab + 1;
    /**
     * 93, the last of the tab run; password then begins a separate chain of 100 to 104.
     */
    public static final int main_activity_four_tab = main_activity_thrid_tab + 1;

    /**
     * 修改密码成功
     */
    public static final int password = 100;
    /**
     * 修改用户信息成功
     */
    public static final int userInfo = password + 1;
    /**
     * 充值结果通知(wap)
     *
     */
    public static final int payResult = userInfo + 1;

    /**
     * 当前账户余额
     */
    public static final int userAccountQuery = payResult + 1;
    /**
     * 设置当前账户余额成功
     */
    public static final int userAccountSuccess = userAccountQuery + 1;

    /**
     * 自动登录单点登录通知
     */
    public static final int login_single = 108;

    /**
     * 门店 已选城市->城市列表
     */
    public static final int store_list_city = 111;

    /**
     * 门店 首页搜索
     */
    public static final int store_list_search = 110;
    /**
     * 设置用户信息成功
     */

    public static final int userInfoSuccess = 109;

    /**
     * 拉去到了地址
     */

    public static final int location_success = 106;


    /**
     * Chained from location_success, so it is 107; changing that literal shifts both this code and
     * sign_out right after it.
     */
    public static final int main_activity_tab = location_success + 1;


    /**
     * 用户退出登录
     */
    public static final int sign_out = main_activity_tab + 1;

    /**
     * 门店 下拉门店列表
     */
    public static final int pulldown_storelist = 115;
    /**
     * 选取优惠券
     */
    public static final int coupons_selected = 112;
    /**
     * 扫人脸
     */
    public static final int xinge_zxing_face = coupons_selected + 1;
    /**
     * 扫设备
     */
    public static final int xinge_zxing_tv = xinge_zxing_face + 1;

    /**
     * A plain literal rather than a chained value, set one above app_update.
     */
    public static final int finished_prompt = 117;

    /**
     * Also a literal, 116, placing it between pulldown_storelist at 115 and finished_prompt at
     * 117; confirm_success at 118 then starts the long chain.
     */
    public static final int app_update = 116;
    //微课
    public static final int confirm_success = 118;

    /**
     * 智能检索
     */
    public static final int talent_search_keyword = confirm_success + 1;

    /**
     * 订单记录
     */
    public static final int talent_add_record = talent_search_keyword + 1;

    /**
     * 计划内容
     */
    public static final int plan_content = talent_add_record + 1;
    /**
     * 计划
     */
    public static final int plan = plan_content + 1;
    /**
     * 新户引导进入运动查看
     */
    public static final int xinge_zxing_sport = plan + 1;
    /**
     * 首页优惠券的跳转
     */
    public static final int xinge_firstlogin_coupons = xinge_zxing_sport + 1;




    /**
     * 视频播放完成
     */
    public static final int video_play_finish = xinge_firstlogin_coupons + 1;

    /**
     * Resolves to 126 in the chain that starts at 118. Each step adds one, so inserting a constant
     * in the middle shifts every later code by one, and any number stored or typed by hand
     * elsewhere would then point at a different event.
     */
    public static final int score_plan_make_plan = video_play_finish + 1;
    /**
     * 制定计划完成
     */
    public static final int plan_complete = score_plan_make_plan + 1;

    /**
     * 运营中心制定计划完成结束当前页面
     */
    public static final int plan_complete_to_finish = plan_complete + 1;

    /**
     * 用户填写4米tab
     */
    public static final int score_plan_only_4m = plan_complete_to_finish + 1;

    /**
     * 诉求入口，前往支付结果页面
     */
    public static final int appeal_order_topay = score_plan_only_4m + 1;
    /**
     * 诉求入口，详情
     */
    public static final int appeal_order_refresh = appeal_order_topay + 1;
    /**
     * 预约时间的选中回调
     */
    public static final int appointment_time_item = appeal_order_refresh + 1;
    /**
     * 诉求单，时间的选中时间段回调
     */
    public static final int appointment_time_select = appointment_time_item + 1;

    /**
     * 月有效期的确定
     */
    public static final int confirm_success_month = appointment_time_select + 1;
    /**
     * 人脸识别成功
     */
    public static final int face_detect_success = confirm_success_month + 1;
    /**
     * 运动数据界面跳转积分列表界面
     */
    public static final int sport_data_share_activity = face_detect_success + 1;
    /**
     * 订单详情关闭，更新订单列表
     */
    public static final int order_detail_finish = sport_data_share_activity + 1;

    /**
     * 任务完成，跳转到看微课页面
     */
    public static final int app_task_finished = order_detail_finish + 1;
    /**
     * 全部标记已读，通知界面刷新
     */
    public static final int message_all_read = app_task_finished + 1;

    /**
     * 刷新tab动态计算的页面
     */
    public static final int main_tab_show_follow = message_all_read + 1;
    /**
     * 刷新动态页面
     */
    public static final int main_tab_show_follow_refresh = main_tab_show_follow + 1;

    /**
     * 刷新动态页面
     */
    public static final int comment_refresh = main_tab_show_follow_refresh + 1;

    /**
     * 143, one past comment_refresh.
     */
    public static final int reply_refresh = comment_refresh + 1;
    /**
     * 刷新动态页面
     */
    public static final int favor_refresh = reply_refresh + 1;

    /**
     * 145, following favor_refresh at 144.
     */
    public static final int calendar_refresh = favor_refresh + 1;

    /**
     * 146; the two search-scroll codes that follow become 148 and 149.
     */
    public static final int find_ity_list = calendar_refresh + 1;

    /**
     * 确认收货成功 刷新界面
     */
    public static final int confirm_goods_success = find_ity_list + 1;

    /**
     * 发现页面搜索框展开关闭
     */
    public static final int find_search_scroll = confirm_goods_success + 1;

    /**
     * 149. goods_refund_money_success after it closes the chain at 150, so the next chained code
     * appended at the end would be 151.
     */
    public static final int find_search_scroll_refersh = find_search_scroll + 1;

    /**
     * 退款成功
     */
    public static final int goods_refund_money_success = find_search_scroll_refersh + 1;


}
