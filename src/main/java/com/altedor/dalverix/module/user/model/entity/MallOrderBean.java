/*
 * Holds a mall order as public fields (state codes, amounts, timestamps, store and buyer
 * identifiers and goods details) plus a reflective toString. Almost every field is a String, even
 * numeric ones; only goods_num_left, goods_validity and goods_num are ints.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class MallOrderBean implements Serializable {


    /**
     * payment_code : alipay
     * rcb_amount : 0.00
     * delay_time : 0
     * finnshed_time : 0
     * refund_state : 0
     * lock_state : 0
     * delete_state : 0
     * appointment_status : 0
     * goods_validity_end_time : 0
     * goods_num_left : 0
     * order_state : 10
     * payment_time : 0
     * store_id : 214
     * pd_amount : 0.00
     * add_time : 1491560956
     * shipping_fee : 0.00
     * sp_store_id : 3
     * pay_sn : 1130415300544562018
     * buyer_id : 77
     * order_amount : 13.90
     * goods_amount : 13.90
     * goods_validity : 0
     */

    public String payment_code;
    /**
     * Amounts stay text such as "13.90" in the sample, keeping both decimals exactly as sent; they
     * must be parsed to a number before any arithmetic.
     */
    public String rcb_amount;
    public String delay_time;
    public String finnshed_time;
    public String refund_state;
    public String lock_state;
    public String delete_state;
    public String appointment_status;
    public String goods_validity_end_time;
    public int goods_num_left;
    /**
     * State codes are strings, so a value like "10" must be matched with equals, not ==.
     */
    public String order_state;
    public String payment_time;
    public String store_id;
    public String pd_amount;
    public String add_time;
    public String shipping_fee;
    public String sp_store_id;
    public String pay_sn;
    public String buyer_id;
    public String order_amount;
    public String goods_amount;
    public int goods_validity;

    public String order_id;
    public String order_sn;
    public String store_name;
    public String goods_xuzhi;
    public String buyer_email;
    public String buyer_mobile;
    public String goods_store_id;
    public String refund_amount;
    public String order_from;
    public String shipping_code;
    public String goods_jingle;
    public String evaluation_state;
    public String buyer_name;
    public int goods_num;
    public String goods_goods_class;

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                // Output follows the order reflection returns fields in, which getFields does not
                // promise to match declaration order.
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }
}
