package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;
import java.util.List;

/** A comment with its first replies (comment_info) and the number of all replies. */
public class CommentBean implements Serializable {
    public int id;
    public int article_id;
    public int conversation_id;
    public int user_id;
    public int article_type;
    public UserInfo user_info;
    public String current_time;
    public String content;
    public List<ReplyBean> comment_info;
    public int comment_total;
}
