/*
 * Reports what a user may do during a workout as int flags: facility opening, and scanning of the
 * body-fat, locker and entrance doors. It also holds a type code and the user's group training
 * tasks. Both the outer class and its inner PlanInSport print their public fields through the same
 * reflective toString.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class UserInSportStatus implements Serializable{


    /**
     * facilityOpen : 1
     * scanBodyfatdoor : 0
     * scanLockerdoor : 0
     * scanOpendoor : 1
     * type : 1
     */

    public int facilityOpen;
    public int scanBodyfatdoor;
    public int scanLockerdoor;
    public int scanOpendoor;
    public int type;
    /**
     * Its elements are inner PlanInSport objects, so the list's text form nests each task's
     * bracketed name=value output.
     */
    public List<PlanInSport> groupTaskList;

    /**
     * This is a non-static inner class, so each task is tied to a UserInSportStatus instance;
     * dates come in two forms, trainDate as text and createTime and updateTime as longs.
     */
    public class PlanInSport implements Serializable{
        /**
         * completeLevel : 1
         * completePercent : 0
         * completeStatus : 2
         * courseId : 1
         * courseLength : 40
         * courseLevel : 1
         * courseName : 七步塑腰
         * courseType : 1
         * id : 1
         * trainDate : 20180812
         * userTrainId : 10
         */

        public int completeLevel;
        public int completePercent;
        public int completeStatus;
        public int courseId;
        public int courseLength;
        public int courseLevel;
        public String courseName;
        public int courseType;
        public long createTime;
        public int id;
        public String trainDate;
        public long updateTime;
        public String userId;
        public int userTrainId;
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

    @Override
    public String toString() {
        // Prints public fields only, so just the six declared here appear, and PlanInSport fields
        // show up only through groupTaskList.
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
