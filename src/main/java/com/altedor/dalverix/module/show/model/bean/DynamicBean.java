/*
 * Serializable holder of one feed item with its author. getFavor reports likes as the stored start
 * count plus the real count, and clone gives a shallow copy.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A followed user's post (article_type 2) or article. */
public class DynamicBean implements Serializable, Cloneable {
    public int id;
    public int article_type;
    public String title;
    public String content;
    public String comm_title;
    public String h5_content;
    public String cover;
    public int effective_count;
    public String current_time;
    public UserInfo user_info;
    public int create_user_id;
    public int conversation_id;
    public int favor_id;
    public int favor_status;
    public int favor_start;
    public int favor_real;

    public int getFavor() {
        // E.g. favor_start 100 and favor_real 3 show 103.
        return favor_start + favor_real;
    }

    @Override
    public DynamicBean clone() {
        try {
            // The copy is shallow, so user_info stays shared and a change to it through one object
            // shows in both.
            return (DynamicBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
