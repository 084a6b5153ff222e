// Stand-in for Android-PickerView (com.bigkoo.pickerview): up to three wheels of options, each showing one list;
// confirming reports the index chosen on each wheel.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] mPickers = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setSelectOptions(int option1, int option2) {
        mOptions.options[0] = option1;
        mOptions.options[1] = option2;
        applySelection();
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mWheels.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            mPickers[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) continue;
            String[] values = new String[lists[i].size()];
            // Items are shown by String.valueOf here; the library shows getPickerViewText() for
            // items that implement its IPickerViewData.
            for (int j = 0; j < values.length; j++) values[j] = String.valueOf(lists[i].get(j));
            NumberPicker wheel = addWheel();
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setWrapSelectorWheel(mOptions.cyclic[i]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (mOptions.optionsSelectChangeListener != null) {
                    mOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected(0), selected(1), selected(2));
                }
            });
            mPickers[i] = wheel;
        }
        applySelection();
    }

    private void applySelection() {
        for (int i = 0; i < 3; i++) {
            NumberPicker p = mPickers[i];
            if (p != null) p.setValue(Math.max(0, Math.min(p.getMaxValue(), mOptions.options[i])));
        }
    }

    private int selected(int i) {
        return mPickers[i] == null ? 0 : mPickers[i].getValue();
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), v);
        }
    }
}
