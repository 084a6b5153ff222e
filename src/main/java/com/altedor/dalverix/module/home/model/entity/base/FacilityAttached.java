/*
 * Describes an attachment for a piece of equipment: icon, name, model, type, instructions and
 * timestamps. toString prints every public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 附件bean
 */
public class FacilityAttached implements Serializable {


    public int id;
    public String facilityIconUrl;
    public String facilityName;
    public String facilityModle;          //器械type
    public String facilityType;         //类型
    public String instruction;          //说明
    /**
     * These are boxed Long, so they stay null when absent and toString then prints "null" for
     * them.
     */
    public Long createTime;
    public Long updateTime;

    public FacilityAttached(){

    }

    /**
     * The entries come in the order getFields returns them, and that method sets no fixed order.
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
