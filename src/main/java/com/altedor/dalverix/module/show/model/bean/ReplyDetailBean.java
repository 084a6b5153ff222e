package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;
import java.util.List;

/** A comment (comment_info) with a page of its replies. */
public class ReplyDetailBean implements Serializable {
    public CommentBean comment_info;
    public List<ReplyBean> list;
    public int total;
}
