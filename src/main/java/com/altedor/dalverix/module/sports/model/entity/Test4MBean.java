/*
 * Groups a plan id, a test count and a user id as plain ints, with a reflective toString.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Test4MBean implements Serializable {

    public int planFmId;
    public int testNum;
    public int userId;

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
        // With planFmId=3, testNum=2 and userId=7 this returns
        // Test4MBean[planFmId=3\n,testNum=2\n,userId=7\n], in the order getFields returns the
        // fields.
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
