/*
 * Serializable holder of one followed user with relationship, type and follow state; clone copies
 * every field, and each field is a primitive or a String.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A user the viewed user follows. */
public class FollowedUsersBean implements Serializable, Cloneable {
    public int id;
    public String nickname;
    public String head_img;
    public int relationship_id;
    public int followId;
    public int type;
    public int followStatus;

    @Override
    public FollowedUsersBean clone() {
        try {
            return (FollowedUsersBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
