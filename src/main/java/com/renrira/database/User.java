/*
 * Room entity holding the signed-in user's profile, plan ids, streak counters and tokens as one
 * row keyed by id. Rank is embedded as extra columns of the same row. keepGoal, the disease list
 * and bmiInfo are ignored by Room and exist only in memory or in serialized copies. UserRepository
 * compares sex with the girl and boy codes here to judge whether the profile is complete, and the
 * helper methods turn raw flag fields into booleans.
 */
package com.renrira.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

@Entity
public class User implements Serializable {
    /**
     * id is the primary key, so a REPLACE insert with the same id overwrites the row, and update
     * and delete find the row by it.
     */
    @PrimaryKey
    //人员编码
    public String id;
    //用户id
    @ColumnInfo
    public String userId;
    //昵称
    @ColumnInfo
    public String nickname;
    //手机号
    @ColumnInfo
    public String mobile;
    @ColumnInfo
    public String weight;
    //头像
    @ColumnInfo
    public String headImg;
    //人脸识别图片
    @ColumnInfo
    public String faceImg;
    //0-未采集，1-无人脸，2-已采集，3-采集中
    @ColumnInfo
    public int faceSign;
    //最后采集人脸图片的时间
    @ColumnInfo
    public long faceCollectTime;
    // 生日
    @ColumnInfo
    public String birthday;
    //城市
    @ColumnInfo
    public String city;
    //省份
    @ColumnInfo
    public String province;
    //   性别（0-女，1-男）
    @ColumnInfo
    public String sex;
    //   BMI身高和体重参数
    @ColumnInfo
    public String descr;
    //年龄
    @ColumnInfo
    public int age;
    //体重
    @ColumnInfo
    public String desc_weight;
    //起始体重
    @ColumnInfo
    public String start_weight;
    //首次体重
    @ColumnInfo
    public String first_weight;
    //连续体重天数
    @ColumnInfo
    public String continuous_weight;
    //连续运动天数
    @ColumnInfo
    public String continuous_sport_days;
    //连续饮食天数
    @ColumnInfo
    public String continuous_food_days;
    //总运动消耗能量
    @ColumnInfo
    public String total_out_calory;
    //信用分数
    @ColumnInfo
    public String creditScore;
    //计划——运动计划id "
    @ColumnInfo
    public int planTypeId;
    //计划——健身类型id
    @ColumnInfo
    public int planBodyTypeId;
    //计划——体质等级id
    @ColumnInfo
    public int planRankId;
    @ColumnInfo
    public String planMedicalId;
    //  创建时间
    @ColumnInfo
    public String createTime;
    //  更新时间
    @ColumnInfo
    public String updateTime;

    //冗余字段，版本，用于最新版本优先存储
    @ColumnInfo
    public int v;
    //是否曾经体验过健身行业
    @ColumnInfo
    public int gymExperience;
    @ColumnInfo
    public int monthlyCard;
    //用户登录次数
    @ColumnInfo
    public int loginTimes;

    //  标准体重
    @ColumnInfo
    public String scale_name;
    @ColumnInfo
    public String scale_descr;
    //  摇一摇系统余额
    @ColumnInfo
    public String shake_name;
    @ColumnInfo
    public String shake_descr;
    // 是否屏蔽好友 "1"屏蔽
    @ColumnInfo
    public String is_shield;
    @Deprecated
    @ColumnInfo
    public String head_img;
    @ColumnInfo
    public String invited_code;
    //session Token
    @ColumnInfo
    public String sessToken;
    //unique登录token
    @ColumnInfo
    public String uniqueToken;
    //是否新手 - 总体验次数为0的用户为新手
    @ColumnInfo
    public int noviceSign;
    //是否提醒 0-否，1-是
    @ColumnInfo
    public int alertSign;
    //总体验次数
    @ColumnInfo
    public int count;
    @ColumnInfo
    public String payPassword;
    @ColumnInfo
    public String platform;
    /**
     * Room flattens Rank's fields into columns of this row. A null rank saves those columns as
     * null.
     */
    @Embedded
    public Rank rank;
    /**
     * Ignored fields are not persisted, so keepGoal, disease and bmiInfo are null on a User read
     * from the database until set.
     */
    @Ignore
    public KeepGoal keepGoal;
    //    用户BMI
    @ColumnInfo
    public String bmi;
    //身高
    @ColumnInfo
    public String bodyHigh;
    // 身体状态（0 普通 1 孕妇
    @ColumnInfo
    public String vocation;
    // 运动目标
    @ColumnInfo
    public String sportGoal;

    @Ignore
    public List<Disease> disease;

    @Ignore
    public BmiInfo bmiInfo;

    public User() {
    }


    /**
     * UserRepository.isHaveUserInfo counts a profile as complete only when sex equals one of these
     * codes.
     */
    public static String girl = "0";
    public static String boy = "1";


    /**
     * payPassword is read as a flag: only the exact string "1" yields true, while null, empty or
     * any other text yields false.
     */
    public boolean hasPayPassword() {
        return !TextUtils.isEmpty(payPassword) && "1".equals(payPassword);
    }

    /**
     * Only faceSign 2 counts as collected; 0, 1 and 3 return false.
     */
    public boolean isFaceCollect() {
        return faceSign == 2;
    }

    @Override
    public String toString() {
        // getFields includes the public static girl and boy, so they appear in the output. rank
        // prints through Rank's own toString.
        Field[] fields = this.getClass().getFields();
        String str = "";
        for (Field field : this.getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        str = fields.length == 0 ? str : str.substring(0, str.length() - 1);

        return this.getClass().getSimpleName() + "[" + str + "]";
    }


    /**
     * As a non-static inner class, each BmiInfo holds its enclosing User, and serializing it
     * serializes that User too.
     */
    public class BmiInfo implements Serializable {

        public String title;
        public String content;

    }
}
