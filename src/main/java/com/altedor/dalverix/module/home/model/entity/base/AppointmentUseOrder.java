/*
 * Represents a booked class in use: schedule, room, store, timing, use status, transaction ids and
 * a list of TrafficInfo. getDistance uses format2 to show the stored distance in metres as
 * kilometres with one decimal. toString lists every public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 预约使用课程
 */
public class AppointmentUseOrder implements Serializable {
    /** 未上课*/
    public static  final int useStatusUnstart = 1;
    /**上课中*/
    public static  final int useStatusStarted = 2;
    /**已使用*/
    public static  final int useStatusFinished = 3;
    /**已取消 */
    public static  final int useStatusCancel = 4;

    public int id;
    public String classroomId;
    public String name;
    public String scheduleId;
    public String appointmentInfoId;
    public long beginTime;
    public long endTime;
    public String courseStyle;
    /**
     * Takes the values of the constants above: 1 not started, 2 in progress, 3 used, 4 cancelled.
     */
    public int useStatus;
    public String signBeginTime;
    public String  orderSn;
//  组Id
    public int groupId;
    public int transactionId;
    public int overtimeTransactionId;

    public String storeName;
    public String storeId;
    public String classroomName;
//  交通信息
    public List<TrafficInfo> trafficList;
    public double distance;
    /** 距离（米）换算为公里，保留一位小数 */
    public String getDistance(){
        // Example: a distance of 1250 becomes 1.25 and then "1.3"; a distance of 980 becomes
        // "1.0".
        return format2(distance * 1.0 / 1000);
    }
    public double latitude;
    public double longitude;
    public String address;
    public String useNotice;

    public int orderId;
    public int appealSign;
    public int appealResult;
    public int orderSource;
    public int monthSign;
    public int trainCampId;

    public static String format2(double d) {
        // The "0.0" pattern always prints exactly one decimal digit. It uses the default locale's
        // symbols, so the separator can be a comma on some devices.
        DecimalFormat df = new DecimalFormat("0.0");
        // HALF_UP rounds a tie away from zero. DecimalFormat's default, HALF_EVEN, would turn 1.25
        // into "1.2".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(d);
    }

    /**
     * The static constants are public too, so getFields puts useStatusUnstart through
     * useStatusCancel into this text as well.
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
