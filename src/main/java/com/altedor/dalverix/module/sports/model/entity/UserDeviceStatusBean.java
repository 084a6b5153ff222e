/*
 * Models a user's current in-store status: door state, visit start and end times, appointment date
 * and current time. Three nested parts cover the store's hours and fee, the locker and the run.
 * Unlike the classes around it, it is not Serializable and does not override toString.
 */
package com.altedor.dalverix.module.sports.model.entity;

public class UserDeviceStatusBean {
    /**
     * warmimg : ""
     * tips : ""
     * doorStatus : 0
     * startTime : "17:14:59"
     * endTime : "19:15:43"
     * store : {"openTime":"01:01:01~12:22:22","feeDesc":"进行中","fee":0}
     * locker : {"num":"05","status":1,"desc":"未开锁"}
     * run : {"status":1,"desc":"未结束"}
     */

    public String warmimg;
    public String tips;
    public int doorStatus;
    public String startTime;
    public String endTime;
    public Store store;
    public String appointmentDate;

    public Locker locker;
    public Run run;
    public String nowTime;

    /**
     * Store, Locker and Run are static nested classes, so they can be built without an outer
     * instance.
     */
    public static class Store {
        /**
         * openTime : 01:01:01~12:22:22
         * feeDesc : 进行中
         * fee : 0.0
         */

        public String name;
        public String openTime;
        public String feeDesc;
        public double fee;
    }

    public static class Locker {
        /**
         * num : 05
         * status : 1
         * desc : 未开锁
         */

        public String num;
        public int status;
        public String desc;
    }

    public static class Run {
        /**
         * status : 1
         * desc : 未结束
         */

        public int status;
        public String desc;
    }
}
