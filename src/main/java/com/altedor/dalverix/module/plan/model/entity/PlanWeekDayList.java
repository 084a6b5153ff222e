/*
 * Holds one page of PlanWeekDay entries in public fields, with its paging data: page number and
 * size, row range, totals, previous and next pages, first and last flags, and navigation page
 * numbers. toString prints every public field through reflection.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanWeekDayList implements Serializable {
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public List<PlanWeekDay> list;
    public int prePage;
    public int nextPage;
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public int navigatePages;
    public List<Integer> navigatepageNums;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int firstPage;
    public int lastPage;
    public String orderBy;


    @Override
    public String toString() {
        String result = "";
        Field[] fields = this.getClass().getFields();
        Field[] allFields = this.getClass().getFields();
        int count = allFields.length;

        for(int index = 0; index < count; ++index) {
            Field field = allFields[index];

            try {
                // Each entry ends with a newline and then a comma, for example "pageNum=1\n,". A
                // field whose get throws is skipped silently.
                result = result + field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception ignored) {
            }
        }

        // When there are public fields, the trailing comma is cut off, so the text ends with
        // "\n]". fields and allFields come from the same getFields call.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0?result:result.substring(0, result.length() - 1)) + "]";
    }

}
