/*
 * Generic wrapper for one page of results: paging counters and flags sit beside the page's items
 * in list, whose element type T is picked by the caller. The paging flags are boxed Boolean, so
 * they stay null when absent instead of reading false, while the int counters read 0. toString
 * walks every public field by reflection, so list prints through each element's own toString.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用分页列表数据
 *
 */
public class BasePageList<T> implements Serializable {

    public int endRow;
    public int firstPage;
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
    public String confValue;
    public String levelName;
    public int read_count;
    public int comment_count;
    /**
     * Items of the current page; this stays null when nothing is assigned, and toString then
     * prints the word null.
     */
    public List<T> list;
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
        // When fields is empty, the ternary skips substring, which would otherwise be called with
        // end index -1 on the empty string.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
