/*
 * Room entity mapped to the Account table, with every column a public field. Its toString lists
 * every public field by reflection, as name=value pairs.
 */
package com.renrira.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;
import java.lang.reflect.Field;

@Entity
public class Account implements Serializable {

    @PrimaryKey
    public int id;

    @ColumnInfo
    public int userId;

    @ColumnInfo
    public int deposit;

    @ColumnInfo
    public int depositMoney;

    @ColumnInfo
    public int depositStatus;

    @ColumnInfo
    public int balance;

    @ColumnInfo
    public String payPassword;

    @ColumnInfo
    public String realName;

    @ColumnInfo
    public String idcard;

    @ColumnInfo
    public Long createTime;

    @ColumnInfo
    public Long updateTime;

    @ColumnInfo
    public String birthday;

    @ColumnInfo
    public int rechargeTotal;


    /**
     * 使用打印当前bean所有内容
     */
    @Override
    public String toString() {
        // getFields returns only public fields, including inherited ones, so every column field
        // here is listed.
        Field[] objFields = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String text = "";
        for (Field field : fields) {
            try {
                // Each entry ends with a newline and a comma, e.g. "id=1\n,userId=2\n,"; a field
                // whose read throws is skipped silently.
                text += field.getName() + "=" + (field.get(this)) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // Only the trailing comma is removed; with no public fields the text stays empty and
        // substring would fail on it, so the step is skipped.
        if (objFields.length != 0) {
            text = text.substring(0, text.length() - 1);
        }
        return this.getClass().getSimpleName() + "[" + text + "]";
    }


}
