/*
 * Small serializable bundle of a date, a training-day flag and an int type, with a reflective
 * toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

public class PlanRxBusBean implements Serializable {

    /**
     * A java.util.Date, so toString shows it in Date's default text form, or null if unset.
     */
    public Date date;
    public boolean isTrainDay;
    public int type;

    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
