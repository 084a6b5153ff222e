/*
 * Serializable holder of a followed topic and its follow relation. The nested topic reports its
 * read and follow counts each as start plus real. Cloning the outer bean also clones the topic, so
 * the copy is two levels deep.
 */
package com.altedor.dalverix.module.show.model.bean;

import java.io.Serializable;

/** A followed topic (conversationInfo) and the follow relation. */
public class FollowedTopicBean implements Serializable, Cloneable {
    public int id;
    public int relationship_id;
    public int followId;
    public int type;
    public int followStatus;
    public ConversationInfo conversationInfo;

    public static class ConversationInfo implements Serializable, Cloneable {
        public int id;
        public String title;
        public String cover;
        public int read_start;
        public int read_real;
        public int follow_start;
        public int follow_real;

        /**
         * read_start 50 plus read_real 7 gives 57; getFollow adds follow_start and follow_real the
         * same way.
         */
        public int getRead() {
            return read_start + read_real;
        }

        public int getFollow() {
            return follow_start + follow_real;
        }

        @Override
        public ConversationInfo clone() throws CloneNotSupportedException {
            // Unlike the outer clone, this one passes CloneNotSupportedException on; it can't be
            // thrown here because the class implements Cloneable.
            return (ConversationInfo) super.clone();
        }
    }

    /** Copies the topic too, so counts changed on the copy leave the original alone. */
    @Override
    public FollowedTopicBean clone() {
        try {
            FollowedTopicBean copy = (FollowedTopicBean) super.clone();
            // A null topic stays null in the copy; otherwise the copy gets its own
            // ConversationInfo.
            if (conversationInfo != null) copy.conversationInfo = conversationInfo.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
