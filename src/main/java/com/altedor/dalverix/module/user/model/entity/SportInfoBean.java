/*
 * Pairs a guidance text with a SportInfo holding three MenuFoodBean lists for morning, noon and
 * night. Both classes print by reflecting over their public fields, and each list element prints
 * through its own toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SportInfoBean implements Serializable {
    public String guidance;
    /**
     * list is a single SportInfo object, not a List.
     */
    public SportInfo list;

    /**
     * SportInfo is a non-static inner class, so constructing one needs an enclosing SportInfoBean,
     * and serializing it writes that enclosing object too.
     */
    public class SportInfo implements Serializable {
        public List<MenuFoodBean> morning;
        public List<MenuFoodBean> noon;
        public List<MenuFoodBean> night;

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
