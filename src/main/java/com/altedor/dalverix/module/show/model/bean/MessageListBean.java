/*
 * Serializable holder of one system message; clone copies every field, and each field is a
 * primitive or a String.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A system message; createTime in milliseconds, status 1 read. */
public class MessageListBean implements Serializable, Cloneable {
    public int id;
    public String title;
    public String content;
    /**
     * A long is needed because an int of milliseconds ends near 24.8 days.
     */
    public long createTime;
    public int status;

    @Override
    public MessageListBean clone() {
        try {
            return (MessageListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
