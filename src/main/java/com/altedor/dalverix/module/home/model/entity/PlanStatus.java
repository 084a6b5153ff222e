/*
 * Describes a plan's progress as nested lists. A PlanStatus holds PlanDetail entries, and each
 * PlanDetail holds Detail entries with a finish value, a name, unit text and calorie text. Both
 * nested types are non-static inner classes, so a Detail belongs to a PlanDetail, which belongs to
 * a PlanStatus. Every level has the same reflective toString, so printing the top level nests down
 * through the lists.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanStatus implements Serializable {
    public int planId;
    public String planName;
    public int today;
    public int week;
    public int days;
    /**
     * startTime is a String here, unlike the long start times in the other beans of this package.
     */
    public String startTime;
    public int planStatus;
    public List<PlanDetail> planDetail;

    public class PlanDetail implements Serializable {
        public String title;
        public int finish;
        public int courseType;
        public List<Detail> detail;

        /**
         * Nested two levels deep, yet its simple name prints as just Detail, with neither outer
         * name.
         */
        public class Detail implements Serializable {
            public int finish;
            public String name;
            public String unitDetail;

            /**
             * Kept as text, so any arithmetic on it needs parsing first.
             */
            public String sportCalorie;


            @Override
            public String toString() {
                Field[] fields = getClass().getFields();
                Field[] declaredFields = getClass().getFields();
                String s = "";
                for (Field field : declaredFields) {
                    try {
                        s += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception ignored) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
            }
        }

        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    @Override
    public String toString() {
        // getFields yields the seven scalar fields and the planDetail list, and the list prints
        // through its own toString.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
