package com.zalmeto.jnhuahua.util;

import java.util.Calendar;

public class TimeUtils {
    /** Whole days from a's date to b's date (b − a), whatever their times of day. */
    public static int getDaysBetween(Calendar a, Calendar b) {
        return (int) (epochDay(b) - epochDay(a));
    }

    private static long epochDay(Calendar calendar) {
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
