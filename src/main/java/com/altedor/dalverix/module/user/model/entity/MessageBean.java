/*
 * Holds a notice time and a list of notice entries; neither class implements Serializable or
 * overrides toString.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.util.List;

public class MessageBean {
    /**
     * notice_data : []
     */

    public String notice_time;
    public List<NoticeData> notice_data;

    /**
     * A static nested class, so entries can be created without a MessageBean instance. Every
     * field, even id, state and is_read, is a String, so comparisons need equals rather than ==.
     */
    public static class NoticeData{

        /**
         * id: 5,
         * title: 公告标题,
         * content: 内容,
         * admin_user_id: 2,
         * notice_time: 2017-08-07 11:28:52,
         * update_time: 2017-08-07 11:28:52,
         * create_time: 2017-08-07 11:28:52,
         * state: 1,
         * link:
         * is_read:
         * fli_ls:
         * platform: 1:用户端2:营养师3:教练员
         * image:
         */

        public String id;
        public String title;
        public String content;
        public String admin_user_id;
        public String notice_time;
        public String update_time;
        public String create_time;
        public String state;
        public String link;
        public String is_read;
        public String fli_ls;
        public String platform;
        public String image;
    }
}
