// Stand-in for FlexibleCalendar's SelectedDateItem (com.p_v:flexiblecalendar), which no registry
// serves. The selected date; the month is zero-based as in java.util.Calendar.
package com.p_v.flexiblecalendar.entity;

public class SelectedDateItem {
    private final int year;
    private final int month;
    private final int day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
