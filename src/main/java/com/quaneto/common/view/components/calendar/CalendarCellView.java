/*
 * A calendar day cell that keeps its parent's circular event drawing but is laid out shorter than
 * it is wide and passes on no more than three events.
 */
package com.quaneto.common.view.components.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.CircularEventCellView;

import java.util.List;

public class CalendarCellView extends CircularEventCellView {
    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure pass above only finds the width; the height is then set to three
        // fifths of it, so a width of 100 px gives a height of 60 px, and the second pass fixes
        // that height exactly.
        int height = getMeasuredWidth() * 3 / 5;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    @Override
    public void setEvents(List<? extends Event> events) {
        // A list of three or more is cut to its first three entries through subList, which is a
        // view backed by the given list; null and shorter lists pass through unchanged.
        if (events != null && events.size() >= 3)
            super.setEvents(events.subList(0, 3));
        else
            super.setEvents(events);

    }
}
