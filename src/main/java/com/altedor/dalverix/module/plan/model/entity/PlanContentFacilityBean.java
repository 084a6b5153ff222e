/*
 * Serializable record of one facility-based item in a plan day, listed from
 * PlanContentDetailBean.planUserFacilityList; it shares many field names with that class and has a
 * reflective toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanContentFacilityBean implements Serializable {

    public String content;
    public int sportType;
    public int rankId;
    public double completePercent;
    public int completeLevel;
    public String trainContent;
    public String tiredFeedback;
    public int facilityId;
    public String facilityName;
    public String facilityType;
    public String iconUrl;
    public String trainDate;
    /**
     * Stored as an int here, while PlanCompleteBean keeps its sportCalorie as a Double.
     */
    public int sportCalorie;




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
        // getSimpleName yields PlanContentFacilityBean, which prefixes the bracketed field list.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
