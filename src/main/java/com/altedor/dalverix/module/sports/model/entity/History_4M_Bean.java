/*
 * Holds one user's 4M assessment history: the current level name and a list of past test entries.
 * Three public constants hold level names that levelName can be compared against with equals. The
 * outer and inner classes both print every public field by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 我在4M评估历史记录
 *
 */
public class History_4M_Bean implements Serializable{

    /**
     * These constants are public, so getFields returns them and the outer toString prints them
     * along with the instance fields.
     */
    public static final String level_1="初级";
    public static final String level_2="中级";
    public static final String level_3="高级";

    /**
     * levelName : 中级
     * total : 2
     */

    public String levelName;
    /**
     * Each History_4M entry belongs to an enclosing History_4M_Bean, because the entry class is
     * not static.
     */
    public List<History_4M> list;


    /**
     * userId : 10
     * planRankId : 2
     * planFmId : 1
     * testNum : 6
     * createTime : 1516951734000
     */

    public class History_4M implements Serializable{
        public int userId;
        public int planFmId;
        public int testNum;
        /**
         * createTime is a long; the sample 1516951734000 is beyond the int range.
         */
        public long createTime;
        public String planFmName;


        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] declaredFields = this.getClass().getFields();
            String toString = "";
            for (Field field : declaredFields) {
                try {
                    toString += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }

            }
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }
    }


    /**
     * field.get ignores the instance for static fields, so level_1, level_2 and level_3 appear in
     * every printout.
     */
    @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] declaredFields = this.getClass().getFields();
            String toString = "";
            for (Field field : declaredFields) {
                try {
                    toString += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }

            }
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }



}
