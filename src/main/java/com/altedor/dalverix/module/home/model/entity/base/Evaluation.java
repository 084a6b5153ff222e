/*
 * Holds one review for display: the reviewer's avatar, nickname, review text and time, all as
 * strings. toString joins them by reflection into name=value entries.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 评价bean
 */
public class Evaluation implements Serializable {

    public String headImg;
    public String nickname;
    public String evaluationDetail;
    public String time;

    public Evaluation(){

    }

    /**
     * A field that cannot be read is left out and does not make the call fail.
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
