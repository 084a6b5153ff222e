/*
 * Hands a non-null BuryData to an implementation that fills in its values.
 */
package com.privilor.sdk.intf;

import android.support.annotation.NonNull;

import com.privilor.sdk.BuryData;

public interface BuryDataGetter {
    /**
     * getter方法获取BuryData对象
     * 并在此赋值
     */
    void invokeBuryData(@NonNull BuryData data);
}
