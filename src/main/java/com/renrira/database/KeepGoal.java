/*
 * Room entity for a goal: display status, icon URL, a BMI range held as text in maxBmi and mixBmi,
 * a name and a type description. It is Serializable so it can travel as a whole object, and
 * toString dumps its public fields by reflection.
 */
package com.renrira.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * @des 要实现的目标
 */

@Entity
public class KeepGoal implements Serializable{
    @ColumnInfo
    public int delSign;
    @ColumnInfo
    public int displayStatus;
    @ColumnInfo
    public String iconUrl;
    @ColumnInfo
    public String maxBmi;
    @ColumnInfo
    public String mixBmi;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String typeDesc;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String str = "";
        for (Field field : this.getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // The length check guards the substring: with no public fields str stays empty and there
        // is no trailing comma to cut.
        str = fields.length == 0 ? str : str.substring(0, str.length() - 1);

        return this.getClass().getSimpleName() + "[" + str + "]";
    }
}
