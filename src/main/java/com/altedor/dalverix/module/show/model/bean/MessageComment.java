/*
 * Serializable holder of one comment notice: who wrote it and when, its text, the post it belongs
 * to, and delete and read flags. Every field is a primitive or a String, so the shallow clone
 * shares no mutable state.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A comment (pid 0) or reply on the user's post, in the message centre. */
public class MessageComment implements Serializable, Cloneable {
    public int id;
    public String head_img;
    public String nickname;
    public String current_time;
    public int pid;
    public String content;
    public String content_user_name;
    public String user_content;
    public String comm_pic;
    public int article_type;
    public String comm_title;
    public String article_content;
    public int user_id;
    /** 2 deleted. */
    public int del_status;
    public int cid;
    /** 1 unread, 2 read. */
    public int read_status;

    @Override
    public MessageComment clone() {
        try {
            // A copy lets read_status or del_status change on a new object while the original
            // keeps its values.
            return (MessageComment) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
