package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Fitness 月视图
 */

public abstract class FitnessMonthView extends BaseMonthView {

    public FitnessMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no rows there is nothing to lay out, and returning here keeps the loop from reading
        // mItems.
        if (mLineCount == 0) {
            return;
        }

        //获取可以使用的 width
        mItemWidth = (getWidth() - 2 * mDelegate.getCalendarPadding()) / 7;

        //预处理计算坐标
        onPreviewHook();

        // Cells in the grid are rows times 7, e.g. 6 rows give 42. Mode 2 stops drawing at that
        // index.
        int count = mLineCount * 7;

        //itemIndex liner i
        for (int i = 0, itemIndex = 0; i < mLineCount; i++) {
            for (int j = 0; j < 7; j++, itemIndex++) {
                Calendar calendar = mItems.get(itemIndex);
                // Mode 1 draws only current-month days. It stops once itemIndex passes the
                // trailing next-month cells (size minus mNextDiff) and skips other-month days
                // before that.
                if (mDelegate.getMonthViewShowMode() == 1) {
                    // 仅绘制当月日期
                    if (itemIndex > mItems.size() - mNextDiff) {
                        return;
                    }
                    if (!calendar.isCurrentMonth()) {
                        continue;
                    }
                } else if (mDelegate.getMonthViewShowMode() == 2) {
                    // 超过 最大行数
                    if (itemIndex >= count) {
                        // 结束绘制
                        return;
                    }
                }
                // Skipped cells still advance itemIndex, so the index stays tied to the grid
                // position.
                draw(canvas, calendar, i, j, itemIndex);
            }

        }
    }

    /**
     * Layers are drawn in a fixed order: range, then scheme, then selection, then text, so each
     * later layer paints over the earlier ones.
     */
    private void draw(Canvas canvas, Calendar calendar, int liner, int col, int itemIndex) {
        /* 计算 x,y 轴上的坐标 */
        int x = mItemWidth * col + mDelegate.getCalendarPadding();
        // x is column times width plus padding, e.g. column 3 at width 50 with padding 10 gives
        // 160. y is the cell top, e.g. row 2 at height 100 gives 200.
        int y = liner * mItemHeight;

        onLoopStart(x, y);

        boolean isSelected = isSelectedCalendar(calendar);
        boolean hasScheme = calendar.hasScheme();
        //前后日期是否有标记
        boolean isPreSelected = isSelectPreCalendar(calendar);
        // These lookups tell the range drawing whether this day joins the previous or next marked
        // day.
        boolean isNextSelected = isSelectNextCalendar(calendar);

        // 服务范围内的日期
        if (isInServiceRange(calendar)) {
            onDrawWeekSelected(canvas, calendar, x, y,
                    false, isPreSelected, isNextSelected);
        }

        if (hasScheme) {
            //绘制scheme
            onDrawScheme(canvas, calendar, x, y, true, isPreSelected, isNextSelected);
        }

        if (isSelected) {
            onDrawSelected(canvas,
                    calendar,
                    x,
                    y,
                    false);
        }

        onDrawText(canvas, calendar, x, y,
                hasScheme,
                isSelected);
    }

    /**
     * 绘制自定义的 选中效果
     *
     * @param canvas   canvas
     * @param calendar calendar
     * @param x        position x
     * @param y        position y
     * @param hasScheme hasScheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * 绘制标记区间
     *
     * @param canvas        canvas
     * @param calendar      calendar
     * @param x             position x
     * @param y             position y
     * @param hasScheme     has scheme
     * @param isPreSelected 前一天是否有标记
     * @param isNextSelected 后一天是否有标记
     */
    protected abstract boolean onDrawWeekSelected(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme, boolean isPreSelected, boolean isNextSelected);

    /**
     * 绘制标记
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        view position x
     * @param y        view position y
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y,
                             boolean hasBeanselected, boolean isPreSelected, boolean isNextSelected);

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme         hasScheme 非标记的日期
     * @param isSelected 是否选中
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                           boolean hasScheme, boolean isSelected);

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        return true;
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

        // The selection is stored before paging and notifying, so listeners see the new date.
        mDelegate.mSelectedCalendar = index;

        mCurrentItem = mItems.indexOf(index);
        if (!index.isCurrentMonth() && mMonthViewPager != null) {
            int position;
            // A non-current-month cell in the first row (index below 7) is a leading day, so the
            // pager goes back one page. Any later one goes forward.
            if (mCurrentItem < 7) {
                // 点击上个月
                position = mMonthViewPager.getCurrentItem() - 1;
            } else {
                // 点击下个月
                position = mMonthViewPager.getCurrentItem() + 1;
            }
            mMonthViewPager.setCurrentItem(position);
        }

        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(index, true);
        }
        if (mParentLayout != null) {
            // Current-month dates are passed by grid position. Others are passed by their week
            // within the month, counted from the configured week start.
            if (index.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(index));
            } else {
                mParentLayout.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(index, mDelegate.getWeekStart()));
            }
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(index, true);
        }
    }

    /**
     * 前一天是否有标记
     *
     * @param calendar calendar
     * @return true if pre calendar has scheme
     */
    protected final boolean isSelectPreCalendar(Calendar calendar) {
        // The neighbour's scheme is refreshed from the delegate before it is read.
        Calendar preCalendar = CalendarUtil.getPreCalendar(calendar);
        mDelegate.updateCalendarScheme(preCalendar);
        return preCalendar.hasScheme();
    }

    /**
     * 自定义，是否选择了此日期
     *
     * @param calendar calendar
     * @return true if isSelected
     */
    protected final boolean isSelectedCalendar(Calendar calendar) {
        // Days are matched by their string form, so separate Calendar objects for the same day
        // compare equal. mSelectedCalendar must not be null here.
        return mDelegate.mSelectedCalendar.toString().equals(calendar.toString());
    }

    /**
     * 后一天是否有标记
     *
     * @param calendar calendar
     * @return true if next calendar has scheme
     */
    protected final boolean isSelectNextCalendar(Calendar calendar) {
        Calendar nextCalendar = CalendarUtil.getNextCalendar(calendar);
        mDelegate.updateCalendarScheme(nextCalendar);
        return nextCalendar.hasScheme();
    }
}
