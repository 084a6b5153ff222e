/*
 * Holds the result of placing a shop order: the payment serial, string-keyed maps of totals, rates
 * and created orders, and the goods that went into it. Goods_list and OrderList are non-static
 * inner classes for those entries. All three classes print their public fields through reflection
 * in toString.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商城订单bean
 */
public class ShoppingGoodsOrder  implements Serializable {

    public String pay_sn;
    public int order_from;
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating these maps returns entries in the
     * order they were put in, which a plain HashMap would not do.
     */
    public LinkedHashMap<String, String> store_promotion_total;
    /**
     * Boxed Boolean fields stay null when absent, and unboxing one as a boolean then throws
     * NullPointerException.
     */
    public Boolean fc_id;
    public String input_pay_name;
    public int input_city_id;
    public String input_if_offpay_batch;
    public List<Goods_list> goods_list;
    public Boolean input_if_offpay;
    /**
     * A two-level map: each outer string key leads to an inner map of string keys to string
     * values, and both levels keep insertion order.
     */
    public LinkedHashMap<String, LinkedHashMap<String, String>> store_gc_id_commis_rate_list;
    /**
     * Each key maps to one OrderList, and a second put with the same key replaces the first.
     */
    public LinkedHashMap<String, OrderList> order_list;
    public LinkedHashMap<String, String> store_final_order_total;

    public ShoppingGoodsOrder(){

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
     * An inner class, so each instance is tied to an enclosing ShoppingGoodsOrder. Ids and counts
     * are ints, while price and storage stay strings.
     */
    public class Goods_list  implements Serializable {
        public int cart_id;
        public int bl_id;
        public int goods_id;

        public String store_id;
        public String store_name;
        public String gc_id;

        /**
         * goods_num is an int while goods_storage is a String, so checking quantity against
         * storage needs parsing.
         */
        public int goods_num;
        public String goods_commonid;
        public String goods_course_num;
        public String transport_id;
        public String goods_name;

        public String goods_price;
        public String goods_storage_alarm;
        public String goods_goods_class;
        public String goods_validity;
        public String goods_storage;

        public String goods_image;
        public String goods_jingle;
        public String goods_label;
        public String goods_store_id;
        public String goods_freight;

        public String goods_vat;
        public Boolean state;
        public String is_fcode;
        public String goods_xuzhi;
        public Boolean storage_state;
        public String have_gift;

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

    /**
     * goods_amount and order_amount are doubles while shipping_fee is an int; add_time and
     * goods_validity_end_time are longs.
     */
    public class OrderList  implements Serializable {

        public int order_id;
        /**
         * pay_sn is a long here but a String on the outer class.
         */
        public long pay_sn;
        public int store_id;
        public String buyer_id;
        public String buyer_name;
        public String buyer_email;
        public String buyer_mobile;
        public String store_name;
        public long add_time;
        public String payment_code;
        public double goods_amount;
        public double order_amount;
        public int shipping_fee;
        public int order_state;
        public String order_sn;
        public String goods_store_id;
        public int goods_num;
        public long goods_validity_end_time;
        public int order_from;
        public String goods_validity;
        public String goods_goods_class;
        public String goods_jingle;
        public int goods_num_left;
        public String goods_xuzhi;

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
}
