package com.privilor.sdk.intf;

import android.view.View;

import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;

import java.util.ArrayList;

/**
 * 埋点接口类
 */
public interface BuryCaller {
    /**
     * 可见性条目被检测时 预调用此方法 [ 这里有个问题：如果 传出的是引用对象 我不加锁怎么实现线程安全 ]
     * @param position
     * @param holder
     */
    void preBuryCall(int position, RecyclerData<ArrayList<View>> holder);

    /**
     * 可见性条目被检测之后 前拦截 此方法 [ 这里有个问题：如果 传出的是引用对象 我不加锁怎么实现线程安全 ]
     * @param position
     * @param holder
     */
    BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> holder, BuryData bindData);

    /**
     * 可见性条目被检测到 并且无异常被捕获且无停滞等
     * @param bindData
     */
    void onBuryCall(BuryData bindData);
}
