/*
 * Describes one group class for the detail screen: store, room, coach, timing, prices, location
 * and the order, card and appointment states. getPriceInt and getOldPriceInt turn the decimal
 * price strings into whole hundredths for arithmetic. toString dumps every public field by
 * reflection, including fields a subclass adds.
 */
package com.altedor.dalverix.module.home.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 团课详情bean
 */
public class TeamDetailBean  implements Serializable {

    public int id;
    public String storeName;
    public String storeId;
    public String classroomName;
    public String classDetail;
    public String classDetailImage;
    public String classImage;
    public String coachName;
    public String coachImage;
    public String coachId;
    public String coachIntroduction;
    public long beginTime;
    public long endTime;
    public String time;
    public String price;
    public String oldPrice;
    public int total;
    public int signUp;
//报名时间
    public String signUpTime;
    public String groupAddress;
    public String address;
    public String name;
    public String showTime;
    public double latitude;
    public double longitude;
    public int reservation;
    public String useRule;
    public String useAttation;
    public int status;
    public int useStatus;
    public int orderId;
    public int orderStatus;
    public int cardStatus;
    public int appointmentId;
    public int appointmentStatus;
    public String appointmentPic;

    public  TeamDetailBean(){

    }
    /**
     * A null or empty price gives 0. Otherwise the string is parsed as a double, scaled by 100 and
     * rounded, so "0.29" gives 29 even though 0.29*100 is 28.999999999999996 in binary. A
     * non-numeric string throws NumberFormatException.
     */
    public int getPriceInt(){
        if(TextUtils.isEmpty(price)){
            return 0;
        }
        Double priceDouble = Double.parseDouble(price)*100;
        // Round to the nearest hundredth so binary representation error does not drop a unit.
        return (int) Math.round(priceDouble);
    }

    /**
     * Applies the same conversion to oldPrice, so "0.29" gives 29 and an empty value gives 0.
     */
    public int getOldPriceInt(){
        if(TextUtils.isEmpty(oldPrice)){
            return 0;
        }
        Double oldPriceDouble = Double.parseDouble(oldPrice)*100;
        return (int) Math.round(oldPriceDouble);
    }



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
