/*
 * Base activity that records each lifecycle step through a BuryWindowCallBackKt built in onCreate.
 * Once attached to its window, it installs that object as the window callback. The three
 * BuryCaller hooks do nothing here, and postBuryCall returns its data unchanged, so subclasses
 * override whichever hooks they need.
 */
package com.privilor.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privilor.sdk.intf.BuryCaller;

import java.util.ArrayList;

public class BuryActivity extends AppCompatActivity implements BuryCaller {

    private BuryWindowCallBackKt buryKt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built right after super.onCreate, because every later lifecycle method calls buryKt and
        // would throw NullPointerException without it.
        buryKt = new BuryWindowCallBackKt(getWindow(), this, this);
        buryKt.buryEvent(this,"onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        buryKt.buryEvent(this,"onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        buryKt.buryEvent(this,"onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        buryKt.buryEvent(this,"onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        buryKt.buryEvent(this,"onDestroy");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From here on, the window delivers its callbacks to buryKt rather than to the callback it
        // held before.
        getWindow().setCallback(buryKt);
    }

    @Override
    public void preBuryCall(int event, RecyclerData<ArrayList<View>> tempList) {

    }

    @Override
    public BuryData postBuryCall(int event, RecyclerData<ArrayList<View>> tempList, BuryData buryData) {
        // Default passes the given data through unchanged.
        return buryData;
    }

    @Override
    public void onBuryCall(BuryData buryData) {

    }
}
