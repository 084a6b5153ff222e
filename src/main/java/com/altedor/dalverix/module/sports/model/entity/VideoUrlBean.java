/*
 * Describes one exercise video: names and description, image and video addresses, size as text,
 * length and rank, a delete flag and a sport flag, and its create and update times. toString lists
 * all of them by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class VideoUrlBean implements Serializable {

    /**
     * createTime : 1534928571000
     * delSign : 0
     * descText : 描述1
     * id : 1
     * imgGif :
     * imgPng :
     * name : 名称1
     * rankValue : 3
     * sportSign : 0
     * updateTime : 1534928578000
     * videoLength : 30
     * videoName : ​ 视频名称1
     * videoSize : 11MB
     * videoUrl :
     */

    public Long createTime;
    public int delSign;
    public String descText;
    public int id;
    public String imgGif;
    public String imgPng;
    public String name;
    public int rankValue;
    public int sportSign;
    public Long updateTime;
    /**
     * videoLength is a plain int, so a missing length reads as 0.
     */
    public int videoLength;
    public String videoName;
    public String videoSize;
    public String videoUrl;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] fields2 = this.getClass().getFields();
        String fieldString = "";
        for (Field field : fields2) {
            try {
                fieldString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName()
                + "["
                + (fields.length == 0 ? fieldString : fieldString.substring(0, fieldString.length() - 1))
                + "]";
    }
}
