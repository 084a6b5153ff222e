/*
 * Holds a user's body measurement history: one list of float values per body measurement plus a
 * list of date strings, with id, userId and creation time. toString reflects over all public
 * fields and prints each list through its own toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class SportDimensionBean implements Serializable {
    public int id;
    public int userId;
    public Long createTime;

    /**
     * The explicit null initializers match the default, so every list is null until assigned and
     * readers must check before use.
     */
    public ArrayList<Float> heigthTall=null;//身高
    public ArrayList<Float> bustGirth=null;//胸围
    public ArrayList<Float> waistGirth=null;//腰围
    public ArrayList<Float> hipGirth=null;//臀围
    public ArrayList<Float> rightThighGirth=null;//右大腿围
    public ArrayList<Float> rightCalfGirth=null;//右小腿围
    public ArrayList<Float> leftThighGirth=null;//左大腿围
    public ArrayList<Float> leftCalfGirth=null;//左小腿围
    public ArrayList<Float> rightUpperArmGirth=null;//右大臂围
    public ArrayList<Float> leftUpperArmGirth=null;//左大臂围

    public ArrayList<String> time=null;//日期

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
