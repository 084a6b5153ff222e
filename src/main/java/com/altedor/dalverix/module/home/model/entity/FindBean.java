/*
 * Groups three lists: gyms, training camps and group classes. Each element is a non-static inner
 * class with its own public fields and the same reflective toString. Because the inner classes are
 * not static, every instance is tied to an enclosing FindBean. Printing a FindBean prints each
 * list through the list's toString, which for standard lists calls each element's toString, so the
 * output nests.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.user.model.entity.SimpleData;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class FindBean implements Serializable {

    /**
     * A list that was never assigned is null and prints as null.
     */
    public List<Gym> gym;
    public List<TrainingCamp> trainingCamp;
    public List<GroupClass> groupClass;

    /**
     * Gym keeps distance as a float, whereas TrainingCamp and GroupClass keep it as a String.
     */
    public class Gym implements Serializable {
        public int id;
        public String storeName;
        public String content;
        public String icon;
        public float distance;
        public String detailedAddress;
        public String storeImage;



        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            // getSimpleName gives Gym rather than the enclosing name, so nested output shows only
            // the inner class name.
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    /**
     * reservationState is an int and reservationStateShow a separate String; no code here keeps
     * the two in step.
     */
    public class TrainingCamp implements Serializable {
        public int id;
        public String campName;
        public String storeName;
        public String appointmentTime;
        public String campImage;
        public int campTime;
        public int reservationState;
        public String payMoney;
        public String reservationStateShow;
        public String distance;


        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    /**
     * Pairs the reservationState and classState int codes with separate String fields, and adds a
     * label list of SimpleData entries.
     */
    public class GroupClass implements Serializable {
        public int id;
        public String className;
        public String storeName;
        public String appointmentTime;
        public String classType;
        public String coachName;
        public String classImage;
        public int recommend;
        public String payMoney;
        public String classIcon;
        public int reservationState;
        public String reservationStateShow;
        public int classState;
        public String classStateShow;
        public String distance;
        /**
         * Printed through the list's toString, so what appears depends on SimpleData's own
         * toString.
         */
        public List<SimpleData> label;


        @Override
        public String toString() {
            Field[] fields = getClass().getFields();
            Field[] declaredFields = getClass().getFields();
            String s = "";
            for (Field field : declaredFields) {
                try {
                    s += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception ignored) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }
    }

    @Override
    public String toString() {
        // FindBean's public fields are only the three lists; the inner classes are types, not
        // fields, so they appear only through list contents.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
