package com.p_v.flexiblecalendar.view.f;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.IDateCellViewDrawer;

/**
 * Passes every call unchanged to the held FlexibleCalendarView.CalendarView; setCalendarView(adapter) swaps it, so all
 * later calls reach the new one.
 */
public class a_2 implements IDateCellViewDrawer{
    private FlexibleCalendarView.CalendarView calendarView;
    public a_2 (FlexibleCalendarView.CalendarView calendarAdapter){
        this.calendarView = calendarAdapter;
    }
    @Override
    public void setCalendarView(FlexibleCalendarView.CalendarView adapter) {
        calendarView = adapter;
    }

    @Override
    public com.p_v.flexiblecalendar.view.BaseCellView getCellView(int position, View convertView, ViewGroup parent, int calendarOrientation) {
        return calendarView.getCellView(position, convertView, parent,calendarOrientation);
    }
}
