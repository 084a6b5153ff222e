/*
 * Records one fault or exception entry: its order number, where the problem came from, the failing
 * part, the codes and text describing it, and the proposed handling. Creation and update times are
 * kept as strings. toString prints every public field by reflection, one per line.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 问题类型bean
 */
public class TroubleType implements Serializable {


     public int id;
     public String logNo;//订单号
     public String exceptionType;//故障类型
     public String exceptionSource;//异常来源
     public String  handlePlan;//处理方案
     /**
      * facilityType and abnormalType are numeric codes, while eventType, exceptionType and
      * abnormalCode are strings, so values must be compared as the matching type.
      */
     public int  facilityType;//故障部件类型
     public String facilityName;//故障部件 名称
     public int  abnormalType;//异常类型
     public String eventType;//故障类型
     public String eventName;//故障名称
     public String  abnormalCode;//异常代码
     public String abnormalDescribe;//异常描述
     public String createTime;//创建时间
     public String updateTime;//修改时间

    public TroubleType() {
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
