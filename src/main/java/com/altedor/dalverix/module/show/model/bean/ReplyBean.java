/*
 * Serializable holder of one reply, giving both users' profiles and a readable toString.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A reply to a comment, from user_info to target_user_info. */
public class ReplyBean implements Serializable {
    public int id;
    public int user_id;
    public int target_user_id;
    public UserInfo user_info;
    public UserInfo target_user_info;
    public String current_time;
    public String content;
    public int article_type;

    @Override
    public String toString() {
        // user_info, target_user_info, current_time and article_type are left out, so replies that
        // differ only in those fields print the same.
        return "ReplyBean[id=" + id + ", user_id=" + user_id + ", target_user_id=" + target_user_id + ", content=" + content + "]";
    }
}
