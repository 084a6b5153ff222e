/*
 * One reason option: a name set through the constructor and a selected flag that starts false;
 * toString lists both through reflection.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ReasonsData implements Serializable {

    public String name;
    public boolean selected;

    /**
     * There is no no-argument constructor, so every instance is created with a name, which is
     * still null if null is passed.
     */
    public ReasonsData(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }
}
