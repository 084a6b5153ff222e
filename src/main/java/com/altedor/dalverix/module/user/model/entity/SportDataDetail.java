/*
 * Wraps a paged result: page numbers, sizes, row bounds, navigation flags and page lists, with the
 * page content in a single SportDetailList rather than a list of rows. Both classes print
 * themselves by reflecting over their public fields, and the outer output embeds the inner one's
 * text.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SportDataDetail implements Serializable {
  public int pageNum;
  public int pageSize;
  public int startRow;
  public int endRow;
  public int total;
  public int pages;
  /**
   * list is a single object, not a List, carrying max, min and the data and time lists.
   */
  public SportDetailList list;
  public int prePage;
  public int nextPage;
  /**
   * The page flags are boxed Booleans that stay null when not set, and toString then prints null.
   */
  public Boolean isFirstPage;
  public Boolean isLastPage;
  public Boolean hasPreviousPage;
  public Boolean hasNextPage;
  public int navigatePages;
  public List<Integer> navigatepageNums;
  public int navigateFirstPage;
  public int navigateLastPage;
  public int lastPage;
  public int firstPage;
  public int size;
  public String orderBy;

  /**
   * Non-static inner class: each instance belongs to an enclosing SportDataDetail, and serializing
   * it also writes that enclosing object.
   */
  public class SportDetailList implements Serializable {
    public Double max;
    public Double min;
    public List<Double> data;
    public List<String> time;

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
      des =
              this.getClass().getSimpleName()
                      + "["
                      + (fields.length != 0 ? des.substring(0, des.length() - 1) : des)
                      + "]";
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
    des =
        this.getClass().getSimpleName()
            + "["
            + (fields.length != 0 ? des.substring(0, des.length() - 1) : des)
            + "]";
    return des;
  }
}
