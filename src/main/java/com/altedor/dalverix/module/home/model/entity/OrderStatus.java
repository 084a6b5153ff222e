/*
 * Holds an order's state as public fields and prints it reflectively: a type code, appeal codes,
 * the appointment status codes listed on that field, button and message text, and a time.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderStatus implements Serializable {

    public int type;
    public int appealSign;
    public String title;
    public int appealResult;
    public int appointmentStatus;//1预约成功，2预约后，但不能入场，3之前的订单，也不能入场,4已结束
    public String timeBtn;
    public String encourageContent;
    public int id;
    /**
     * time is a String, so this class does no parsing or time arithmetic.
     */
    public String time;

    public String storeName;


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
