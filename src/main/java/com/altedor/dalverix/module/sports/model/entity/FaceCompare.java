/*
 * Records one face comparison: a sequence number, the equipment and store, the time as text, the
 * stored and newly captured photos, and the user. userType and compare are ints and the rest are
 * Strings, so a missing string reads null while a missing int reads 0.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class FaceCompare implements Serializable{


    /**
     * seqNo : 10_20180122120000
     * equipmentId :
     * operatorTime : 2018-01-10 13:39:25
     * userPhoto :
     * userPhotoNew :
     * userId :
     * userType :
     * storeId :
     * compare :
     */

    public String seqNo;
    public String equipmentId;
    public String operatorTime;
    public String userPhoto;
    public String userPhotoNew;
    public String userId;
    public int userType;
    public String storeId;
    /**
     * compare is an int code, and 0 is also what an unset value reads, so the two cases cannot be
     * told apart here.
     */
    public int compare;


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
            // seqNo and operatorTime print exactly as stored, since this class does no date
            // parsing.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }
    }
