/*
 * Compares two snapshots of MessageFollow lists for DiffUtil. The constructor copies each list
 * into a new list of clone() results, which all callbacks then read. Items match by id, and a
 * matched pair counts as changed when follow_status or read_status differs. getChangePayload
 * reports each changed field separately in one Bundle, so a bind can update just the parts that
 * changed.
 */
package com.altedor.dalverix.module.show.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.show.model.bean.MessageFollow;

import java.util.ArrayList;
import java.util.List;

public class DiffCallbackMessageFollowList extends DiffUtil.Callback {
    private List<MessageFollow> mOldList = null;
    private List<MessageFollow> mNewList = null;
    public DiffCallbackMessageFollowList(List<MessageFollow> oldList, List<MessageFollow> newList) {
        mOldList = new ArrayList<>();
        mNewList = new ArrayList<>();
        // Iterating a null oldList or newList throws NullPointerException; copies keep the given
        // order, so positions are the same.
        for (MessageFollow item : oldList) {
            mOldList.add(item.clone());
        }
        for (MessageFollow item : newList) {
            mNewList.add(item.clone());
        }

    }

    @Override
    public int getOldListSize() {
        return mOldList!=null ? mOldList.size() : 0 ;
    }

    @Override
    public int getNewListSize() {
        return mNewList!=null ? mNewList.size() : 0 ;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.get(oldItemPosition).id == (mNewList.get(newItemPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MessageFollow old_item = mOldList.get(oldItemPosition);
        MessageFollow new_item = mNewList.get(newItemPosition);
        // Either field alone is enough to mark the pair changed; follow_status is checked first,
        // and read_status only when follow_status matches.
        if(old_item.follow_status != new_item.follow_status){
            return false;
        }

        if(old_item.read_status != new_item.read_status){
            return false;
        }
        return true;
    }

    /**
     * key_favor_status carries follow_status and key_read_status carries read_status.
     */
    public static final String key_favor_status = "key_favor_status";
    public static final String key_read_status = "key_read_status";

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        MessageFollow old_item = mOldList.get(oldItemPosition);
        MessageFollow new_item = mNewList.get(newItemPosition);

        Bundle bundle = new Bundle();
        // Each differing field adds its own key. For example, follow_status going from 0 to 1 with
        // read_status equal gives a Bundle holding only key_favor_status = 1.
        if(old_item.follow_status != new_item.follow_status){
            bundle.putInt(key_favor_status , new_item.follow_status);
        }
        if(old_item.read_status != new_item.read_status){
            bundle.putInt(key_read_status , new_item.read_status);
        }
        // With neither field changed the Bundle is empty and null is returned, so there is no
        // partial payload.
        if(bundle.size() == 0)
            return null;
        return bundle;
    }
}
