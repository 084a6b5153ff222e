/*
 * Serializable record of one course entry inside a plan day, listed from
 * PlanContentDetailBean.planUserTeamList; toString dumps every public field.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanContentCourseBean implements Serializable{

    public String content;
    public int completeStatus;
    public int courseId;
    public String courseName;
    public int courseType;
    public String detail;
    public int id;
    /**
     * Primitive long, so an unset createTime prints as 0 rather than null, unlike the Long fields
     * in sibling beans.
     */
    public long createTime;
    public String evaluateComment;
    public int evaluateLevel;
    public String trainDate;
    public int userId;
    public int userCourseId;
    public int userTrainId;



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
        // value already ends in a comma after each field; cutting the last character leaves
        // name=value pairs joined by a newline and comma inside brackets.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
