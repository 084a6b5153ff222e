/*
 * Holds a store appointment as strings plus a status code, and maps that code to a label through
 * getStateName.
 */
package com.altedor.dalverix.module.home.model.entity;

public class StoreAppointment {
    public String id;//订单id
    public String uid;//id
    public String name;//健身房名
    public String address;//地址
    public String timeDesc;//5.10 12:00~15:00
    public String cost;//0.00
    public String user_id;
    public int status;//1 = 预约中，2=已取消，4=已完成，5=体验失败
    public String appointment_id;//33


    public String getStateName() {
        String name = "";
        // Only 2 and 4 have labels; 1, 5 and every other code give an empty string.
        switch (status) {
            case 2:
                name = "已取消";
                break;
            case 4:
                name = "已完成";
                break;
            default:
                break;
        }
        return name;
    }
}
