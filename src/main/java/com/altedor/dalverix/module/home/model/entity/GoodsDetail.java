package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Prices are whole fen, e.g. priceSaler 1990 means 19.90. goodsType and goodsStatus use the codes
 * listed beside them.
 */
public class GoodsDetail implements Serializable {
    public int deviceId;//设备 ID
    public int id;//商品ID
    public String goodsName;//商品名称
    public int goodsType;//商品类型 0 鞋 1 饮料 2 真皮皮带 3 运动毛巾 4 运动水壶 5 浴巾 6 新场地费用 7 鞋已经存在于场馆使用
    public String goodsStandard;//商品规格
    public String maxPicUrl;//优先 显示
    public String minPicUrl;
    public int num;//最大库存
    public int priceBuyer;//购买金额 单位分
    public int priceSaler;//销售价格 单位分
    public int goodsStatus;//商品状态 0可用 1禁用
    public int saleNumber;//（暂用 ） 销售数量
    public long createTime;
    public long updateTime;
    public long time;

    /**
     * Prints the public fields as name=value, one per line, with the last trailing comma trimmed.
     */
    @Override
    public String toString() {
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
