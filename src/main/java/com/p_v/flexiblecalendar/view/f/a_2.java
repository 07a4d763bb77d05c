package com.p_v.flexiblecalendar.view.f;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.d_2;

/**
 * Passes every call unchanged to the held FlexibleCalendarView.a_2; a(adapter) swaps it, so all
 * later calls reach the new one.
 */
public class a_2 implements d_2{
    private FlexibleCalendarView.a_2 a;
    public a_2 (FlexibleCalendarView.a_2 calendarAdapter){
        this.a = calendarAdapter;
    }
    @Override
    public void a(FlexibleCalendarView.a_2 adapter) {
        a = adapter;
    }

    @Override
    public com.p_v.flexiblecalendar.view.a_2 a(int position, View convertView, ViewGroup parent, int calendarOrientation) {
        return a.a(position, convertView, parent,calendarOrientation);
    }
}
