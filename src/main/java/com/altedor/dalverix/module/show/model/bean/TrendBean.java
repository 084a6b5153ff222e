package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A post in the trend lists; cover holds ";"-separated picture URLs. */
public class TrendBean implements Serializable {
    public int id;
    public String cover;
    public String content;
    public String comm_title;
    public UserInfo user_info;
    public int favor_id;
    /** 1 liked, 2 not. */
    public int favor_status;
    public int favor_start;
    public int favor_real;
    public int conversation_id;

    public int getFavorNumber() {
        return favor_start + favor_real;
    }
}
