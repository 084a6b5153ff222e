/*
 * Holds one assessment item comparing a left and a right value, with type, title, default flag,
 * picture, count and a difference. The values are boxed Doubles, so any of them can be null and
 * then prints as null in the reflective toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class SportDataAssessment implements Serializable {
  public int type;
  public String title;
  public int defaults;
  public String pic;
  public String leftName;
  public Double leftValue;
  public String rightName;
  public Double rightValue;
  public int count;
  public Double diff;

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
