// Stand-in for FlexibleCalendar's Event (com.p_v:flexiblecalendar), which no registry serves.
package com.p_v.flexiblecalendar.entity;

public interface Event {
    /** Colour resource id of the mark the event gets in its day cell. */
    int getColor();
}
