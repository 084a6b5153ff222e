/*
 * Carries the allowed range and the default for a 4M value as three ints. toString prints them by
 * reflection, e.g. fmMaxValue=120, fmMixValue=60 and fmDefault=80, one per line.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Num4MBean implements Serializable{


    /**
     * fmMaxValue : 120
     * fmMixValue : 60
     * fmDefault : 80
     */

    public int fmMaxValue;
    /**
     * In the sample, fmDefault 80 lies between fmMixValue 60 and fmMaxValue 120; nothing here
     * checks that ordering.
     */
    public int fmMixValue;
    public int fmDefault;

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
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }
    }
