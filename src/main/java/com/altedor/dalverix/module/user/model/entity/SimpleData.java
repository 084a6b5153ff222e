/*
 * Collects many loosely related values in one class: sport duration and calories, signatures,
 * dates, order and message counts, store details and more, so each use fills only some fields. The
 * formatting helpers turn duration and kcal into scaled strings through format2 and format3 from
 * BaseSportData, adding a w suffix once a value passes a threshold. toString reflects over all
 * public fields, including those inherited from BaseSportData.
 */
package com.altedor.dalverix.module.user.model.entity;

import com.altedor.dalverix.module.home.model.entity.BaseSportData;

import java.io.Serializable;
import java.lang.reflect.Field;

public class SimpleData extends BaseSportData implements Serializable {

    public int apparatus;//器械
    public int duration;
    public int days;
    public String pic, imgUrl, url;
    public String title;

    public String name;

 public String userSig;
 public String adminSig;
 public String identifier;
 public String cityId;


 public String start;
 public String end;
 public String show;
 public String date;
 public String week;
 public int percentage;
 public String percentageInfo;
 public int id;
 public int reduceCreditScore;

    public String guiding;
    public String confValue;

    public String keyWord;

    public int comment_read_count;
    public int follow_read_count;
    public int favor_read_count;


    public int cardStatus;

    public int facilityTypeId;
    public float kcal;




    public long beginTime;//开始时间
    public String facilityName;//美容机器名
    public String useGoal;//使用目的
    public String useGuide;//美容服务对象
    public String iconUrl;

    public String target;
    public String sportType;//运动器械类型：1舒适器械，2康复器械，3游离器械
    public double bmi;

    public int calorie;



    public String storeName;//店铺名称或用户名称
    public String todayOrder;//今日订单数量
    public int couponCount;//优惠券数量
    public int cancleOrderNum;//今日取消订单数量
    public int cancleLimitNum;//限制取消的次数

    public int code;//返回数据的成功失败码
    public int jumpType;//跳转码（0-没有跳转，1-体验课，2-普通课）
    public int system_message_count;//未读消息（新系统消息）
    public int station_message_count;//未读消息（新站内消息）
    public int orderId;//确认订单id


    public int messageCount;//系统消息和活动消息个数

    public int orderStatus;//订单状态
    public String collectNum;//收藏操作返回内容（已经是收藏和取消收藏）

    public int status;//会员状态
    public int praiseNum;
    public int payStatus;//订单支付状态
    public long endTime;
    public long startTime;

    public boolean teamSelect;
    public boolean teamFilterSelect;//加入页面过滤选择团队


    public String statisticDate, wallet, unit;

    public int userId;

    public String content;


    public SimpleData() {

    }

    //体测返回
    public SimpleData(int calorie, String date1, String start1, String end1, String show1) {
        this.calorie = calorie;
        date = date1;
        start = start1;
        end = end1;
        show = show1;
    }

    /**
     * 小单位下运动时间取整
     *
     * @return
     */
    public String _getDuration() {
        // At 10000 or more, duration is divided by 10000 and passed to format2, so 25000 gives
        // format2(2.5) plus w, while 9999 is returned as it is.
        if (duration >= 10000) {
            return format2(1.0 * duration / 10000) + "w";
        }

        return duration + "";
    }

    /**
     * 运动时间换算
     *
     * @return
     */
    @Override
    public String _getSportLengthMin() {
        // The threshold 600000 is where duration divided by 60 reaches 10000: 900 gives
        // format3(15.0), and 1200000 gives format3(2.0) plus w.
        if (duration >= 60 * 10000) {
            return format3(duration * 1.0 / 60 / 10000) + "w";
        }

        return format3(duration * 1.0 / 60);
    }

    public String _getSportLengthMinInt() {
        // Integer division drops remainders: 125 gives 2, and 1500000 gives 1500000 / 60 = 25000,
        // then 25000 / 10000 = 2, so 2w.
        if (duration >= 60 * 10000) {
            return duration / 60 / 10000 + "w";
        }

        return duration / 60 + "";
    }

    public String _getkcal() {
        // Same scaling as the minute helper with 1000 in place of 60: kcal 2500 gives
        // format3(2.5), and from 10000000 upward the value is divided by 10000000 and marked w.
        if (kcal >= 10000 * 1000) {
            return format3(kcal * 1.0 / 10000 / 1000) + "w";
        }

        return format3(kcal * 1.0 / 1000) + "";
    }

    /**
     * 千卡换算(取整)
     *
     * @return
     */
    public String _getkcalInt() {
        // kcal is a float, so these divisions stay in floating point and nothing is truncated; the
        // value differs from _getkcal only in being computed in float rather than double
        // precision.
        if (kcal >= 10000 * 1000) {
            return format3(kcal / 10000 / 1000) + "w";
        }

        return format3(kcal / 1000) + "";
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }
}
