/*
 * Bottom-sheet version of the same analytics counting as BaseBuryDialog: the window callback is
 * replaced by a BuryWindowCallBackKt that reports back here. postBuryCall tags each recorded event
 * with the host activity's class name, and onBuryCall saves it through SaveLogUtil.
 */
package com.altedor.dalverix.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.privilor.sdk.BuryData;
import com.privilor.sdk.BuryWindowCallBackKt;
import com.privilor.sdk.RecyclerData;
import com.privilor.sdk.intf.BuryCaller;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.SaveLogUtil;

import java.util.ArrayList;

/**
 * Describe:  回调数据埋点计数
 */
public class BuryBottomDialog extends BottomSheetDialog implements BuryCaller {
    private BuryWindowCallBackKt buryKt;//埋点计数

    public BuryBottomDialog(@NonNull Context context) {
        this(context,0);
    }

    public BuryBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Built with this sheet as both caller and listener, but inactive until onAttachedToWindow
        // installs it.
        buryKt = new BuryWindowCallBackKt(getWindow(), this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installed only on attach; until then the window keeps its own callback and nothing is
        // counted.
        getWindow().setCallback(buryKt);
    }

    /**
     * Does nothing before an event is built; all tagging happens in postBuryCall.
     */
    @Override
    public void preBuryCall(int type, RecyclerData<ArrayList<View>> bury) {

    }

    @Override
    public BuryData postBuryCall(int type, RecyclerData<ArrayList<View>> bury, BuryData data) {
        //将当前Activity传入
        data.contextName = PublicFunction.getActivityByContext(this.getContext()).getComponentName().getClassName();
        return data;
    }

    @Override
    public void onBuryCall(BuryData buryData) {
        //数据回调->存入数据库
        SaveLogUtil.getInstance().insertAnalyseLog(buryData);
    }
}
