package com.altedor.dalverix.module.home.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.altedor.dalverix.module.home.model.entity.FindBean;

import java.util.List;

/**
 * Supplies DiffUtil with old and new GroupClass lists so a team list can be updated in place. Rows
 * match by id and count as changed only when reservationState differs. A changed row gets a Bundle
 * payload that carries the new state under KEY_State.
 */
public class DiffCallbackTeamList extends DiffUtil.Callback {

    public static final String KEY_State = "KEY_State";

    private final List<FindBean.GroupClass> mOldList;
    private final List<FindBean.GroupClass> mNewList;

    public DiffCallbackTeamList(List<FindBean.GroupClass> mOldList, List<FindBean.GroupClass> mNewList) {
        this.mOldList = mOldList;
        this.mNewList = mNewList;

    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing against null reports every row as inserted or
        // removed.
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
        // Only reservationState is compared, so changes to any other field are not reported as a
        // content change.
        FindBean.GroupClass oldItem = mOldList.get(oldItemPosition);
        FindBean.GroupClass newItem = mNewList.get(newItemPosition);
        //只比较预约状态
        return oldItem.reservationState ==  newItem.reservationState;

    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        //手动配置payload
        FindBean.GroupClass oldItem = mOldList.get(oldItemPosition);
        FindBean.GroupClass newItem = mNewList.get(newItemPosition);
        Bundle bundle = new Bundle();
        // DiffUtil asks for a payload only after areContentsTheSame returns false, which here
        // means the state differs, so the bundle gets filled. The null return covers any other
        // call.
        if (oldItem.reservationState !=  newItem.reservationState) {
            bundle.putInt(KEY_State,newItem.reservationState);
        }
        if (bundle.size() == 0) return null;
        return bundle;
    }
}
