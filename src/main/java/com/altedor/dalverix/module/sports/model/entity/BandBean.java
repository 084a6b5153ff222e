/*
 * Holds one binding record between a user and a device, with every value kept as a String, and
 * prints itself by reading its public fields through reflection. Being Serializable, an instance
 * can be passed whole between components.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BandBean implements Serializable{


    /**
     * id : 1
     * userId : 1
     * deviceId : 1
     * bindTime : 1516520889102
     * unbindTime : null
     * createTime : 1516664262507
     * updateTime : 1516664262507
     */

    public String id;
    public String userId;
    public String deviceId;
    public String bindTime;
    public String unbindTime;
    public String createTime;
    public String updateTime;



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
        // Each field adds "name=value\n,", and the substring drops only the last comma, so two
        // fields would print as BandBean[id=1\n,userId=1\n] with a newline before the bracket. A
        // field whose read throws is skipped silently.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
