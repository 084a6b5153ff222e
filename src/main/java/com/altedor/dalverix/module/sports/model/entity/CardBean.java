/*
 * Describes a membership card: display text and prices are Strings, timestamps are longs, and
 * counters such as validDays, surplusDays, status and cardType are ints. Nothing here changes the
 * data; toString only reads every public field through reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CardBean implements Serializable{

    /**
     * id : 1
     * cardName : 智能私教
     * price : 触屏交互、体态反馈
     * subhead :
     * image : 1.0
     * status : 有效
     * createTime : 1516264907738
     * updateTime : 1516264907738
     * theTerm : 6
     * name :
     * oldPrice : 7800
     * cardPrice : 12
     * originalPrice : 12
     * privilege : 7800 (6个月)
     * cardPic : 1
     * cardCoverUrl : 12
     * validDays : 7800
     * cityId : 6
     * endTime : 12
     * startTime : 6
     * cityName :
     * surplusDays : 12
     * endTimeShow : 6
     * cardType : 6
     * userId : 1
     * days:12
     */

    public int id;
    public String cardName;
    public String price;
    public String subhead;
    public String image;
    /**
     * The timestamps are longs because values such as 1516264907738 are beyond the int range;
     * unset numeric fields read 0.
     */
    public long startTime;
    public long endTime;
    public long createTime;
    public long updateTime;
    public String theTerm;
    public String name;
    public String oldPrice;
    public String cardPrice;
    public String originalPrice;
    public String privilege;
    public String cardPic;
    public String cardCoverUrl;
    /**
     * detail has no entry in the sample above and stays null unless assigned.
     */
    public String detail;
    public int validDays;
    public int cityId;
    public int surplusDays;
    public String endTimeShow;
    public int cardType;
    public int status;
    public int userId;
    public int days;
    public int rankValue;
    public String cityName;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] declaredFields = this.getClass().getFields();
        String toString = "";
        for (Field field : declaredFields) {
            try {
                toString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }

        }
        // The String is rebuilt on each loop step, so the cost grows with the field count; the
        // result ends in a newline before the closing bracket.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
