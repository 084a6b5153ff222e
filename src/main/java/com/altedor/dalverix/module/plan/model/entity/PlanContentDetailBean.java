/*
 * Describes one item of a plan day, pairing course or facility fields with two child lists,
 * planUserTeamList of PlanContentCourseBean and planUserFacilityList of PlanContentFacilityBean.
 * toString prints everything reflectively, so the child lists expand through their elements' own
 * toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanContentDetailBean implements Serializable {

    public String content;
    public String orderId;
    public int orderStatus;
    public int appointmentStatus;
    public int completeStatus;
    public int finishStatus;
    public String courseName;
    public int courseType;
    public int sportType;
    public String tiredFeedback;
    public String trainDate;
    public String facilityName;
    public int facilityId;
    public String facilityType;

    /**
     * A primitive double, so an unset percentage prints as 0.0.
     */
    public double completePercent;
    public int rankId;
    public int completeLevel;
    public String trainContent;

    public int courseLength;
    public int courseLevel;
    public String iconUrl;
    public int status;
    public String points;
    public List<PlanContentCourseBean> planUserTeamList;
    public List<PlanContentFacilityBean> planUserFacilityList;


    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            // f.get reads the value through reflection; null values and null lists print as the
            // word null.
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
