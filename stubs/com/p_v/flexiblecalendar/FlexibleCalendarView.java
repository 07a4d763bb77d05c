// Stand-in for FlexibleCalendar's FlexibleCalendarView (com.p_v:flexiblecalendar), which no
// registry serves. A month grid: a row of weekday headers over six weeks of date cells. The cells
// come from the CalendarView (through the in-tree drawers view.f.a_2 and view.f.b_2), each date
// cell gets its events from the EventDataProvider, a tapped date becomes the selection and is
// reported to the OnDateClickListener; tapping a date of the month before or after shows that
// month and reports it to the OnMonthChangeListener. Months are zero-based as in java.util.Calendar.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.IDateCellViewDrawer;
import com.p_v.flexiblecalendar.view.IWeekCellViewDrawer;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

public class FlexibleCalendarView extends LinearLayout {

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        /** direction is 1 for a later month and -1 for an earlier one. */
        void onMonthChange(int year, int month, int direction);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    private static final int WEEKS = 6;
    private static final int DAYS = 7;
    /**
     * The week always begins on Sunday in this stub, while the library lets the first day of the
     * week be chosen.
     */
    private static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

    private final LinearLayout weekRow;
    private final LinearLayout[] dateRows = new LinearLayout[WEEKS];
    private IDateCellViewDrawer dateCellDrawer;
    private IWeekCellViewDrawer weekCellDrawer;
    private EventDataProvider eventDataProvider;
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateClickListener onDateClickListener;
    private int shownYear;
    private int shownMonth;
    private SelectedDateItem selectedDateItem;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        weekRow = new LinearLayout(context);
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < WEEKS; i++) {
            dateRows[i] = new LinearLayout(context);
            addView(dateRows[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH);
        selectedDateItem = new SelectedDateItem(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets where the cells come from and draws the calendar. */
    public void setCalendarView(CalendarView calendarView) {
        dateCellDrawer = new com.p_v.flexiblecalendar.view.f.a_2(calendarView);
        weekCellDrawer = new com.p_v.flexiblecalendar.view.f.b_2(calendarView);
        weekRow.removeAllViews();
        for (LinearLayout row : dateRows) {
            row.removeAllViews();
        }
        drawWeekRow();
        drawDates();
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public SelectedDateItem getSelectedDateItem() {
        return selectedDateItem;
    }

    /** Draws the cells again, asking the provider for the events anew. */
    public void refresh() {
        drawDates();
    }

    /** Shows the current month with today selected. */
    public void goToCurrentDay() {
        Calendar today = Calendar.getInstance();
        selectedDateItem = new SelectedDateItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        drawDates();
    }

    /**
     * In this stub the shown month changes only through goToCurrentDay or a tap on a date of the
     * month before or after, while the library also lets the user swipe from month to month.
     */
    private void showMonth(int year, int month) {
        int direction = Integer.compare(year * 12 + month, shownYear * 12 + shownMonth);
        shownYear = year;
        shownMonth = month;
        if (direction != 0 && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month, direction);
        }
    }

    private void drawWeekRow() {
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < DAYS; i++) {
            int dayOfWeek = (FIRST_DAY_OF_WEEK - 1 + i) % DAYS + 1;
            BaseCellView cell = weekCellDrawer.getCellView(i, null, weekRow);
            cell.setText(weekCellDrawer.getWeekDayName(dayOfWeek, names[dayOfWeek]));
            weekRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The first date of the grid: the first day of the week that holds the 1st of the month. */
    private Calendar firstGridDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth, 1);
        int offset = (date.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK + DAYS) % DAYS;
        date.add(Calendar.DAY_OF_MONTH, -offset);
        return date;
    }

    private void drawDates() {
        if (dateCellDrawer == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        Calendar date = firstGridDate();
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = dateRows[week];
            for (int day = 0; day < DAYS; day++) {
                final int year = date.get(Calendar.YEAR);
                final int month = date.get(Calendar.MONTH);
                final int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
                View old = row.getChildCount() > day ? row.getChildAt(day) : null;
                BaseCellView cell = dateCellDrawer.getCellView(week * DAYS + day, old, row,
                        cellType(year, month, dayOfMonth, today));
                if (cell != old) {
                    if (old != null) {
                        row.removeViewAt(day);
                    }
                    row.addView(cell, day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
                cell.setText(String.valueOf(dayOfMonth));
                cell.setEvents(eventDataProvider != null
                        ? eventDataProvider.getEventsForTheDay(year, month, dayOfMonth) : null);
                cell.setOnClickListener(v -> onDateTapped(year, month, dayOfMonth));
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private int cellType(int year, int month, int day, Calendar today) {
        if (year != shownYear || month != shownMonth) {
            return BaseCellView.OUTSIDE_MONTH;
        }
        boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                && day == today.get(Calendar.DAY_OF_MONTH);
        boolean isSelected = year == selectedDateItem.getYear() && month == selectedDateItem.getMonth()
                && day == selectedDateItem.getDay();
        if (isSelected) {
            return isToday ? BaseCellView.SELECTED_TODAY : BaseCellView.SELECTED;
        }
        return isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
    }

    private void onDateTapped(int year, int month, int day) {
        selectedDateItem = new SelectedDateItem(year, month, day);
        showMonth(year, month);
        drawDates();
        if (onDateClickListener != null) {
            onDateClickListener.onDateClick(year, month, day);
        }
    }
}
