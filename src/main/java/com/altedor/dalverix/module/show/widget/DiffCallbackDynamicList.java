/*
 * Gives DiffUtil a comparison between two snapshots of DynamicBean lists, so a RecyclerView
 * redraws only rows whose favor status changed. The constructor keeps the clone() result of each
 * element, so later edits to the caller's beans do not change what is compared. Rows are matched
 * by id, a matched row counts as unchanged when favor_status is equal, and otherwise
 * getChangePayload hands over a Bundle holding the new status.
 */
package com.altedor.dalverix.module.show.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.show.model.bean.DynamicBean;

import java.util.ArrayList;
import java.util.List;

public class DiffCallbackDynamicList extends DiffUtil.Callback{

    /**
     * Bundle key under which getChangePayload stores the new favor_status int; the adapter that
     * reads the payload must look it up with this same key.
     */
    public static final String key_favor_status = "key_favor_status";//点赞状态
    private List<DynamicBean> mOldList = null;
    private List<DynamicBean> mNewList = null;


    /**
     * Either argument being null makes its for-each loop throw a NullPointerException.
     */
    public DiffCallbackDynamicList(List<DynamicBean> oldList, List<DynamicBean> newList) {
        mOldList = new ArrayList<>();
        mNewList = new ArrayList<>();
        for (DynamicBean temp : oldList) {
            mOldList.add(temp.clone());
        }
        for (DynamicBean temp : newList) {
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
        DynamicBean oldBean = mOldList.get(oldItemPosition);
        DynamicBean newBean = mNewList.get(newItemPosition);
        // Only favor_status is compared, so a change in any other field of a matched row is not
        // reported as a content change.
        return oldBean.favor_status == newBean.favor_status;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DynamicBean oldBean = mOldList.get(oldItemPosition);
        DynamicBean newBean = mNewList.get(newItemPosition);
        Bundle diffBundle = new Bundle();
        // Example: old favor_status 0 and new 1 give a Bundle with key_favor_status = 1.
        if (oldBean.favor_status != newBean.favor_status) {
            diffBundle.putInt(key_favor_status, newBean.favor_status);
        }

        // An empty Bundle is turned into null, which DiffUtil takes as "no partial payload" and so
        // the row is rebound in full.
        if (diffBundle.size() == 0) {
            return null;
        }
        return diffBundle;
    }
}
