package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** Author or addressee of a post, comment or reply (user_info / target_user_info). */
public class UserInfo implements Serializable {
    public String head_img;
    public String nickname;
}
