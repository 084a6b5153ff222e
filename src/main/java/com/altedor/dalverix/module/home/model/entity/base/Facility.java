/*
 * Describes one piece of equipment in a store: identity, model and type data, icons, guides,
 * binding and usage status, plus an isSelected flag. statusDes turns the status code into display
 * text. toString lists every public field by reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 器械信息
 */
public class Facility implements Serializable {

    public int id;
    public String facilityNo;           //编号
    public String facilityName;         //设备名称
    /**
     * createTime and updateTime are boxed Long, so they stay null when absent.
     */
    public Long createTime;
    public Long updateTime;
    public String delStatus;
    public int fitnessSign;             //有氧标记[1:有氧、2:其它]
    public String iconUrl;              //显示在页面上的图标
    public String typeIconUrl;          //设备的种类图标
    public int storeId;
    public String storeName;
    public int status;      //使用状态:1未使用
    public String facilityModle;      //器械type
    public String facilitySpec;         //器械规格
    public String facilityVsersion;     //器械版本
    public String facilityType;         //类型
    public int facilityExtendId;        //扩展外键,本身连接器械id
    public String facilityClassify;     //分类
    public int facilityKind;         //种类
    public String facilityIconId;       //器械图标Id
    public int isBind;
    public int firmStoreId;             //机器所属门店
    public String electrifiedSwitch;    //机械开关

    public String instruction;          //说明书
    public int subsetNum;
    public String useGuide;             //产品使用注意事项
    public String userGuideUrl;         //产品使用方法
    public int useStatus;

    public Facility(){

    }

    /**
     * Only status 1 reads as "未使用"; any other value, including the default 0, reads as "已使用".
     */
    public String statusDes(){
        return status == 1?"未使用":"已使用";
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

    /**
     * Defaults to false. Although it is declared after toString, it is public, so getFields
     * includes it in the output.
     */
    public boolean isSelected;

}
