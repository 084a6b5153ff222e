/*
 * Extends StoreInfo with an Order, a StoreConfig, a list of Image entries and a list of Facility
 * entries. toString prints the inherited public StoreInfo fields as well, because getFields
 * includes them.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.home.model.entity.base.StoreConfig;
import com.altedor.dalverix.module.home.model.entity.base.StoreInfo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class OrderInfo extends StoreInfo implements Serializable {

    /**
     * Printed through Order's own toString when this object is printed.
     */
    public Order orderInfo;

    public StoreConfig config;
    public List<Image> imageList;

    public List<Facility> facility;

    /**
     * Non-static, so each Image instance belongs to an enclosing OrderInfo.
     */
    public class Image implements Serializable {
        public int id;
        public int storeInfoId;
        public String imageListUrl;
        public String imageUses;
        /**
         * Boxed Long, so these timestamps can be null and then print as null rather than 0.
         */
        public Long createTime;
        public Long updateTime;


        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    @Override
    public String toString() {
        // Each list field prints through the list's toString, so Image entries appear in their own
        // bracketed form inside this output.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
