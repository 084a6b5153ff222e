/*
 * Holds a user's extra plan settings under capitalized field names. Only Plan4m is an int; the
 * rest are strings, and several keep comma-separated lists, such as days or facilities, unsplit.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UserPlanExtraModel implements Serializable {
    /**
     * Plan4m : 10588
     * PlanBaseLevel : 1
     * PlanBody : 1,3
     * PlanDay : 1,3,5,7
     * PlanFacility : 1,2,3,4,5,6,7
     * PlanGoalType : 5
     * PlanMedical : 5,6
     * PlanSportFeel : [1,2]
     * PlanTimesPerWeek : 4
     * PlanWeek : 4
     */
    public int Plan4m;
    public String PlanBaseLevel;
    public String PlanBody;
    public String PlanDay;
    public String PlanFacility;
    public String PlanGoalType;
    public String PlanMedical;
    /**
     * The sample shows this value bracketed, like [1,2], unlike the bare comma lists of the other
     * fields, so it needs its own parsing.
     */
    public String PlanSportFeel;
    public String PlanTimesPerWeek;
    public String PlanWeek;
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
