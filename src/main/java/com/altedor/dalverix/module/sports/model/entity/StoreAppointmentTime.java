/*
 * Carries one bookable time slot of a store, with its bounds both as text and as long timestamps,
 * plus stock, count and status numbers. It also has a client-side isSelected flag, and toString
 * prints every public field by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StoreAppointmentTime implements Serializable{

    public int countNum;
    public long createTime;
    public String end;
    public long endTime;
    public String ids;
    public int interval;
    public String intervalDay;
    public String intervalLable;
    public int intervalStatus;
    public int intervalStock;
    public int isExists;
    public int num;
    public int operatorId;
    public int orderNormal;
    public int orderOvertime;
    public String start;
    public long startTime;
    public int status;
    public int storeId;
    public long updateTime;
    public int use;

    /**
     * This is the only field with an initializer, so a newly built slot starts unselected.
     */
    public  boolean isSelected = false;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Each field is written as name=value plus a newline and a comma, and when there is at
        // least one field the trailing comma is cut, so the text ends with a newline just before
        // the closing bracket.
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
