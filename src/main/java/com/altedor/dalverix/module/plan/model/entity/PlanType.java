/*
 * Serializable holder of one plan type option with an isSelected flag, printed through a
 * reflective toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanType implements Serializable{

    public int id;
    public int last;
    /**
     * These Long wrappers print null when unset, while the int fields print 0.
     */
    public Long createTime;
    public Long updateTime;
    public String name;
    public String typeDesc;
    public int displayStatus;
    public int recommended;
    public String iconUrl;
    public boolean isSelected;




    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                // A field whose read throws is silently skipped rather than failing the whole
                // string.
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
