/*
 * Holds one app update record as public fields, plus two constants for the force flag, and prints
 * every public field through reflection.
 */
package com.renrira.http;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AppUpdate implements Serializable {

    //更新类型  强制更新
    public static final int UPDATE_FORCE = 1;

    //更新类型  非强制更新
    public static final int UPDATE_IGORE = 2;

    public int id;
    public String apkUrl;
    public int appType;// 1:安卓  2:ios
    public long createTime;
    public int isForce;// 1强制 2非强制
    public int status;
    public String title;
    public long updateTime;
    public String upgradePoint;//升级描述
    public int varsion;
    public String varsionCode;//升级版本

    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String argStr = "";
        // getFields also returns the two public static constants, so they are printed too, and a
        // field whose read throws is skipped. Each entry ends in a newline and a comma, and only
        // the last character is cut, so fields a=1 and b=2 give a=1, newline, comma, b=2, newline.
        for (Field field : getClass().getFields()) {
            try {
                argStr += (field.getName() + "=" + field.get(this) + "\n,");
            } catch (Exception e) {
            }

        }
        if (fields.length != 0)
            argStr = argStr.substring(0, argStr.length() - 1);
        return getClass().getSimpleName() + "[" + argStr + "]";
    }
}
