package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for CalendarView: a month grid of six weeks under a week bar, marked days, a chosen
 * day, month paging and the week's first day. Days of 1900 to 2099 are in range.
 */
public class CalendarView extends LinearLayout {
    private final Set<Integer> schemes = new HashSet<>();
    private final LinearLayout grid;
    private WeekBar weekBar;
    private int weekStart = java.util.Calendar.SUNDAY;
    private int year;
    private int month;
    private Calendar selected;
    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        weekBar = new WeekBar(context);
        addView(weekBar);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        // Unlike CalendarView, these pages cannot be swiped; the month changes only through the
        // scroll calls.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 16, 0, 16);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(row);
        }
        showMonth();
    }

    public void setWeekBar(Class<?> cls) {
        try {
            WeekBar bar = (WeekBar) cls.getConstructor(Context.class).newInstance(getContext());
            removeView(weekBar);
            weekBar = bar;
            addView(weekBar, 0);
            weekBar.onWeekStartChange(weekStart);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        weekBar.onWeekStartChange(weekStart);
        showMonth();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.add(calendar.key());
        showMonth();
    }

    public void clearSchemeDate() {
        schemes.clear();
        showMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    /**
     * smoothScroll is ignored here and in scrollToNext, so the month changes at once, where
     * CalendarView can animate the page.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    /**
     * smoothScroll is ignored and the jump happens at once.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(day(year, month, day), false);
    }

    private void moveMonth(int step) {
        int index = year * 12 + month - 1 + step;
        if (index / 12 < 1900 || index / 12 > 2099) {
            return;
        }
        year = index / 12;
        month = index % 12 + 1;
        showMonth();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < 1900 || calendar.getYear() > 2099) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        year = calendar.getYear();
        month = calendar.getMonth();
        showMonth();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void showMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((LinearLayout) grid.getChildAt(i / 7)).getChildAt(i % 7);
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setOnClickListener(null);
                continue;
            }
            Calendar calendar = day(year, month, dayOfMonth);
            cell.setText(String.valueOf(dayOfMonth));
            boolean isSelected = selected != null && selected.key() == calendar.key();
            cell.setBackgroundColor(isSelected ? 0xFF3F7FBF : schemes.contains(calendar.key()) ? 0xFFFFD27F : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
            cell.setOnClickListener(v -> select(calendar, true));
        }
    }
}
