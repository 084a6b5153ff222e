/*
 * Serializable holder with the same fields as PlanCycleBean (an id, cycle count, flags, times,
 * icon and tip text), printed by a reflective toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanWeekDay implements Serializable {

    public int id;
    public int cycleNum;
    public int delSign;
    public Long createTime;
    public Long updateTime;
    public String iconUrl;
    public String tipText;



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
        // The output keeps each newline and drops only the final comma, giving text shaped like
        // PlanWeekDay[id=1\n,...\n].
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
