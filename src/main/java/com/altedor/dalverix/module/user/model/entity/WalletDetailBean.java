/*
 * Holds one wallet record entirely as strings, including the money and type fields, with no
 * toString override.
 */
package com.altedor.dalverix.module.user.model.entity;

public class WalletDetailBean {
    public String id;
    public String userId;
    public String desc;
    public String payDesc;
    public String remark;
    public String type;
    public String create_time;
    public String money;
}
