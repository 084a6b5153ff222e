/*
 * Serializable holder for one cycle option, with the same fields as PlanWeekDay; toString lists
 * each public field as name=value.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanCycleBean implements Serializable {

    public int id;
    public int cycleNum;
    public int delSign;
    /**
     * These Long wrappers stay null when unset and print as null.
     */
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
        // dcs and fields hold the same fields, so the length test only checks that any public
        // field exists.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
