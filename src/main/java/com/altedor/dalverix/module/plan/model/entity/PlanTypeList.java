/*
 * One page of PlanType entries with paging counters, flags and a bmi string; toString reflects
 * over every public field and prints list through PlanType's own toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanTypeList implements Serializable {

    public int total;
    public int pages;
    public int pageSize;
    public int endRow;
    public int size;
    public int navigatePages;
    public String orderBy;
    public int firstPage;
    public int pageNum;
    public int prePage;
    public int lastPage;
    public Boolean isLastPage;
    public int nextPage;
    public Boolean hasNextPage;
    public Boolean isFirstPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    public Boolean hasPreviousPage;
    public int startRow;
    /**
     * Unlike the other page wrappers in this package, this one also carries bmi, as a String.
     */
    public String bmi;
    public List<Integer> navigatepageNums;
    public List<PlanType> list;

    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        // The simple name PlanTypeList prefixes the bracketed list of fields.
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }


}
