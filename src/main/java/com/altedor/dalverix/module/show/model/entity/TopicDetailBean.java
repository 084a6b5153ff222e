/*
 * Holds one topic record as public fields, filled by whatever parses the topic data, and prints
 * every public field through reflection in toString.
 */
package com.altedor.dalverix.module.show.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;

public class TopicDetailBean implements Serializable {

    public int id;
    public String title;
    public String top_graph;
    public String introduce;
    public String cover;
    /**
     * Each counter has a start and a real part; the topic detail screen shows their sum, e.g.
     * read_start 100 plus read_real 23 is displayed from 123.
     */
    public int read_start;
    public int favor_start;
    public int comment_start;
    public int follow_start;
    public int read_real;
    public int favor_real;
    public int comment_real;
    public int follow_real;
    public String show_status;
    public String recommend_system_status;
    public String recommend_automatic_status;
    public String recommend_time;
    public String recommend_time_show;
    public int is_default;
    public String release_time;
    public String release_time_show;
    public int release_status;
    public int del_status;
    public String create_admin_id;
    public long create_time;
    public String create_time_show;
    public int follow_status;
    public int follow_id;


    @Override
    public String toString() {
        // getFields returns only public fields, inherited ones included; a field whose read throws
        // is skipped.
        Field[] fields = getClass().getFields();//获取字节码对象的属性对象数组
        Field[] field = getClass().getFields();
        String string = "";
        for (Field f : field) {
            try {
                string = string + f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Each entry ends in "\n,", so dropping the last character leaves "id=5\n,title=x\n"; with
        // no fields the empty string is kept unchanged.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? string : string.substring(0, string.length() - 1)) + "]";
    }

}
