/*
 * Wraps one page of bills: paging numbers and flags, navigation page numbers and a list of Bill
 * entries with channel, coupon, order, amounts, status, messages and type. The page and each Bill
 * print themselves by reflecting over their public fields, so the page output nests every bill's
 * text.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class UserBillList implements Serializable {


    public int pageNum;
    public int pageSize;
    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public int prePage;
    public int nextPage;
    /**
     * Paging flags are boxed Booleans and print as null when absent.
     */
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public int navigatePages;

    public int navigateFirstPage;
    public int navigateLastPage;
    public int lastPage;
    public int firstPage;
    public int size;
    public String orderBy;

    public List<Bill> list;

    public List<Integer> navigatepageNums;

    /**
     * Bill is a non-static inner class, so every bill keeps a reference to its enclosing page, and
     * serializing a bill also writes that page.
     */
    public class Bill implements Serializable {
        public int billChannel;
        public int couponId;
        public int orderId;
        public String billContent;
        public int billAmount;
        public long orderSn;
        public int status;
        public String describe;
        public String payMsg;
        /**
         * createTime is a boxed Long and may be null, while orderSn is a primitive long that
         * defaults to 0.
         */
        public Long createTime;
        public int actualAmount;
        public int billType;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] fields2 = this.getClass().getFields();
            String des = "";
            for (Field field : fields2) {
                try {
                    des += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }
            }
            des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
            return des;
        }
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }
}
