/*
 * Lets the user pick a date range on a vertical calendar and returns it to the caller. start
 * launches the screen for result, the DayPickerView reports ranges through the
 * DatePickerController callbacks, and onDateRangeSelected keeps the first and last day. The
 * toolbar's confirm button checks that both ends exist, formats each into a value string and a
 * display string, and finishes with ResultCode.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.calendar.vertical.DatePickerController;
import com.renrira.widget.calendar.vertical.DayPickerView;
import com.renrira.widget.calendar.vertical.SimpleMonthAdapter;

import java.text.SimpleDateFormat;

public class DateVerticalSelectedActivity extends BaseActivity implements DatePickerController {

    /**
     * Request and result codes the caller matches in onActivityResult.
     */
    public static final int RequestCode = 0x100;
    public static final int ResultCode = 0x101;
    /**
     * Extra keys for the returned range: the first two hold yyyy-MM-dd values, the _show pair
     * holds short display text.
     */
    public static final String start_time = "extra_start_time";
    public static final String end_time = "extra_end_time";
    public static final String start_time_show = "extra_start_time_show";
    public static final String end_time_show = "extra_end_time_show";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DateVerticalSelectedActivity.class);
        activity.startActivityForResult(intent, RequestCode);
    }

    private DayPickerView dayPickerView;
    private SimpleMonthAdapter.CalendarDay calendarDayStart;
    private SimpleMonthAdapter.CalendarDay calendarDayEnd;

    private BaseUi mBaseUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_vertical_selected);


        mBaseUI = new BaseUi(this);
        mBaseUI.getMyToolbar().setTitle("选择日期");
        mBaseUI.setBackAction(true);

        mBaseUI.getMyToolbar().setRightTextButton("确定", 0xFFFF5679, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The start day is checked before the end day; a missing one shows a toast and
                // keeps the screen open.
                if (calendarDayStart == null) {
                    ToastUtil.show("选择开始时间");
                    return;
                }
                if (calendarDayEnd == null) {
                    ToastUtil.show("选择结束时间");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The first pattern zero-pads month and day, while the display pattern does not,
                // so single-digit months and days print with one digit.
                SimpleDateFormat sdf2 = new SimpleDateFormat("M月d日");
                Intent intent = new Intent();
                intent.putExtra(start_time, sdf.format(calendarDayStart.getDate()));
                intent.putExtra(end_time, sdf.format(calendarDayEnd.getDate()));
                intent.putExtra(start_time_show, sdf2.format(calendarDayStart.getDate()));
                intent.putExtra(end_time_show, sdf2.format(calendarDayEnd.getDate()));
                setResult(ResultCode, intent);
                finish();
            }
        });

        dayPickerView = (DayPickerView) findViewById(R.id.pickerView);
        // The picker asks this activity for its start year and reports selections back through it.
        dayPickerView.setController(this);
        //滑动到底部
        dayPickerView.scrollToPosition(dayPickerView.getAdapter().getItemCount() - 1);
    }

    @Override
    public int getStartYear() {
        // The calendar's earliest year is fixed at 2018.
        return 2018;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Single-day taps are only logged; they do not set the start or end fields.
        Log.e("======Day Selected", day + " / " + month + " / " + year);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        // Each range callback overwrites both ends, so the confirm button always uses the latest
        // range.
        calendarDayStart = selectedDays.getFirst();
        calendarDayEnd = selectedDays.getLast();
        Log.e("======Day range", String.valueOf(selectedDays.getFirst()) + " --> " + String.valueOf(selectedDays.getLast()));
    }

}
