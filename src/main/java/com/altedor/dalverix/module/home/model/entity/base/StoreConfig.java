/*
 * Holds one store's booking configuration as public fields, including a base price and text-valued
 * business hours and facility lists, and toString lists every public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StoreConfig implements Serializable {
    public int id;
    public int storeInfoId;

    //  每位可预约的日期（天）
    public int amount;
    //  人数（人）
    public int limitNumber;
    //   每次预约花的时长（分）
    public String appointmentLength;
    //   营业的周期（周一到周五）
    public String businessHours;
    //   场地选值（盛舞场-3,盛歌场-3）
    public String facilitiesIds;

    //基础单价
    public int reservationPrice;

    /**
     * Each field is printed as name=value followed by a newline and a comma; the final comma is
     * then cut off, so the text ends in a newline before the closing bracket.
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
