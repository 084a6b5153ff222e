/*
 * Room entity for a rank level. User embeds it, so when stored with a user these seven fields
 * become extra columns of the user row. Values such as rankValue and the Lv fields are kept as
 * strings.
 */
package com.renrira.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * @des 体质级别
 */

@Entity
public class Rank implements Serializable {
    @ColumnInfo
    public int delSign;
    @ColumnInfo
    public int effectiveStatus;
    @ColumnInfo
    public String fitnessBaseLv;
    @ColumnInfo
    public String iconUrl;
    @ColumnInfo
    public String rankDesc;
    @ColumnInfo
    public String rankValue;
    @ColumnInfo
    public String strengthLv;

    @Override
    public String toString() {
        // getFields also returns public fields inherited from superclasses. Here that is just
        // these seven, each printed through its own toString or as null.
        Field[] fields = this.getClass().getFields();
        String str = "";
        for (Field field : this.getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        str = fields.length == 0 ? str : str.substring(0, str.length() - 1);

        return this.getClass().getSimpleName() + "[" + str + "]";
    }
}
