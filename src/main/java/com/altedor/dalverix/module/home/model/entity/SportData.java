/*
 * Extends BaseSportData with a record's course, facility, sport type, start time, date and user,
 * plus a list of SportListData samples. Each sample keeps its readings as strings and can turn its
 * time into minutes at one decimal place. toString on SportData lists both its own public fields
 * and those inherited from BaseSportData.
 */
package com.altedor.dalverix.module.home.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class SportData extends BaseSportData implements Serializable {

    public String courseTitle;
    public String facilityType;
    public String facilityTypeName;
    public int facilityId;
    public String iconUrl;
    public String sportType;
    public long startTime;
    public String statisticDate;
    public int userId;
    public List<SportListData> sportDataVoList;

    /**
     * Its time field hides the time inherited from BaseSportData, so code inside SportListData
     * reads the sample's own value.
     */
    public class SportListData implements Serializable {

        public String watt;
        public String speed;
        public String cooldown;
        public String time;
        public String times;
        public String heavy;
        public String incline;

        /**
         * 分钟
         */
        public String getSportTimeMin() {
            // Null or empty time yields 0.0. Otherwise the text must be an int: "90" gives 1.5,
            // "100" gives 1.666… and prints as 1.7, and non-numeric text throws
            // NumberFormatException.
            return format2(TextUtils.isEmpty(time)? 0: Integer.parseInt(time) * 1.0f / 60);
        }

        /**
         * 保留1位小数
         */
        public String format2(double d) {
            // Inside SportListData this instance method shadows the static BaseSportData.format2;
            // both use the same pattern and rounding.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            //四舍五入
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String format = decimalFormat.format(d);
            return format;
        }

        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    @Override
    public String toString() {
        // getClass is SportData here, so the inherited trainingCamp, league and other sport fields
        // appear in the output too.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
