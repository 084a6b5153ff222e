/*
 * Carries a user's 4M totals, a first, second and third total plus a finish total, all ints that
 * read 0 when unset. toString prints each public field by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Score4MBean implements Serializable {

    /**
     * userId :
     * firstTotal :
     * secondTotal :
     * thirdTotal :
     * finishTotal :
     */

    public int userId;
    public int firstTotal;
    public int secondTotal;
    public int thirdTotal;
    public int finishTotal;



    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] declaredFields = this.getClass().getFields();
        String toString = "";
        for (Field field : declaredFields) {
            try {
                toString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }

        }
        // No field is derived here: finishTotal is stored as received, not summed from the other
        // three.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
