/*
 * Serializable holder of one fan and the follow relation toward them; clone copies every field,
 * and each field is a primitive or a String.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A fan of the viewed user. */
public class FollowedFavorBean implements Serializable, Cloneable {
    public int id;
    public String nickname;
    public String head_img;
    public int user_id;
    public int followId;
    public int followStatus;

    @Override
    public FollowedFavorBean clone() {
        try {
            return (FollowedFavorBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
