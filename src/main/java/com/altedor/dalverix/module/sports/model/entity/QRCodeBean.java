/*
 * Holds type, id, name, price, number and result as Strings, with constants for the type values.
 */
package com.altedor.dalverix.module.sports.model.entity;

public class QRCodeBean {
    /**
     * Compare type with these constants using equals, since type is a String. This class has no
     * Serializable marker and no reflective toString.
     */
    public static final String DEVICE_TYPE_DOOR = "door";
    public static final String DEVICE_TYPE_RUN = "run";
    public static final String DEVICE_TYPE_LOCKER = "locker";
    public static final String DEVICE_TYPE_SHOP = "shop";


    /**
     * id : 4
     * result : 1
     */

    public String type;
    public String id;
    public String name;
    public String price;
    public String number;
    public String result;
}
