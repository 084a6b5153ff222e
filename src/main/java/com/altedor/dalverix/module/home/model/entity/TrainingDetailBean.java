/*
 * Extends the group-class detail with a list of ClassSchedule entries. All the inherited public
 * fields are kept and filled the same way.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.ClassSchedule;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 训练课程详情bean
 */
public class TrainingDetailBean extends TeamDetailBean implements Serializable{

    public List<ClassSchedule> classSchedule;

    public TrainingDetailBean(){

    }

    /**
     * getFields also returns the public fields inherited from TeamDetailBean, so the text lists
     * them next to classSchedule, under the name TrainingDetailBean.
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
