/*
 * Compares an old and a new list of training camps for DiffUtil, so a RecyclerView adapter can
 * apply only the updates that are needed. Rows match by id and count as changed only when
 * reservationState differs. A changed row gets a Bundle payload holding the new state under
 * KEY_State, so the adapter can rebind just that field.
 */
package com.altedor.dalverix.module.home.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.home.model.entity.FindBean;

import java.util.List;

public class DiffCallbackTrainingList extends DiffUtil.Callback
{
    /**
     * Bundle key for the partial bind; its value is the new reservationState as an int.
     */
    public static final String KEY_State = "KEY_State";

    private final List<FindBean.TrainingCamp> mOldList;
    private final List<FindBean.TrainingCamp> mNewList;

    public DiffCallbackTrainingList(List<FindBean.TrainingCamp> oldList, List<FindBean.TrainingCamp> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for a position in it.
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
        FindBean.TrainingCamp oldBean = mOldList.get(oldItemPosition);
        FindBean.TrainingCamp newBean = mNewList.get(newItemPosition);
        // Only reservationState is compared; changes to any other field leave the row as it is.
        return oldBean.reservationState == newBean.reservationState;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        FindBean.TrainingCamp oldBean = mOldList.get(oldItemPosition);
        FindBean.TrainingCamp newBean = mNewList.get(newItemPosition);

        Bundle bundle = new Bundle();
        if (oldBean.reservationState != newBean.reservationState) {
            bundle.putInt(KEY_State, newBean.reservationState);
        }

        // DiffUtil asks for a payload only for rows that match by id but differ in contents, so
        // the Bundle is normally filled; a null payload makes RecyclerView rebind the whole row.
        if (bundle.size() == 0) return null;

        return bundle;
    }
}
