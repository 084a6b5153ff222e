/*
 * Describes one store for its detail view: address and coordinates, status codes, config, facility
 * lists, image banners, notices and a summary of online users. getDistance parses the text
 * coordinates and passes them to LocationUtil. StoreDetailBean, ImageBanner and UserHeadUrl print
 * their public fields by reflection, while Online falls back to Object.toString.
 */
package com.altedor.dalverix.module.sports.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.home.model.entity.base.FacilityAttached;
import com.altedor.dalverix.module.home.model.entity.base.StoreConfig;
import com.altedor.dalverix.module.home.model.entity.base.StoreNotice;
import com.altedor.dalverix.util.LocationUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class StoreDetailBean implements Serializable {

    /**
     * Parses longitude first, then latitude, as doubles; a null or non-numeric coordinate string
     * makes Double.parseDouble throw, so call this only once both strings hold numbers.
     */
    public double getDistance(){
       return LocationUtil.
               getDistance(Double.parseDouble(longitude),
                       Double.parseDouble(latitude));
    }

    public String storeArea;
    public int businessStatus;
    public int cityId;
    public String contactPhone;
    public long createTime;
    public String detailedAddress;
    public int districtId;
    public int id;
    public String introduction;
    /**
     * Latitude and longitude stay strings here and become numbers only inside getDistance.
     */
    public String latitude;
    public String longitude;
    public int managerId;
    public Online online;
    public int provinceId;
    public int releaseStatus;
    public String storeId;
    public String storeImage;
    public String storeName;
    public long updateTime;
    public String useNotice;
    public boolean selected;
    public StoreConfig config;
    public List<FacilityAttached> facilityIconList;
    public List<Facility> facilityTypeExtendList;
    public List<ImageBanner> imageList;
    public List<StoreNotice> storeNotice;

    @Override
    public String toString() {
        // Only public fields are listed, and nested lists and objects print through their own
        // toString, so ImageBanner entries inside imageList appear in the same bracketed
        // name=value form.
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }

    /**
     * This is a non-static inner class, so every instance belongs to an enclosing StoreDetailBean;
     * the hidden outer reference is not public, so toString does not list it.
     */
    public class ImageBanner implements Serializable {
        public long createTime;
        public int id;
        public String imageListUrl;
        public String imageUses;
        public int storeInfoId;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] fields2 = this.getClass().getFields();
            String fieldString = "";
            for (Field field : fields2) {
                try {
                    fieldString += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName()
                    + "["
                    + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                    + "]";
        }
    }

    /**
     * Holds the online count and the avatar entries; with no toString override it prints as the
     * class name and a hash code.
     */
    public class Online implements Serializable {

        public int count;
        public List<UserHeadUrl> list;

        /**
         * It is nested two levels deep, so each instance needs an Online instance to exist, and an
         * empty one prints as UserHeadUrl[headImg=null\n].
         */
        public class UserHeadUrl implements Serializable{

            public String headImg;

            @Override
            public String toString() {
                Field[] fields = this.getClass().getFields();
                Field[] fields2 = this.getClass().getFields();
                String fieldString = "";
                for (Field field : fields2) {
                    try {
                        fieldString += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName()
                        + "["
                        + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                        + "]";
            }
        }
    }


}
