/*
 * Serializable holder of one new-follower notice with the follow relation and read flag; clone
 * copies every field, and each field is a primitive or a String.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A new follower, in the message centre. */
public class MessageFollow implements Serializable, Cloneable {
    public int id;
    public String head_img;
    public String nickname;
    public String current_time;
    public int user_id;
    public int follow_id;
    public int follow_status;
    public int read_status;

    @Override
    public MessageFollow clone() {
        try {
            return (MessageFollow) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
