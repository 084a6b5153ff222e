// Stand-in for Android-PickerView (com.bigkoo.pickerview): wheels for the year, month, day, hour, minute and second
// fields the type turns on; confirming reports the chosen time, its date kept within the range given (the hour,
// minute and second stay as picked).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mStart, mEnd, mTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        // With no range given, the years here run from 100 years before now to 100 years after it;
        // the library's default range is 1900 to 2100.
        mStart = options.startDate != null ? options.startDate : range(-100);
        mEnd = options.endDate != null ? options.endDate : range(100);
        mTime = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        clamp(mTime);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            final int field = i;
            NumberPicker wheel = addWheel();
            wheel.setFormatter(value -> value + LABELS[field]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = mTime.get(Calendar.DAY_OF_MONTH);
                if (field < 2) mTime.set(Calendar.DAY_OF_MONTH, 1);
                mTime.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                if (field < 2) {
                    mTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    updateDays();
                }
            });
            mPickers[i] = wheel;
        }
        setRange(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        updateDays();
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] != null) mPickers[i].setValue(mTime.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private static Calendar range(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private void setRange(int i, int min, int max) {
        if (mPickers[i] == null) return;
        mPickers[i].setMinValue(min);
        mPickers[i].setMaxValue(max);
        mPickers[i].setWrapSelectorWheel(false);
    }

    private void updateDays() {
        setRange(2, 1, mTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (mPickers[2] != null) mPickers[2].setValue(mTime.get(Calendar.DAY_OF_MONTH));
    }

    private void clamp(Calendar c) {
        Calendar bound = day(c) < day(mStart) ? mStart : day(c) > day(mEnd) ? mEnd : null;
        if (bound != null) c.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar result = (Calendar) mTime.clone();
        clamp(result);
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(result.getTime(), v);
    }
}
