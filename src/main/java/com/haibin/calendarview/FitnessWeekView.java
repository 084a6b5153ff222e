package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Fitness 周视图
 */

public abstract class FitnessWeekView extends BaseWeekView {

    public FitnessWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty week has nothing to draw, and the loop would fail on mItems.get.
        if (mItems.size() == 0) {
            return;
        }

        // setup Width
        mItemWidth = (getWidth() - 2 * mDelegate.getCalendarPadding()) / 7;

        //计算坐标
        onPreviewHook();

        // Exactly 7 cells are drawn, so mItems must hold at least 7 items.
        for (int i = 0; i < 7; i++) {
            // With a view width of 370 and padding 10, the item width is (370 - 20) / 7 = 50, and
            // cell 2 starts at 110.
            int x = mItemWidth * i + mDelegate.getCalendarPadding();
            onLoopStart(x);

            Calendar calendar = mItems.get(i);
            //前后日期是否有标记
            boolean isPreSelected = isSelectPreCalendar(calendar);
            boolean isNextSelected = isSelectNextCalendar(calendar);
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelectedCalendar(calendar);

            // Draw order is range, scheme, selection, then text, so text stays on top.
            if (isInServiceRange(calendar)) {
                onDrawWeekSelected(canvas, calendar, x, false, isPreSelected, isNextSelected);
            }

            if (hasScheme) {
                //绘制scheme
                onDrawScheme(canvas, calendar, x, true, isPreSelected, isNextSelected);
            }

            if (isSelected) {
                onDrawSelected(canvas,
                        calendar,
                        x,
                        false);
            }
            onDrawText(canvas, calendar, x,hasScheme, isSelected);
        }
    }

    /**
     * 绘制自定义的 选中效果
     *
     * @param canvas   canvas
     * @param calendar calendar
     * @param x        view position x
     * @param hasScheme hasScheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /**
     * 绘制区间效果
     *
     * @param canvas        canvas
     * @param calendar      calendar
     * @param x             view position x
     * @param hasScheme     hasScheme
     * @param isPreSelected isPreSelected
     * @param isNextSelected isNextSelected
     */
    protected abstract boolean onDrawWeekSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
              boolean isPreSelected, boolean isNextSelected);

    /**
     * 绘制日历标记
     *
     * @param canvas         canvas
     * @param calendar       calendar
     * @param x              view position x
     * @param hasScheme      hasScheme
     * @param isPreSelected  isPreSelected
     * @param isNextSelected isNextSelected
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isPreSelected, boolean isNextSelected);

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme         hasScheme 非标记的日期
     * @param isSelected 是否选中
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so a click can still follow it. The
        // month view returns true instead.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!isClick) {
            return;
        }
        Calendar index = getIndex();
        if (index == null) {
            return;
        }
        mDelegate.mSelectedCalendar = index;
        mCurrentItem = mItems.indexOf(index);

        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onWeekDateSelected(index, true);
        }
        if (mParentLayout != null) {
            // Every cell here lies in one week, so only the week number is passed on.
            mParentLayout.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(index, mDelegate.getWeekStart()));
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(index, true);
        }

        // Redraws so the new selection shows at once.
        invalidate();
    }

    /**
     * 前一天是否有标记
     *
     * @param calendar calendar
     * @return whether pre calendar has scheme
     */
    protected final boolean isSelectPreCalendar(Calendar calendar) {
        Calendar preCalendar = CalendarUtil.getPreCalendar(calendar);
        mDelegate.updateCalendarScheme(preCalendar);
        return preCalendar.hasScheme();
    }

    /**
     * 后一天是否有标记
     *
     * @param calendar calendar
     * @return whether next calendar has scheme
     */
    protected final boolean isSelectNextCalendar(Calendar calendar) {
        Calendar nextCalendar = CalendarUtil.getNextCalendar(calendar);
        mDelegate.updateCalendarScheme(nextCalendar);
        return nextCalendar.hasScheme();
    }

    /**
     * 是否选择了此日期
     * @param calendar  calendar
     * @return is selected calendar
     */
    protected final boolean isSelectedCalendar(Calendar calendar) {
        return mDelegate.mSelectedCalendar.toString().equals(calendar.toString());
    }
}
