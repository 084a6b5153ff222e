/*
 * Holds one user's training plan: ids for rank, cycle, body type and plan type, training status,
 * start and end times, levels, completion, and the nested cycleInfo. toString lists every public
 * field through reflection.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.plan.model.entity.PlanCycleBean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 用户训练计划bean
 */
public class UserPlan implements Serializable {

    public int id;
    public int userId;
    public int planRankId;
    /**
     * The times are boxed Long and completePercent is a boxed Double, so they stay null when
     * absent and unboxing them then throws NullPointerException. The int fields default to 0
     * instead.
     */
    public Long createTime;
    public Long updateTime;
    public String planName;
    public int cycleId;
    public String aerobicFacilityType;
    public String weekTurn;
    public int bodyTypeId;
    public int fourMTotal;
    public int planTypeId;
    public int trainStatus;
    public Long trainStartTime;
    public Long trainEndTime;
    public int userLevel;
    public int completeLevel;
    public String medicalHisId;
    public PlanCycleBean cycleInfo;
    public Double completePercent;
    public int annul;

    public UserPlan(){

    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }
}
