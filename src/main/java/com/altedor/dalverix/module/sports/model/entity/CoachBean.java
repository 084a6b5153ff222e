/*
 * Models a coach profile with three nested collections: the stores the coach works at,
 * qualification images, and the classes the coach runs. The nested types are non-static inner
 * classes, so each instance is bound to an enclosing CoachBean and is created through one. Every
 * class here, outer and inner, prints itself with the same reflective toString, and printing a
 * CoachBean cascades into the toString of each list element.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class CoachBean implements Serializable{


    /**
     * id : 1
     * name : 拉伸
     * image : 1
     * introduction : 12
     * sum : 12
     * storeList : [{"id":1,"storeName":"111"},{"id":2,"storeName":"222"}]
     * qualification : [{"image":"1"}]
     * classList : [{"id":1,"type":1,"title":"111","image":"11"},{"id":2,"type":2,"title":"22","image":"22"}]
     */

    public int id;
    public String name;
    public String image;
    public String introduction;
    public int sum;
    /**
     * Each of these lists is null until assigned, and toString then prints null instead of a
     * bracketed list.
     */
    public List<StoreList> storeList;
    public List<Qualification> qualification;
    public List<ClassList> classList;

    /**
     * One store entry. Because the class is inner and Serializable, serializing it also writes the
     * CoachBean it belongs to.
     */
    public class StoreList implements Serializable {
        /**
         * id : 1
         * storeName : 111
         */

        public int id;
        public String storeName;

        @Override
        public String toString() {
            // getClass() is StoreList here, so only id and storeName are read; the hidden
            // reference to the outer object is not public and does not appear.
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
     * One qualification image; with a single field the output looks like Qualification[image=1\n].
     */
    public class Qualification implements Serializable {
        /**
         * image : 1
         */

        public String image;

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
     * One class the coach teaches, holding its id, a type code, a title and an image.
     */
    public class ClassList implements Serializable {
        /**
         * id : 1
         * type : 1
         * title : 111
         * image : 11
         */

        public int id;
        public int type;
        public String title;
        public String image;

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
     * The outer output includes the three lists, so it nests the inner toString results, each of
     * which ends in its own newline.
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
