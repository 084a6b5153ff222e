// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    /**
     * Unset button texts read "Cancel" and "OK" here; the library falls back to its own string
     * resources.
     */
    public String textContentCancel = "Cancel", textContentConfirm = "OK";
    public int textColorCancel = 0xFF999999, textColorConfirm = 0xFF333333, bgColorTitle = 0xFFF5F5F5;
    public boolean cancelable = true;
    public boolean[] cyclic = new boolean[3];
    public int[] options = new int[3];
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
}
