/*
 * Serializable record of one consumption entry, with public fields read directly. toString uses
 * reflection to print every public field as name=value, separated by a newline and a comma.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UserConsumeList implements Serializable {

    public int id;
    public Long createTime;
    public Long updateTime;
    public int userId;
    public long orderId;
    public int walletAccountId;
    public int consumeType;
    public int consumeChannel;
    public int orderMoney;
    public Long recordSn;
    public int status;
    public String orderContent;
    public String desc;
    public String storeName;
    public String time;
    public String money;
    public int exceedMinute;

    @Override public String toString() {
        String result = "";
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Only the last comma is trimmed, so the output ends in a newline, for example
        // "UserConsumeList[id=1\n,status=0\n]".
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }
}
