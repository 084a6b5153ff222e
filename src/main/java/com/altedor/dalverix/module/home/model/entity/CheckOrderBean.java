/*
 * Carries an order's entry and payment state as integer codes, whose meanings are noted on the
 * fields, and prints them reflectively.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CheckOrderBean implements Serializable {
    public int appointmentStatus;//1预约成功，2预约后，但不能入场，3之前的订单，也不能入场
    public int orderPayType;//1微信支付，2月卡支付
    public int orderId;
    public int monthCardPermission;//0默认，1有权限，2没有权限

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
        // With no public fields the brackets stay empty; otherwise only the last comma is trimmed,
        // and each entry still ends in a newline.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
