package com.altedor.dalverix.module.show.model.bean;

import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;

/** A community topic in lists (same fields as the topic detail). */
public class ThemeBean extends TopicDetailBean {
}
