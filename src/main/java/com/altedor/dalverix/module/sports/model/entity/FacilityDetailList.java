/*
 * Holds one page of equipment entries: paging counters and flags next to a list of FacilityDetail
 * items, an inner class of this page. The paging fields match the generic page wrapper, but the
 * element type is fixed, and each item carries training and display details such as summary,
 * muscle text and media URLs. Every class prints its public fields by reflection, and the page's
 * output includes each item's text through the list.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 器械分页列表数据
 *
 */
public class FacilityDetailList implements Serializable {


    /**
     * total : 2
     * list : [{"id":2,"facilityType":"1","facilityName":"","createTime":1514906831000,"updateTime":1514906831000},{"id":1,"facilityType":"1","facilityName":"哈哈","createTime":1514875814000,"updateTime":1514875814000},{"id":3,"facilityType":"1","facilityName":"嘿嘿","createTime":1514875814000,"updateTime":1514875814000}]
     * pageNum : 1
     * pageSize : 5
     * size : 2
     * startRow : 1
     * endRow : 2
     * pages : 1
     * prePage : 0
     * nextPage : 0
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 5
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * navigatepageNums : [1]
     */

    public int endRow;
    public int firstPage;
    /**
     * The flags are boxed, so a missing flag is null, and unboxing it into a boolean would throw
     * NullPointerException.
     */
    public Boolean hasNextPage;
    public Boolean hasPreviousPage;
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public int lastPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int navigatePages;
    public int nextPage;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int prePage;
    public int size;
    public int startRow;
    public int total;
    public String orderBy;

    /**
     * Entries of this page; in the sample, pageNum 1 of pages 1 with pageSize 5, so hasNextPage is
     * false and nextPage is 0.
     */
    public List<FacilityDetail> list;
    public List<Integer> navigatepageNums;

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


    /**
     * An inner class, so each item is bound to an enclosing FacilityDetailList instance.
     */
    public class FacilityDetail implements Serializable{
        /**
         * id : 2
         * facilityType : 1
         * facilityName :
         * createTime : 1514906831000
         * updateTime : 1514906831000
         */

        public int id;
        public String facilityType;
        public String facilityName;
        /**
         * createTime is a boxed Long that can be null, while updateTime is a primitive long that
         * reads 0 when unset.
         */
        public Long createTime;
        public long updateTime;
        public int last;
        /**
         * last and isSelected have no entry in the sample; as primitives they start as 0 and
         * false.
         */
        public boolean isSelected;
        public int sportType;

        public String typeSummary;
        public String typeProtect;
        public String typeKeypoint;
        public String typeIconUrl;
        public String typeMuscle;
        public String typeMuscleUrl;
        public String typeConfId;
        public String typeUnit;
        public String typeVideoUrl;
        public String typePicUrl;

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
            // The item output lists all of its public fields, including the type media URLs, one
            // per line.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }
    }
}
