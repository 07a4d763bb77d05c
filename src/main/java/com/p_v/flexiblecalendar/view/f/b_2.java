/*
 * Adapts weekday-header requests from the calendar onto the held CalendarView: getCellView goes to
 * getWeekdayCellView, and getWeekDayName goes to getDayOfWeekDisplayValue.
 */
package com.p_v.flexiblecalendar.view.f;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.IWeekCellViewDrawer;

/**
 * Forwards view and header-string requests unchanged to the held FlexibleCalendarView.CalendarView;
 * setCalendarView(adapter) replaces it for every later call.
 */
public class b_2 implements IWeekCellViewDrawer{
    /**
     * There is no null check anywhere, so a null view given to the constructor or to
     * setCalendarView makes the next getCellView or getWeekDayName call throw
     * NullPointerException.
     */
    private FlexibleCalendarView.CalendarView calendarView;
    public b_2(FlexibleCalendarView.CalendarView calendarAdapter){
        this.calendarView = calendarAdapter;
    }
    @Override
    public void setCalendarView(FlexibleCalendarView.CalendarView adapter) {
        calendarView = adapter;
    }

    @Override
    public com.p_v.flexiblecalendar.view.BaseCellView getCellView(int position, View convertView, ViewGroup parent) {
        return calendarView.getWeekdayCellView(position, convertView, parent);
    }

    @Override
    public String getWeekDayName(int position, String header) {
        return calendarView.getDayOfWeekDisplayValue(position, header);
    }
}
