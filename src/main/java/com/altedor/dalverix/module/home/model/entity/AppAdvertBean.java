/*
 * Holds one advert record as public fields and prints them through a reflective toString, which is
 * its only behaviour.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AppAdvertBean implements Serializable {
    public int id;
    public String adName;
    public int adType;
    public int adSite;
    public int uploadType;
    public String screenType;
    public String screenName;
    public String adPic;
    public String adUrl;
    public int rankNo;
    public int adStatus;
    public int storeId;
    public String adRemark;
    public long startTime;
    public long endTime;
    public long updateTime;
    public long createTime;

    @Override
    public String toString() {
        // getFields returns every public field, inherited ones included, and a field whose read
        // throws is left out of the output.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        // Only the final comma is trimmed, so fields id=3 and adName=null print as
        // AppAdvertBean[id=3\n,adName=null\n].
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
