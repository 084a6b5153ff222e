/*
 * Holds one store entry for a list: distance as text, config and storeInfo objects, the online
 * count, and a Status with its icon, text, background, address and equipment list. toString prints
 * each public field by reflection, and status appears through Status.toString.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 门店bean
 */
public class Store  implements Serializable {


    public String distance;

    public StoreConfig config;

    public StoreInfo storeInfo;
    public  int onlineNumber;
    public  Status status;

    public class Status implements Serializable{

        public String icon;
        public String content;
        public String backgroundUrl;
        public List<Facility>  facilityList;
        public String address;

        /**
         * Shows only icon and content; backgroundUrl, facilityList and address are left out of
         * this text.
         */
        @Override
        public String toString() {
            return "Status{" +
                    "icon='" + icon + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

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
