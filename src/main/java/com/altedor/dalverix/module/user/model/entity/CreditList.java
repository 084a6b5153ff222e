/*
 * Holds one page of credit score records: paging counters and flags that place the page within the
 * whole result, the Credit entries themselves, and the numbers of nearby pages. The page and each
 * Credit both print all their public fields by reflection.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class CreditList implements Serializable {

    /**
     * pageNum : 1
     * pageSize : 15
     * size : 6
     * startRow : 1
     * endRow : 6
     * total : 6
     * pages : 1
     * list : [{"id":"9","userId":"78","sceneType":"3","scoreChange":"6666","sceneDescribe":"xxxxxxx","updateTime":6,"aboutId":"78","createTime":6},{"id":"8","userId":"78","sceneType":"3","scoreChange":"+6666","sceneDescribe":"xxxxxxx","updateTime":0,"aboutId":"78","createTime":0},{"id":"7","userId":"78","sceneType":"3","scoreChange":"+6666","sceneDescribe":"xxxxxxx","updateTime":3,"aboutId":"78","createTime":3},{"id":"6","userId":"78","sceneType":"3","scoreChange":"+6666","sceneDescribe":"xxxxxxx","updateTime":2,"aboutId":"78","createTime":2},{"id":"5","userId":"78","sceneType":"3","scoreChange":"+6666","sceneDescribe":"xxxxxxx","updateTime":1,"aboutId":"78","createTime":1},{"id":"4","userId":"78","sceneType":"3","scoreChange":"+6666","sceneDescribe":"xxxxxxx","updateTime":0,"aboutId":"78","createTime":0}]
     * firstPage : 1
     * prePage : 0
     * nextPage : 0
     * lastPage : 1
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 8
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * navigatepageNums : [1]
     */
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public int firstPage;
    public int prePage;
    public int nextPage;
    public int lastPage;
    /**
     * The four flags are boxed Boolean, so they stay null until set; unboxing a null one, as in if
     * (isLastPage), throws NullPointerException.
     */
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public String orderBy;
    public int navigatePages;
    public int navigateFirstPage;
    public int navigateLastPage;
    /**
     * list and navigatepageNums are null until assigned; neither has an empty default.
     */
    public List<Credit> list;
    public List<Integer> navigatepageNums;


    /**
     * Credit is an inner class, so an instance needs an enclosing CreditList and carries a hidden
     * reference to it, which Java serialization writes out too.
     */
    public class Credit implements Serializable{
        /**
         * id : 9
         * userId : 78
         * sceneType : 3
         * scoreChange : 6666
         * sceneDescribe : xxxxxxx
         * updateTime : 6
         * aboutId : 78
         * createTime : 6
         */
        public int id;
        public int userId;
        public String sceneType;
        /**
         * scoreChange is a String, so a sign such as the "+6666" in the sample stays part of the
         * text and must be parsed before any arithmetic.
         */
        public String scoreChange;
        public String sceneDescribe;
        public long updateTime;
        public int aboutId;
        public long createTime;

        @Override
        public String toString() {
            Field[] field =  getClass().getFields();
            //获取该对象的字段
            Field[] allField = getClass().getFields();
            String text = "";
            for(Field f:allField){
                try {
                    text += f.getName()+"="+f.get(this)+"\n,";
                } catch (Exception e) {
                }
            }
            // Each entry reads like Credit[id=9\n,userId=78\n,...\n], with only the last comma
            // trimmed.
            return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
        }
    }


    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        // Printing the page calls the list's toString, so entries appear nested inside this bean's
        // output.
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
