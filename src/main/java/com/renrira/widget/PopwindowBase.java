/*
 * Construction needs an Activity context: the context is cast to Activity, and that Activity's
 * window callback is replaced by a BuryWindowCallBackKt built with this popup as its BuryCaller.
 * Of the three BuryCaller hooks, preBuryCall does nothing, postBuryCall stamps the data before it
 * is stored, and onBuryCall passes each finished record to SaveLogUtil.
 */
package com.renrira.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.privilor.sdk.BuryData;
import com.privilor.sdk.BuryWindowCallBackKt;
import com.privilor.sdk.RecyclerData;
import com.privilor.sdk.intf.BuryCaller;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.SaveLogUtil;

import java.util.ArrayList;

/**
 * 弹窗基类：接管所在 Activity 的窗口回调以自动埋点，埋点数据的 contextName 取所在 Activity 的类名。
 */
public class PopwindowBase extends PopupWindow implements BuryCaller {


    private BuryWindowCallBackKt buryKt;
    private Context mContext;

    public PopwindowBase(Context context) {
        super(context);
        setAttachedInDecor(true);
        this.mContext = context;

        // Any context that is not an Activity throws ClassCastException here; whatever callback
        // the window had before is replaced.
        buryKt = new BuryWindowCallBackKt(((Activity) context).getWindow(), (Activity) context, this);
        ((Activity) context).getWindow().setCallback(buryKt);

    }


    @Override
    public void setAttachedInDecor(boolean enabled) {
        super.setAttachedInDecor(enabled);

    }

    @Override
    public void preBuryCall(int target, RecyclerData<ArrayList<View>> trackView) {

    }

    /**
     * 在这里拦截处理数据组装
     */
    @Override
    public BuryData postBuryCall(int target, RecyclerData<ArrayList<View>> trackView, BuryData parentData) {
        // Looks up the Activity from the stored context on each call and overwrites contextName on
        // the given parentData, returning the same object.
        parentData.contextName = PublicFunction.getActivityByContext(mContext).getComponentName().getClassName();
        return parentData;
    }

    @Override
    public void onBuryCall(BuryData buryData) {

        // Each finished record goes to the shared SaveLogUtil instance as an analysis log entry.
        SaveLogUtil.getInstance().insertAnalyseLog(buryData);

    }


}
