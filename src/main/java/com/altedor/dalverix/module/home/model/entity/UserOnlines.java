/*
 * Combines a paged list of Order entries with user fields such as userId, nickname, headImg and
 * intoStore. The paging counters and flags give the page's place in the whole result. toString
 * renders every public field through reflection, including the list and each Order's own text.
 */
package com.altedor.dalverix.module.home.model.entity;

import com.altedor.dalverix.module.home.model.entity.base.Order;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 *在线用户bean
 */
public class UserOnlines implements Serializable {

    public String intoStore;
    public int endRow;
    public int firstPage;
    public int lastPage;
    /**
     * These flags are boxed Booleans, so they stay null when never set, and reading one as a
     * boolean then throws NullPointerException.
     */
    public Boolean hasNextPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean isFirstPage;
    public String nickname;
    public int total;
    public int userId;
    public int pages;
    public int size;
    public int pageNum;
    public int pageSize;
    public String orderBy;
    public int startRow;
    public int prePage;
    public int nextPage;
    public int navigatePages;
    public int navigateLastPage;
    public int navigateFirstPage;
    public List<Integer> navigatepageNums;
    public String headImg;
    public List<Order> list;

    public UserOnlines(){
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }
}
