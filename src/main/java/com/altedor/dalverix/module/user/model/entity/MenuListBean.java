/*
 * Pairs a guidance text with a list of MenuFoodBean items; printing it renders the items through
 * the list's toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MenuListBean implements Serializable {
    public String guidance;
    public List<MenuFoodBean> list;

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
        // Only the trailing comma is trimmed, so the result ends with a newline before the closing
        // bracket.
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
