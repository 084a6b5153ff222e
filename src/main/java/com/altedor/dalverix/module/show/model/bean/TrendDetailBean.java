/*
 * Serializable holder of a post or article with author, topic, likes, reads and follow state; each
 * displayed count is the stored start value plus the real one.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A post or article with its author, likes and follow state. */
public class TrendDetailBean implements Serializable {
    public int id;
    public int conversation_id;
    public int create_user_id;
    public int article_type;
    public int relation_page_id;
    public String title;
    public String content;
    public String comm_title;
    public String cover;
    public String h5_content;
    public String current_time;
    public UserInfo user_info;
    public int favor_id;
    public int favor_status;
    public int favor_start;
    public int favor_real;
    public int read_start;
    public int read_real;
    public int follow_id;
    public int follow_status;

    public int getFavorNumber() {
        return favor_start + favor_real;
    }

    public int getReadNumber() {
        // E.g. read_start 200 and read_real 15 give 215; getFavorNumber adds favor_start and
        // favor_real the same way.
        return read_start + read_real;
    }
}
