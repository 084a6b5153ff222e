/*
 * Holds one menu item: its time window, content text, calories, ids for day, week and menu type,
 * push and check-in status codes, and a picture list. It is printed reflectively.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MenuFoodBean implements Serializable {

    public String end_time;
    public int push_status;
    public List<PictureBean> punch_img;
    public int days_id;
    public String content;
    public String mobile;
    public int metamorphosis_menu_type_id;
    public int weeks_id;
    public int punch_status;
    public String start_time;
    public int id;
    /**
     * calories is a String, so it holds the value as text rather than as a number.
     */
    public String calories;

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
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
