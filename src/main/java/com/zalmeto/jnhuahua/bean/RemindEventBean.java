/*
 * Holds one record and is Serializable so it can travel in an intent extra.
 */
package com.zalmeto.jnhuahua.bean;

import java.io.Serializable;

/**
 * One record: a title, its date (months 1 to 12), a target date (year 0 means none), its repeat
 * label and the day count worked out for display.
 */
public class RemindEventBean implements Serializable {
    private String title;
    private int showYear, showMonth, showDay;
    private int targetYear, targetMonth, targetDay;
    private String sameStr;
    private int dealDayNum;

    /**
     * Target fields stay 0, meaning none. dealDayNum stays 0, which dayCountText shows as today,
     * until setDealDayNum is called.
     */
    public RemindEventBean(String title, int showYear, int showMonth, int showDay, String sameStr) {
        this.title = title;
        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.sameStr = sameStr;
    }

    public String getTitle() {
        return title;
    }

    public int getShowYear() {
        return showYear;
    }

    public int getShowMonth() {
        return showMonth;
    }

    public int getShowDay() {
        return showDay;
    }

    public int getTargetYear() {
        return targetYear;
    }

    public int getTargetMonth() {
        return targetMonth;
    }

    public int getTargetDay() {
        return targetDay;
    }

    public String getSameStr() {
        return sameStr;
    }

    public int getDealDayNum() {
        return dealDayNum;
    }

    /**
     * The only setter; the value is a signed day count, negative for days still to come.
     */
    public void setDealDayNum(int dealDayNum) {
        this.dealDayNum = dealDayNum;
    }
}
