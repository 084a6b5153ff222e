/*
 * Room entity for a disease record with a deletion flag, a name and a facility type list kept as
 * one string; toString prints its public fields by reflection.
 */
package com.renrira.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * des 疾病
 */

@Entity
public class Disease implements Serializable {
    @ColumnInfo
    public int delSign;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String facilityTypeList;

    @Override
    public String toString() {
        // Each public field from getFields adds "name=value\n,", and the last comma is cut, so the
        // output reads like "Disease[delSign=0\n,name=x\n,facilityTypeList=y\n]". A field that
        // throws on read is skipped without notice.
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
