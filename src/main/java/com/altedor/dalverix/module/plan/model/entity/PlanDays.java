/*
 * Represents one weekday slot chosen by id and turns that id into a display name, substituting the
 * today label for the current weekday.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Calendar;

public class PlanDays implements Serializable {

    public boolean isSelected;
    public int id;
    public boolean startDate;

    /**
     * 获取星期名称，当天显示为“今天”
     */
    public String getDayWeekOfDate1() {
        String[] weekDaysName = { "周日","周一","周二","周三","周四","周五","周六" };
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, and the name array starts with Sunday,
        // so subtracting 1 lines them up; on a Tuesday, index 2 becomes the today label and id 2
        // returns it.
        weekDaysName[calendar.get(Calendar.DAY_OF_WEEK)-1] = "今天";
        // An id outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return weekDaysName[id];
    }

    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
