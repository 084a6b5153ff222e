/*
 * Holds one user's row of shared sport analysis data and turns its raw calorie and fat-burn
 * numbers into display strings, while toString lists every public field by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SportShareAnalyseDataList implements Serializable {
    public String headImg;
    public String nickName;
    public String rankNo;
    public String userId;
    public long cal; //卡路里（携带小数位，三位）
    public int fatBurn;	 //燃脂时间（单位秒）


    /**
     * Treats cal as thousandths: 12345 becomes 12.345, which HALF_UP at one decimal prints as
     * "12.3", and 12360 prints as "12.4".
     */
    public String getKcal() {
        return format2(cal*1.0/ 1000);
    }
    private static String format2(double value) {
        DecimalFormat format = new DecimalFormat("0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
    /**
     * Splits the seconds into unpadded minutes and two-digit seconds, so 125 gives "2:05" and 3725
     * gives "62:05".
     */
    public String getTime() {
        return fatBurn/ 60 + ":" + getDoubleNum(fatBurn % 60);
    }
    /**
     * Adds a leading zero only for 0 to 9, so 7 gives "07" and 42 stays "42".
     */
    public String getDoubleNum(int value){
        return value > 9 ? value + "" :"0"+value;
    }
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
