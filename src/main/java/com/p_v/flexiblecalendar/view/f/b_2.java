package com.p_v.flexiblecalendar.view.f;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.e_2;

/**
 * Forwards view and header-string requests unchanged to the held FlexibleCalendarView.a_2;
 * a(adapter) replaces it for every later call.
 */
public class b_2 implements e_2{
    private FlexibleCalendarView.a_2 a;
    public b_2(FlexibleCalendarView.a_2 calendarAdapter){
        this.a = calendarAdapter;
    }
    @Override
    public void a(FlexibleCalendarView.a_2 adapter) {
        a = adapter;
    }

    @Override
    public com.p_v.flexiblecalendar.view.a_2 a(int position, View convertView, ViewGroup parent) {
        return a.a(position, convertView, parent);
    }

    @Override
    public String a(int position, String header) {
        return a.a(position, header);
    }
}
