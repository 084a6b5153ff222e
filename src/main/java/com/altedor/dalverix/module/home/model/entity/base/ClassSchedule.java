/*
 * Describes one entry of a course schedule: title, name, time, rank, status, shared text and a
 * number kept as a string. toString prints every public field through reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 课程计划bean
 */
public class ClassSchedule implements Serializable {


    public int id;
    public String title;
    public String name;
    public String time;
    public int rankId;
    public int status;
    public String sharedContent;
    public String number;


    public ClassSchedule(){

    }

    /**
     * Gives one name=value line per field, then cuts the trailing comma after the last one.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }
}
