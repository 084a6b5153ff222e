/*
 * Describes one planned training item: rank and sport type as ints, plus the equipment type and
 * name, the training content and the date as plain Strings. toString reflects over these public
 * fields.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class FacilityDetailPlan implements Serializable{

    /**
     * rankId : 1
     * facilityType : 1
     * facilityName : 气腿机
     * trainContent : 2*12@3K
     * trainDate : 2018-04-11
     * sportType : 3
     */

    public int rankId;
    public String facilityType;
    public String facilityName;
    /**
     * trainContent is kept as raw text, e.g. 2*12@3K, and this class does not parse it.
     */
    public String trainContent;
    /**
     * trainDate is text rather than a number, so sorting or comparing by date needs parsing first.
     */
    public String trainDate;
    public int sportType;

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
