/*
 * Plain data holder with public fields for an order number, a string under alipay, and two nested
 * holders, Wxpay and BalancePay. Each of the three classes has a toString that prints its fields
 * by name.
 */
package com.altedor.dalverix.module.pay.model.entity;

public class RechargeBean {


    public String alipay;

    public String orderNo;
    public Wxpay wxpay;
    public BalancePay balancePay;

    /**
     * Nested holders are printed through their own toString, and a null field prints as the text
     * null instead of failing.
     */
    @Override
    public String toString() {
        return "RechargeBean{" +
                "alipay='" + alipay + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", wxpay=" + wxpay +
                ", balancePay=" + balancePay +
                '}';
    }

    /**
     * Nested holder of string fields plus one numeric balance.
     */
    public static class BalancePay {

        public String money;
        /**
         * The only numeric field here, so toString prints it as a plain double, for example 12.5,
         * without quotes.
         */
        public double balance;
        public String balanceDesc;
        public String useTime;
        public String allcost;
        public String appointmentDate;
        public String useDate;
        public String overTime;

        @Override
        public String toString() {
            return "BalancePay{" +
                    "money='" + money + '\'' +
                    ", balance=" + balance +
                    ", balanceDesc='" + balanceDesc + '\'' +
                    ", useTime='" + useTime + '\'' +
                    ", allcost='" + allcost + '\'' +
                    ", appointmentDate='" + appointmentDate + '\'' +
                    ", useDate='" + useDate + '\'' +
                    ", overTime='" + overTime + '\'' +
                    '}';
        }
    }


    /**
     * Nested holder of seven public string fields; its toString prints each value it lists in
     * quotes.
     */
    public static class Wxpay {

        public String appid;
        public String noncestr;
        public String prepayid;
        public String partnerid;
        public String sign;
        public String timestamp;
        public String packageValue;

        @Override
        public String toString() {
            return "Wxpay{" +
                    "noncestr='" + noncestr + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", sign='" + sign + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", packageValue='" + packageValue + '\'' +
                    '}';
        }
    }
}
