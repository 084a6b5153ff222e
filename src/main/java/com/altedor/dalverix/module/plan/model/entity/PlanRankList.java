/*
 * One page of PlanRank entries plus paging counters and navigation flags; toString lists each
 * public field and prints list through PlanRank's own toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanRankList implements Serializable {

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
    /**
     * The four paging flags are Boolean wrappers, so they print null when not set.
     */
    public Boolean isLastPage;
    public int nextPage;
    public Boolean hasNextPage;
    public Boolean isFirstPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    public Boolean hasPreviousPage;
    public int startRow;
    public List<Integer> navigatepageNums;
    public List<PlanRank> list;

    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                // Each pair is followed by a newline and a comma; the comma after the last pair is
                // cut below.
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }

}
