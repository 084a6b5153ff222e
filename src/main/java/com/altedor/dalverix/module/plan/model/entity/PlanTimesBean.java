/*
 * Pairs a title with a list of inner Content entries; each class prints its public fields
 * reflectively, and the outer toString expands content through each entry's own toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanTimesBean implements Serializable {

    public String title;
    public List<Content> content;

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
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }

    /**
     * Non-static inner class, so instances need an enclosing PlanTimesBean and serialization
     * carries that outer object along; getSimpleName gives Content as the printed prefix.
     */
    public class Content implements Serializable {

        public int id;
        public String title;
        public String fitnessBaseLv;
        public int recommended;
        public int last;
        public String strengthLv;
        public String image;
        public String content;
        public String rankDesc;
        public String iconUrl;
        public Long createTime;
        public int effectiveStatus;
        public int level ;
        /**
         * Primitive flag defaulting to false, printed and serialized with the other public fields.
         */
        public boolean isSelected;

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
            // As in the outer class, only the trailing comma is removed, leaving a newline before
            // the closing bracket.
            String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
            return txt;
        }
    }
}
