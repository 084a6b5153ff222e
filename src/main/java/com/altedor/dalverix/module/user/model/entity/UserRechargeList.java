/*
 * Serializable record of one wallet recharge entry, with public fields read directly. toString
 * reflects over its public fields to build name=value pairs separated by a newline and a comma.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UserRechargeList implements Serializable {

    public Long createTime;
    public int id;
    public int userId;
    public int walletAccountId;
    public int rechargeType;
    public int rechargeChannel;
    public int rechargeMoney;
    public Long recordSn;
    public String orderContent;
    public String channel;
    public String time;
    public String money;

    @Override public String toString() {
        String result = "";
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // The trailing comma is removed, and the empty-field check guards substring.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }
}
