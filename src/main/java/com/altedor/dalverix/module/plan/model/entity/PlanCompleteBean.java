/*
 * Plain serializable holder of one training-completion summary, with a reflective toString listing
 * each public field as name=value.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanCompleteBean implements Serializable {

    public String trainPercentInfo;
    public String trainDate;
    public int trainCycle;
    public int trainLevel;
    public int planTypaId;
    /**
     * Double wrappers, so trainPercent and sportCalorie can be null and then print as null.
     */
    public Double trainPercent;
    public int weightChange;
    public int sportAmount;
    public String facilityContent;
    public Double sportCalorie;
    public int userId;
    public int facilityAmount;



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
        // The ternary trims the trailing comma only when a public field exists; with none, value
        // stays empty and the result is PlanCompleteBean[].
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
