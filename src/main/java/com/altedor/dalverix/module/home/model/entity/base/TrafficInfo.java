/*
 * Describes one traffic item with a type code, title, detail text and an integer recommend value,
 * and toString prints each public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public class TrafficInfo implements Serializable {
    //路况类型
    public int type;
    public String detail;
    public String title;
    public int recommend;

    /**
     * With four fields the result reads like
     * TrafficInfo[type=1\n,detail=...\n,title=...\n,recommend=0\n].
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
