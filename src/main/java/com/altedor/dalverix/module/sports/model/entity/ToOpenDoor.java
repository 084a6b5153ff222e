/*
 * Collects the parameters for a door-opening request: equipment id and type, store and user ids,
 * user type, a sequence number, the operator time as text and a status code. toString lists them
 * all by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 开门服务组装参数
 */
public class ToOpenDoor implements Serializable{
    public String equipmentId;
    public String equipmentType;
    /**
     * Operator time is a preformatted string, not a timestamp, so the caller fixes its format
     * before sending.
     */
    public String operatorTime;
    public String seqNo;
    public int status;
    public String storeId;
    public String userId;
    public int userType;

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
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
