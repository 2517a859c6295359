package com.haibin.calendarview;

/**
 * Stand-in for CalendarView's day: year, month (1 to 12), day, a scheme text that marks it, its
 * weekday (0 Sunday to 6 Saturday) and the Gregorian festival of its fixed date.
 */
public class Calendar {
    private static final String[][] FESTIVALS = {
            {"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"}, {"0312", "植树节"}, {"0401", "愚人节"},
            {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"}, {"0701", "建党节"}, {"0801", "建军节"},
            {"0910", "教师节"}, {"1001", "国庆节"}, {"1224", "平安夜"}, {"1225", "圣诞节"}};
    private int year;
    private int month;
    private int day;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Computed here from the date with java.util.Calendar; the library's Calendar keeps the week
     * as a field that the view sets.
     */
    public int getWeek() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public String getGregorianFestival() {
        String key = String.format(java.util.Locale.ROOT, "%02d%02d", month, day);
        for (String[] festival : FESTIVALS) {
            if (festival[0].equals(key)) {
                return festival[1];
            }
        }
        return "";
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
