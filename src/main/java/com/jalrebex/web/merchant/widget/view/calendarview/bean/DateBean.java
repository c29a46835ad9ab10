package com.jalrebex.web.merchant.widget.view.calendarview.bean;

/**
 * One day of the calendar: solar is {year, month 1-12, day}.
 */
public class DateBean {

    private final int[] solar;

    public DateBean(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int[] getSolar() {
        return solar;
    }
}
