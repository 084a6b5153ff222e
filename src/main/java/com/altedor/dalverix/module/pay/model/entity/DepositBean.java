/*
 * Plain data holder with four public string fields and no behaviour.
 */
package com.altedor.dalverix.module.pay.model.entity;

public class DepositBean {


    public String status;

    public String deposit;

    public String depositDesc;
    public String payDesc;
}
