/*
 * Holds one plan-body record with its list of nested BodyList entries, and renders both as text by
 * reflection over their public fields. The bodyList field prints through each BodyList's own
 * toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanBody implements Serializable {

    public Long createTime;
    public int courseNum;
    public String bodyIds;
    public String planName;
    public int planTypeId;
    public int id;
    public Long updateTime;
    public int last;
    public int displayStatus;
    public String bodyImg;
    public List<BodyList> bodyList;
    public boolean isSelected;

    @Override
    public String toString() {
        // Both arrays come from getFields, so they hold the same public fields; dcs serves only
        // for the emptiness test below.
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        // Each pair reads name=value followed by a newline and a comma, and only the final comma
        // is cut, so the text ends like ...id=3\n] rather than with a comma.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing PlanBody, and Java
     * serialization of it also writes that enclosing object.
     */
    public class BodyList implements Serializable{
        public Long createTime;
        public String name;
        public int id;
        public int delSign;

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
    }
}
