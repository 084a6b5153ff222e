/*
 * Carries a course that can be evaluated or shared: course id and type, cover and shared text,
 * course and store names, and start and end times as longs. toString reflects over these public
 * fields.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CourseEvaluateBean implements Serializable{

    /**
     * id : 1
     * courseId : 1
     * type : 1
     * coveUrl : 123456
     * sharedContent : 123456
     * courseName : 一起动动
     * storeName :
     * startTime : 1513134000000
     * endTime : 1513140900000
     */

    public int id;
    public int courseId;
    public int type;
    public String coveUrl;
    public String sharedContent;
    public String courseName;
    public String storeName;
    /**
     * Subtracting startTime from endTime gives the length in the same unit; for the sample pair
     * the gap is 6900000.
     */
    public long startTime;
    public long endTime;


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
        // A null name prints as the word null rather than as an empty value.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
