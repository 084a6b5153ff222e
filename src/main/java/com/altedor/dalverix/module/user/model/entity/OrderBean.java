/*
 * Holds one order's data as public fields: identifiers, goods details, status codes, timestamps
 * and amounts, plus two lists of store details. toString builds a debug string by reflection over
 * every public field, so any public field added later shows up in it without further changes.
 */
package com.altedor.dalverix.module.user.model.entity;

import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 订单
 */

public class OrderBean implements Serializable {

    public int id;// 界面详情数据做交互token
    public int payStatus;// 支付状态
    public int orderId;// 数据库订单ID
    public long orderSn;//订单号
    public int scheduleId;//日程ID:日程课程取消
    public int storeId;//店铺ID
    public String appointmentName;//约教练名字
    /**
     * Goods count and price are kept as strings while the amount fields below are ints, so callers
     * must parse these two before doing arithmetic.
     */
    public String goodsNum;//商品数量
    public String goodsPrice;//商品价格
    public String goodsName;//商品名
    public String goodsSpec;//用户拥有各种类型商品的规格
    public String goodsClass;//商品分类
    public String goodsImg;//商品图片
    public int userId;//用户ID
    public String refundReason;//拒绝退单原因
    public String refundTime;//退单时间（商铺操作时间）
    public String storeName;//商铺名
    public long startTime;//开始时间
    public long payTime;//用户支付时间
    public long expireTime;//过期时间
    public int goodsType;//商品类型：0代金券1限免课程2优惠卷10球球包
    public int orderStatus;//订单状态:1创建订单，等待支付2支付完成，等待接单3完结，等待评论4完成，订单终结5已取消6已过期7-取消订单并且退款，退单待处理8-商铺同意退单，待处理
    public boolean isStopCountdown;//是否停止倒计时
    public int surplusTime;//剩余时间，用于计算订单结束按钮是否显示
    public int goodsNumLeft;//剩余商品多少规格


    public int orderAppointmentId;//预约id（去评论）
    public int isOvertime;// 是否是过期订单


    public int payMoney;//付款金额
    public int orderMoney;//订单基本金额
    public int deductionType;//抵扣类型：1优惠券2球球币
    public int deductionMoney;//抵扣金额
    public int payType;//支付类型
    public long createTime;//订单创建时间
    public int transactionType;//用户交易类型（购买场馆,购买商品、场馆预订、场馆取消、商品取消）
    public long orderTransactSn;//交易订单号(取消订单时传递)
    public int orderSource;//订单来源：1App2微信3座位下单
    public int closeSign;//关闭标志（0正常1可显示，用户已操作要关闭的记录）

    /**
     * Both store lists hold StoreDetailBean items, are null until assigned, and print through the
     * list's and each item's own toString.
     */
    public ArrayList<StoreDetailBean> spStoreInfo;
    public ArrayList<StoreDetailBean> storeListInfo;

    /**
     * Each field adds name=value followed by a newline and a comma, and the last character is then
     * cut, so a bean whose only field is id=3 would give OrderBean[id=3 and a newline]. A field
     * whose read throws is left out, and the field order is whatever getFields returns, which is
     * not guaranteed.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }
}
