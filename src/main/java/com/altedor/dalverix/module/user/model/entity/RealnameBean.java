/*
 * Holds a real-name record entirely as strings, including status and two image fields; it neither
 * overrides toString nor implements Serializable.
 */
package com.altedor.dalverix.module.user.model.entity;

public class RealnameBean {
    public String id;
    public String user_id;
    public String realname;
    public String IDCard;
    public String create_time;
    public String update_time;
    public String status;
    public String img1;
    public String img2;
}
