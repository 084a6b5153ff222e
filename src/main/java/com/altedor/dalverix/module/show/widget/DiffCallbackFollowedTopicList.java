/*
 * Gives DiffUtil a comparison between two snapshots of FollowedTopicBean lists, so a RecyclerView
 * redraws only topics whose follow status changed. The constructor copies each element through
 * clone(), keeping the snapshot apart from the caller's beans. Topics are paired by id, a pair
 * whose followStatus is equal is left alone, and a pair whose followStatus differs produces a
 * Bundle with the new value for the adapter to apply as a partial update.
 */
package com.altedor.dalverix.module.show.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.show.model.bean.FollowedTopicBean;

import java.util.ArrayList;
import java.util.List;

public class DiffCallbackFollowedTopicList extends DiffUtil.Callback{

    /**
     * Payload key for the new followStatus, despite its favor name; the adapter must read it with
     * this exact string.
     */
    public static final String key_favor_status = "key_favor_status";//点赞状态
    private List<FollowedTopicBean> mOldList = null;
    private List<FollowedTopicBean> mNewList = null;


    /**
     * Passing null for either list throws a NullPointerException in the for-each loop.
     */
    public DiffCallbackFollowedTopicList(List<FollowedTopicBean> oldList, List<FollowedTopicBean> newList) {
        mOldList = new ArrayList<>();
        mNewList = new ArrayList<>();
        for (FollowedTopicBean temp : oldList) {
            mOldList.add(temp.clone());
        }
        for (FollowedTopicBean temp : newList) {
            mNewList.add(temp.clone());
        }
    }

    @Override
    public int getOldListSize() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.get(oldItemPosition).id == mNewList.get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FollowedTopicBean oldBean = mOldList.get(oldItemPosition);
        FollowedTopicBean newBean = mNewList.get(newItemPosition);
        // Only followStatus is compared; edits to other topic fields are not detected here.
        return oldBean.followStatus == newBean.followStatus;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        FollowedTopicBean oldBean = mOldList.get(oldItemPosition);
        FollowedTopicBean newBean = mNewList.get(newItemPosition);
        Bundle diffBundle = new Bundle();
        // Example: followStatus 1 in the old list and 0 in the new one puts key_favor_status = 0
        // into the Bundle.
        if (oldBean.followStatus != newBean.followStatus) {
            diffBundle.putInt(key_favor_status, newBean.followStatus);
        }

        // Null rather than an empty Bundle tells DiffUtil there is no partial payload, so the row
        // is bound again in full.
        if (diffBundle.size() == 0) {
            return null;
        }
        return diffBundle;
    }
}
