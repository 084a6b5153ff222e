/*
 * Serializable record of one plan run for a user, holding its settings, start, end and quit times
 * and completion figures; toString prints every public field reflectively.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PlanHistoryBean implements Serializable {

    public int planRankId;
    public String planName;
    public int planTypeId;
    public int bodyTypeId;
    public String medicalHisId;
    /**
     * The Long and Double wrappers in this class can hold null and then print as null.
     */
    public Long trainStartTime;
    public Long trainEndTime;
    public int trainStatus;
    public String weekTurn;
    public int userId;
    public String aerobicFacilityType;
    public int id;
    public int fourMTotal;
    public int cycleId;
    public int annul;
    public Long planQuitTime;
    public Long createTime;
    public Long updateTime;
    public Double completePercent;
    public int completeLevel;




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
        // Cutting the final character removes only the trailing comma, so the text ends with a
        // newline before the closing bracket.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
