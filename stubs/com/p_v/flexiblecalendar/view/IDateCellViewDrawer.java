// Stand-in for FlexibleCalendar's IDateCellViewDrawer (com.p_v:flexiblecalendar), which no
// registry serves. Makes the cell of one date of the month grid.
package com.p_v.flexiblecalendar.view;

import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;

public interface IDateCellViewDrawer {
    void setCalendarView(FlexibleCalendarView.CalendarView calendarView);

    BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);
}
