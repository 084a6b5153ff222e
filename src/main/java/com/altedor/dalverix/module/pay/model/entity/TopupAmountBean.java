/*
 * Plain data holder of three string fields, id, amount and name, with a toString that prints each
 * one quoted.
 */
package com.altedor.dalverix.module.pay.model.entity;

public class TopupAmountBean {


    public String id;

    public String amount;

    public String name;

    @Override
    public String toString() {
        return "TopupAmountBean{" +
                "id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
