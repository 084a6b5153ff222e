/*
 * Collects what a user enters for a check-in post (photos, text, chosen topic, picture URI, type
 * title and day index) and prints it reflectively.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class DenatutionAttendaceBean implements Serializable {

    public boolean pushToDynamic;
    /**
     * Created empty along with the bean, so photos can be added without a null check.
     */
    public ArrayList<String> mPhotos = new ArrayList<>();
    public String inputContent;
    public String topicName;
    /**
     * Starts at -1 rather than the int default 0.
     */
    public int topicId = -1;
    public String picUri;

    public String titleSelecetd;//打卡类型title
    public int daySelectedPosition;//打卡  天数1.2.3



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
