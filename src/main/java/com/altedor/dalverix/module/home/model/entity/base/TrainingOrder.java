/*
 * Extends the group order with a training camp id, sign-in text, an intro link and a list of
 * ClassSchedule entries.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class TrainingOrder extends TeamOrder implements Serializable {
    //    训练营id
    public int trainCampId;
    public String signInTime;
    public String campIntroUrl;

    //课程列表
    public List<ClassSchedule> classList;

    /**
     * getFields includes the public fields inherited from TeamOrder, so the output lists both the
     * camp fields and every order field, with classList printed through each element's toString.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] baseFields = getClass().getFields();

        String allCol = "";
        for (Field e : baseFields) {
            try {
                allCol += e.getName() + "=" + e.get(this) + "\n,";
            } catch (Exception e1) {
            }
        }
        String toStr = allCol;
        toStr = fields.length != 0 ? allCol.substring(0, toStr.length() - 1) : toStr;
        return this.getClass().getSimpleName() + "[" + toStr + "]";
    }
}
