// Stand-in for Android-PickerView (com.bigkoo.pickerview): told the time chosen when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
