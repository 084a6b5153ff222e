/*
 * One picture record with an id, creation time, punch id, image URL and a ready-made display
 * string for the time; toString lists every public field by reflection.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PictureBean implements Serializable {
    public int id;
    /**
     * create_time is an int while create_time_show carries the text to display, so the two are set
     * separately.
     */
    public int create_time;
    public int punch_id;
    public String img_url;
    public String create_time_show;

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
