/*
 * Holds one course evaluation: several int rating levels, the evaluation and shared text, the
 * course name and id, and a cover URL, all printed reflectively.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class EvaluateDetailBean implements Serializable {

    public int courseStrength;
    public String courseEvaluation;
    public String coveUrl;
    public String sharedContent;
    public int levelAtmosphere;
    public int levelProfessional;
    public String courseName;
    public int courseId;
    public int courseLove;

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                // Unset int ratings print as 0 and unset strings as null, for example courseLove=0
                // and courseName=null.
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
