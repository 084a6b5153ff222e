/*
 * Groups one plan day's details: planResult holds PlanContentDetailBean entries, and toString
 * prints that list by delegating to each entry's own reflective toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanContentBean implements Serializable{

    public int dateStatus;
    public int planDay;
    public int planType;
    public List<PlanContentDetailBean> planResult;



    @Override
    public String toString() {
        // Only public fields appear, read from getFields; the order they come back in is not fixed
        // by reflection.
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
