package com.zalmeto.jnhuahua.util;

import java.util.Calendar;

public class ChineseCalendarInfo {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** week runs from 0 (Sunday) to 6 (Saturday). */
    public static String toWeek(int week) {
        return WEEKS[week];
    }

    /** How far the day (month 1 to 12) is from today, as text. */
    public static String today(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, day);
        int days = TimeUtils.getDaysBetween(Calendar.getInstance(), date);
        if (days == 0) {
            return "今天";
        }
        return days > 0 ? days + "天后" : -days + "天前";
    }
}
