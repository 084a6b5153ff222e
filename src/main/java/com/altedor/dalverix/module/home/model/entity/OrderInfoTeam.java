/*
 * Holds a team-order summary whose money is text, and converts that text to an integer in
 * hundredths through getPrice.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderInfoTeam implements Serializable {
    public String time;
    public String title;
    public String room;
    public String coachName;
    public String payMoney;
    public String storeName;
    public long createTime;
    public String orderSn;

    /**
     * Returns -1 when payMoney is null or not a number, after printing the stack trace, so callers
     * must treat -1 as no price.
     */
    public int getPrice() {
        float p = 0;
        try {
            p = Float.parseFloat(payMoney);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return - 1;
        }
        // The cast truncates toward zero, so "1.234" becomes 123.4 and then 123.
        return (int)(p * 100);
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
