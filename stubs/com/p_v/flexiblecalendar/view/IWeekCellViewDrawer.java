// Stand-in for FlexibleCalendar's IWeekCellViewDrawer (com.p_v:flexiblecalendar), which no
// registry serves. Makes the weekday header cells and their labels.
package com.p_v.flexiblecalendar.view;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;

public interface IWeekCellViewDrawer {
    void setCalendarView(FlexibleCalendarView.CalendarView calendarView);

    BaseCellView getCellView(int position, View convertView, ViewGroup parent);

    String getWeekDayName(int dayOfWeek, String defaultValue);
}
