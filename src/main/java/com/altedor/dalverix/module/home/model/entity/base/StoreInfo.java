/*
 * Carries a store's profile as public fields: ids, name, status, contact phone, image, coordinates
 * kept as strings, region ids and address, with a toString that prints every public field by
 * reflection.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StoreInfo implements Serializable {
    public int id;
    // 管理员id
    public String managerId;
    //门店id
    public String storeId;
    //门店名称
    public String storeName;
    //门店简介
    public String introduction;
    //门店状态
    public String storeStatus;
    //手机号码
    public String contactPhone;
    //门店大小
    public String storeArea;
    //门店图片
    public String storeImage;
    //经度
    public String longitude;
    //纬度
    public String latitude;
    //城市id
    public int cityId;
    //地区id
    public int districtId;
    //省id
    public int provinceId;
    //详细地址
    public String detailedAddress;

    /**
     * getFields returns public fields in no guaranteed order, so the printed order may differ
     * between runtimes, and a field whose read throws is left out of the text.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] baseFields = getClass().getFields();

        String allCol = "";
        for (Field e : baseFields) {
            try {
                allCol += e.getName() + "=" + e.get(this) + "\n,";
            } catch (Exception e1) {
            }
        }
        String toStr = allCol;
        toStr = fields.length != 0 ? allCol.substring(0, toStr.length() - 1) : toStr;
        return this.getClass().getSimpleName() + "[" + toStr + "]";
    }
}
