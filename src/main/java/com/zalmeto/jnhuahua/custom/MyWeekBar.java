/*
 * Supplies the calendar week bar's header labels from a fixed table of seven names.
 */
package com.zalmeto.jnhuahua.custom;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

/** The calendar's week bar with Chinese weekday names. */
public class MyWeekBar extends WeekBar {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public MyWeekBar(Context context) {
        super(context);
    }

    @Override
    protected String getWeekString(int index, int weekStart) {
        // Rotates the table by the week start: index 0 with weekStart 2 reads NAMES[1], and the %
        // 7 wraps index 6 back to NAMES[0].
        return NAMES[(index + weekStart - 1) % 7];
    }
}
