/*
 * Serializable holder of one like notice: who liked, when, the post's cover, title and text, and
 * its delete and read flags. Every field is a primitive or a String, so the clone shares no
 * mutable state.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A like of the user's post, in the message centre. */
public class MessageFavor implements Serializable, Cloneable {
    public int id;
    public String head_img;
    public String nickname;
    public String current_time;
    public int article_type;
    public String cover;
    public String comm_title;
    public String content;
    public int user_id;
    public int del_status;
    public int cid;
    public int read_status;

    @Override
    public MessageFavor clone() {
        try {
            return (MessageFavor) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
