/*
 * Lets DiffUtil compute the smallest update between two gym lists. Items are first paired by id,
 * and the shown fields of each pair are then compared to decide whether that row needs a rebind.
 */
package com.altedor.dalverix.module.home.widget;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.altedor.dalverix.module.home.model.entity.FindBean;

import java.util.List;

/** Diff for the gym lists: items match by id; name, distance, address and picture are the content. */
public class DiffCallbackStoreList extends DiffUtil.Callback {

    private final List<FindBean.Gym> mOldList;
    private final List<FindBean.Gym> mNewList;

    public DiffCallbackStoreList(List<FindBean.Gym> oldList, List<FindBean.Gym> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null gives only inserts or removals,
        // and the item callbacks are never asked about it.
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A matching id means the same gym, so DiffUtil moves or rebinds the row instead of
        // removing and re-inserting it.
        return mOldList.get(oldItemPosition).id == mNewList.get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FindBean.Gym oldItem = mOldList.get(oldItemPosition);
        FindBean.Gym newItem = mNewList.get(newItemPosition);
        // TextUtils.equals treats two nulls as equal; distance is compared exactly, so any change
        // in it rebinds the row.
        return TextUtils.equals(oldItem.storeName, newItem.storeName) && oldItem.distance == newItem.distance
                && TextUtils.equals(oldItem.detailedAddress, newItem.detailedAddress)
                && TextUtils.equals(oldItem.storeImage, newItem.storeImage);
    }
}
