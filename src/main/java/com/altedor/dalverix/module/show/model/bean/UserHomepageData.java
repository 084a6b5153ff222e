/*
 * Serializable holder of one user's homepage, with sport totals in the nested SportInfo; the code
 * adds no logic of its own.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A user's homepage: profile, follow counts and sport totals (sportLength in seconds). */
public class UserHomepageData implements Serializable {
    public String nickname;
    public String head_img;
    public int followId;
    public int followStatus;
    public int followCount;
    public int dynamicCount;
    public int fansCount;
    public int user_days;
    public SportInfo sportInfo;

    public static class SportInfo implements Serializable {
        /**
         * E.g. 5400 means 90 minutes.
         */
        public int sportLength;
        public int sportNum;
        public int groupNum;
        public int trainNum;
    }
}
