/*
 * Holds shared constants: signing values, preference key names, a contact number, paging defaults
 * and a nested set of fixed sample ids and URLs.
 */
package com.renrira.utils;

public class Constants {

    /**
     * These two are not final, so any code can reassign them at runtime, and every later reader
     * sees the new value.
     */
    public static String SECRET = "YOUR_SECRET";
    public static String SIGN_KEY = "YOUR_SIGN_KEY";
    // 再次登陆时间，30分钟（ms）
    public static final int SESSION_REFRESH_TIMEOUT = 30 * 60 * 1000;

    /**
     * Key names rather than values, used to look up stored flags.
     */
    public static final String IS_FIRST = "is_first_in";// 第一次进入应用标志位
    public static final String IS_ADVERT_LOAD = "is_advert_load"; //广告是否出现标志位
    public static final String RMB = "¥";
    public static final String TEL_NUM = "000-00000000";// 电话号码
    public static final String APP_NAME = "gym";

    public static final String APK_UPDATE_DIR = "apk_update_dir";
    public static final String FIRST_LOGIN_PREF = "first_pref";// 第一次进入应用标志的前缀

    /**
     * Fixed ids, phone numbers and statuses kept apart from the main constants.
     */
    public static class TempConstant {

        public static final String denatution_order_ID = "1";
        public static final String denatution_order_sport_ID = "3";
        public static final String denatution_order_eat_ID = "14";
        public static final String user_id_homepage = "3245443";

        public static final String denatution_moclie = "13000000001";
        public static final String denatution_moclie2 = "13000000002";

        public static final String userID = "239650";
        public static final String topicId = "1";
        public static final int service_status = 3;
        public static final int service_status_item = 2;
        public static final int monthlyCard = 0;
        /**
         * A single comma-separated string of nine image URLs. Callers must split it on commas to
         * get a list.
         */
        public static final String picTemp = "http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png,http://images.example/DEV/png/sample.png";

    }

    /**
     * Starting value for paged requests, together with the page size of ten items.
     */
    public static final String PAGE_DEFAULT_LAST_ID = "0";

    public static final int PAGE_SIZE = 10;
}
