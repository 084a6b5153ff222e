/*
 * Holds a collected goods entry as strings plus a nested GoodCommon carrying the name; with no
 * toString override it prints as Object's default.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;

public class CollectBean implements Serializable {

    public String goods_goods_class;
    public String goods_marketprice;
    public String goods_id;
    public String goods_state;
    public GoodCommon goods_common;
    public String goods_image;
    public String goods_price;


    public class GoodCommon implements Serializable{
        public String goods_name;
    }

}
