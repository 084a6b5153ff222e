/*
 * Plain serializable holder of one topic article; it adds no behaviour and keeps the favor counts
 * separate.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** An article of a topic. */
public class ArticleBean implements Serializable {
    public int id;
    public String cover;
    public String title;
    public int favor_start;
    public int favor_real;
    public int favor_id;
    public int favor_status;
}
