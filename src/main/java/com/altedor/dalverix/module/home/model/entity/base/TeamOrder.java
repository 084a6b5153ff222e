/*
 * Holds one group-class order as received for display: order number, store, course, group and
 * classroom ids, status, paid amount, texts for the order page and several long timestamps.
 * getDepositDuration derives a minute count from startTime and endTime. toString prints every
 * public field by reflection, and on a subclass instance it also includes that subclass's fields.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public class TeamOrder implements Serializable {
    public int id;
    public int userId;
    //订单号
    public long orderSn;
    //门店id
    public int storeId;
    //课程id
    public int trainCourseId;
    //课程拼团id
    public int groupId;
    public int classroomId;
    //上课时间
    public String time;
    //开始时间
    public long startTime;
    //订单创建时间
    public long createTime;

    //订单状态
    public int status;
    public String classDetail;
    //支付金额
    public int payMoney;

    public String name;
    //门店名称
    public String storeName;
    //地址
    public String detailedAddress;
    //教练
    public String coachName;
    public long beginTime;

    //结束时间
    public long endTime;
    //进度
    public String progress;
    //使用规则
    public String useRule;
    //注意事项
    public String useAttation;
    //预约时间
    public String appointmentTime;

    //上课房间
    public String room;
    public String timeFinish;

    public String signBeginTime;

    //标题
    public String title;

    //分享内容
    public String sharedContent;

    public String address;

    public String groupIntroUrl;


    // 结束与开始之间的分钟数
    public String getDepositDuration() {
        // Long division truncates toward zero: a start of 0 and an end of 5,400,000 give "90", a
        // gap of 119,999 gives "1", and an end earlier than the start yields a negative count.
        return "" + (endTime - startTime) / 60000;
    }

    /**
     * Field order in the output follows getFields, which guarantees no order.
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
