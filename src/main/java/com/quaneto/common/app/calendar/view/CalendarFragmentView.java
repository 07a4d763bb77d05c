package com.quaneto.common.app.calendar.view;

import com.quaneto.calendar.event.model.CalendarEvent;
import com.quaneto.common.view.ViewHost;

import java.util.List;

/**
 * Calendar view interface
 */
public interface CalendarFragmentView extends ViewHost {
    /**
     * Set event entities list
     *
     * @param events event list
     */
    void showEvents(List<CalendarEvent> events);

    /**
     * Set events entities to the calendar view
     *
     * @param events event list
     */
    void showCalendarEvents(List<CalendarEvent> events);

    /**
     * Set title view
     */
    void showTitle(String title);

    /**
     * Show a loading error
     *
     * @param throwable error to display
     */
    void showError(Throwable throwable);
}
