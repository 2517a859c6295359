package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for CalendarView's week bar: seven weekday names from the week's first day. */
public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        onWeekStartChange(java.util.Calendar.SUNDAY);
    }

    /** weekStart is java.util.Calendar's SUNDAY or MONDAY. */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < 7; i++) {
            ((TextView) getChildAt(i)).setText(getWeekString(i, weekStart));
        }
    }

    /**
     * The names here are fixed English abbreviations; the library takes them from its string
     * resources.
     */
    protected String getWeekString(int index, int weekStart) {
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        return names[(index + weekStart - 1) % 7];
    }
}
