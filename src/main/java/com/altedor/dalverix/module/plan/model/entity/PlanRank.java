/*
 * Serializable holder of one rank option plus an isSelected flag, printed by a reflective
 * toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanRank implements Serializable{

    public int id;
    public int last;
    public Long createTime;
    public int rankValue;
    public String iconUrl;
    public String fitnessBaseLv;
    public String rankDesc;
    public int recommended;
    public int effectiveStatus;
    public String strengthLv;
    /**
     * Defaults to false and, being a public non-transient field, is included both in toString and
     * in serialization.
     */
    public boolean isSelected;




    @Override
    public String toString() {
        // getFields is called on the runtime class, so public fields a subclass adds or inherits
        // are listed as well.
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
