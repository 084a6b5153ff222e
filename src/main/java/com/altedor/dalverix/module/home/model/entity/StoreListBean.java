/*
 * Holds one page of store results together with a list of cities: the counters and flags give the
 * page's place in the whole result, list carries the Store entries and city the City entries.
 * toString walks every public field by reflection, so a field added here shows up in its text with
 * no further change.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.Store;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 门店列表bean
 */
public class StoreListBean implements Serializable {

    public int total;
    public int pages;
    public int size;
    public int pageNum;
    public int pageSize;
    public String orderBy;
    public int startRow;
    public int endRow;
    public int firstPage;
    public int lastPage;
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
    public List<Store> list;
    public List<City> city;


    /**
     * Inner, non-static class, so each City belongs to an enclosing StoreListBean, and Java
     * serialization of a City also writes that enclosing bean.
     */
    public class City implements Serializable{
        public String cityName;
        public String cityId;

        @Override
        public String toString() {
            return "City{" +
                    "cityName='" + cityName + '\'' +
                    ", cityId='" + cityId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                // Each field becomes name=value followed by a newline and a comma; a field whose
                // read throws is skipped.
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Cuts only the last character, the trailing comma, so fields a=1 and b=2 give
        // "StoreListBean[a=1\n,b=2\n]".
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }
}
