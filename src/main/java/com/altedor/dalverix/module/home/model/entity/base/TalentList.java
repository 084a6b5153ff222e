/*
 * Mirrors one page of a paged talent list: paging counters and flags, navigation page numbers, and
 * a list of Talent rows, each tied to a user and a store. Both the page and its nested rows print
 * themselves by reflecting over their public fields, and the list's text comes from each Talent's
 * own toString. Talent also turns its stored sport length into a one-decimal hour string for
 * display.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import com.renrira.database.User;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class TalentList implements Serializable {
    public int total;
    public int pageNum;
    public int pageSize;
    public int startRow;
    public int endRow;
    public int size;
    public int prePage;
    public int nextPage;
    public int pages;
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public String orderBy;

    public int lastPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int navigatePages;

    public List<Talent> list;
    public List<Integer> navigatepageNums;


    /**
     * The boxed Boolean fields and the two lists may be null and then print as null.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] baseFields = getClass().getFields();

        String allCol = "";
        for (Field e : baseFields) {
            try {
                allCol += e.getName() + "=" + e.get(this) + "\n,";
            } catch (Exception e1) {
            }
        }
        String toStr = allCol;
        toStr = fields.length != 0 ? allCol.substring(0, toStr.length() - 1) : toStr;
        return this.getClass().getSimpleName() + "[" + toStr + "]";
    }


    /**
     * Declared as an inner class, so each Talent instance needs an enclosing TalentList; its
     * hidden outer reference is not public and so never appears in toString.
     */
    public class Talent implements Serializable {
        public int userId;
        public int storeId;
        public User userInfo;
        public String storeName;
        public int sportLength;
        public int favorNum;
        public int isPraise;
        public int sortNum;

        // 运动时长换算为小时，保留一位小数
        public String getSportLength() {
            // Divides in float and rounds half up to one decimal: 95 gives 1.5833 and prints 1.6,
            // 90 prints 1.5, 0 prints 0.0. The decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format((sportLength * 1.0f) / 60);
        }

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] baseFields = getClass().getFields();

            String allCol = "";
            for (Field e : baseFields) {
                try {
                    allCol += e.getName() + "=" + e.get(this) + "\n,";
                } catch (Exception e1) {
                }
            }
            String toStr = allCol;
            toStr = fields.length != 0 ? allCol.substring(0, toStr.length() - 1) : toStr;
            return this.getClass().getSimpleName() + "[" + toStr + "]";
        }
    }


}
