// Stand-in for FlexibleCalendar's SquareCellView (com.p_v:flexiblecalendar), which no registry
// serves. A cell as tall as it is wide; it shows no event marks.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

public class SquareCellView extends BaseCellView {

    public SquareCellView(Context context) {
        super(context);
    }

    public SquareCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setEvents(List<? extends Event> events) {
        // A square cell has no room for event marks.
    }
}
