/*
 * Serializable holders for a reservation-order list and its entries, with public fields read
 * directly. Both toString methods use reflection to list every public field as name=value, with
 * each pair followed by a newline and a comma.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class OrderReseverBean implements Serializable {

    public class OrderResever implements Serializable {
        public int id;
        public Long orderSn;
        public int userId;
        public int payStatus;
        public int orderMoney;
        public int motionId;
        public Long startTime;
        public Long endTime;
        public Long createTime;
        public Long updateTime;
        public String storeName;
        public String storeAddress;
        public String appointmentTime;
        public String businessHours;
        public int orderStatus;
        public int exceedMinute;
        public int exceedMoney;
        public int motionDuration;
        public int sport;
        public int storeId;

        @Override public String toString() {
            String result = "";
            Field[] fields = this.getClass().getFields();
            for (Field field : this.getClass().getFields()) {
                try {
                    // A field whose read throws is silently left out. For fields id=3 and
                    // storeName=null, the loop builds "id=3\n,storeName=null\n,".
                    result += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            // The substring drops only the final comma, so the example becomes
            // "OrderResever[id=3\n,storeName=null\n]". The length check avoids calling substring
            // on an empty string.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        }
    }

    public List<OrderResever> list;

    @Override public String toString() {
        String result = "";
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                // Each list entry shows up through the list's own toString.
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }
}
