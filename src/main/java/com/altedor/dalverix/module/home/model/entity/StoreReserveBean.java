/*
 * Pairs a store with its bookable schedule: each Appointment is one date holding Time slots, each
 * with a status code, its text and a number.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.util.List;

/**
 * 预约信息bean
 */
public class StoreReserveBean {
    public StoreBean store;
    public List<Appointment> appointment;

    public  class Appointment{

        public String date;
        public List<Time> time;
    }
    public class Time{
        public String time;
        public String timeDesc;
        public String statusDesc;
        public int status;
        public int number;
    }
}
