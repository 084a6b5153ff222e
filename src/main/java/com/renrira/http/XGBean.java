/*
 * Push message envelope holding a numeric code, a type string, a message and a nested
 * XingeMessageBean payload, with three string constants. Both classes print all their public
 * fields through reflection.
 */
package com.renrira.http;

import java.lang.reflect.Field;

public class XGBean {

    public static final String ZxingSport = "display";//运动投屏

    public static final String ZxingTv = "tv";//TV投屏

    public static final String ZxingFace = "face";//面容

    public int code;

    public String type;

    public String message;

    public XingeMessageBean data;

    /**
     * Only code 200 counts as success, so any other value, including the default 0, returns false.
     */
    public boolean isSuccess() {
        return code == 200;
    }


    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        String argStr = "";
        // The three public static constants are listed too. Each entry ends in a newline and a
        // comma, and only the final comma is trimmed.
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

    /**
     * Non-static inner class, so each instance needs an enclosing XGBean instance to be created.
     */
    public class XingeMessageBean {

        public int compare;//1:密码正确  2:密码不正确
        public String headImg;
        public String nickname;
        public String seqNo;
        public int userId;

        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            String argStr = "";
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
}
