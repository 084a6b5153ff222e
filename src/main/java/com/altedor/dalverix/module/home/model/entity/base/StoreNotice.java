/*
 * Models one store notice posted by an admin, with topic, content, status flags and creation,
 * update, start and end times held as nullable Long values, and toString prints all public fields
 * by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StoreNotice implements Serializable {
    public int id;
    //    管理员id
    public int adminId;
    //    管理员名称
    public String adminName;
    //    门店id
    public int storeId;
    //    门店名称
    public String storeName;
    //公告主题
    public String topic;
    //公告内容
    public String topicContent;
    //公告状态
    public int status;
    public int isLatest;
    //    创建时间
    public Long createTime;
    //修改时间
    public Long updateTime;
    //    生效时间
    public Long startTime;
    //    结束时间
    public Long endTime;

    /**
     * A null time field prints as the text null; a full result has the shape
     * StoreNotice[id=1\n,adminId=2\n,...\n] with the last comma removed.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] baseFields = getClass().getFields();

        String allCol = "";
        for (Field e : baseFields) {
            try {
                allCol += e.getName() + "=" + e.get(this) + "\n,";
            } catch (Exception e1) {
            }
        }
        String toStr = allCol;
        toStr = fields.length != 0 ? allCol.substring(0, toStr.length() - 1) : toStr;
        return this.getClass().getSimpleName() + "[" + toStr + "]";
    }
}
