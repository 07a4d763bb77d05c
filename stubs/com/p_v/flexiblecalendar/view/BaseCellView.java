// Stand-in for FlexibleCalendar's BaseCellView (com.p_v:flexiblecalendar), which no registry
// serves. A text cell of the calendar; the cell types are the values FlexibleCalendarView passes
// to CalendarView.getCellView.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

public abstract class BaseCellView extends AppCompatTextView {
    /** Today, not selected. */
    public static final int TODAY = 0;
    /** The selected date of the shown month. */
    public static final int SELECTED = 1;
    /** Any other date of the shown month. */
    public static final int REGULAR = 2;
    /** Today while it is selected. */
    public static final int SELECTED_TODAY = 4;
    /** A date of the month before or after, filling the first and last week. */
    public static final int OUTSIDE_MONTH = 5;

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    /** The events of the cell's date; null or empty for none. */
    public abstract void setEvents(List<? extends Event> events);
}
