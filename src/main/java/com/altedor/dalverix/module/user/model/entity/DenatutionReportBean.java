/*
 * Holds a service report's values as public fields and lists them by reflection. Nearly all are
 * Strings, including the weight, fat-rate and BMI figures and the image URLs; only id and order_id
 * are ints.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 教练服务报告
 */

public class DenatutionReportBean implements Serializable {

    public int id;
    public String order_name;
    public String mobile;
    /**
     * These measures arrive as text, so any math needs parsing first, and a null or non-numeric
     * value makes that parse throw.
     */
    public String total_weight_loss;
    public String weight_loss_before;
    public String after_weight_loss;
    public String join_class;
    public String diet_loss;
    public String weight_summary;
    public String sport_summary;
    public String class_summary;
    public String diet_summary;
    public String dverage_diet_score;
    public String body_fat_rate;
    public String weight_loss_before_img;
    public String after_weight_loss_img;
    public String diet_img_url;
    public String actual_diet_img_url;
    public String bmi;
    public String bmi_img;
    public String cumulative_consumption;
    public int order_id;
    public String day_sport_loss;

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        // Unset string fields print as "null", for example bmi=null.
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
