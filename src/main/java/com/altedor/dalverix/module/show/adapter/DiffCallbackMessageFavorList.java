/*
 * Compares two snapshots of MessageFavor lists for DiffUtil so that only changed rows are rebound.
 * The constructor copies each list into a new list of clone() results, and sizes, matching and
 * payloads are all computed from those copies. Items match by id, and a matched pair differs only
 * when read_status differs. That change is reported as a Bundle holding the new read_status.
 */
package com.altedor.dalverix.module.show.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.show.model.bean.MessageFavor;

import java.util.ArrayList;
import java.util.List;

public class DiffCallbackMessageFavorList extends DiffUtil.Callback{
    private List<MessageFavor> mOldList = null;
    private List<MessageFavor> mNewList = null;
    public DiffCallbackMessageFavorList(List<MessageFavor> oldList, List<MessageFavor> newList) {
        mOldList = new ArrayList<>();
        mNewList = new ArrayList<>();
        // Iterating a null oldList or newList throws NullPointerException. Copies keep the order
        // of the given lists, so the positions are the same.
        for (MessageFavor item : oldList) {
            mOldList.add(item.clone());
        }
        for (MessageFavor item : newList) {
            mNewList.add(item.clone());
        }

    }

    @Override
    public int getOldListSize() {
        // The constructor always assigns both lists, so this returns the size of the cloned old
        // list.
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
        MessageFavor old_item = mOldList.get(oldItemPosition);
        MessageFavor new_item = mNewList.get(newItemPosition);

        // Other fields are ignored. For example, two items with equal ids whose read_status is the
        // same count as unchanged.
        if(old_item.read_status != new_item.read_status){
            return false;
        }
        return true;
    }

    public static final String key_favor_status = "key_favor_status";

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        MessageFavor old_item = mOldList.get(oldItemPosition);
        MessageFavor new_item = mNewList.get(newItemPosition);

        Bundle bundle = new Bundle();
        if(old_item.read_status != new_item.read_status){
            // The new read_status is stored under key_favor_status; an unchanged pair leaves the
            // Bundle empty, so null is returned.
            bundle.putInt(key_favor_status , new_item.read_status);
        }
        if(bundle.size() == 0)
            return null;
        return bundle;
    }
}
