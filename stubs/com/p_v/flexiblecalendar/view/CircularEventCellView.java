// Stand-in for FlexibleCalendar's CircularEventCellView (com.p_v:flexiblecalendar), which no
// registry serves. A cell that draws one small dot per event under its text, in the event's colour.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.ArrayList;
import java.util.List;

public class CircularEventCellView extends BaseCellView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> dotColors = new ArrayList<>();
    private final float radius;

    public CircularEventCellView(Context context) {
        this(context, null);
    }

    public CircularEventCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularEventCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
    }

    @Override
    public void setEvents(List<? extends Event> events) {
        dotColors.clear();
        if (events != null) {
            for (Event event : events) {
                dotColors.add(ContextCompat.getColor(getContext(), event.getColor()));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotColors.isEmpty()) {
            return;
        }
        float gap = radius * 3;
        float x = (getWidth() - gap * (dotColors.size() - 1)) / 2f;
        float y = getHeight() - getPaddingBottom() - radius * 2;
        for (int color : dotColors) {
            dotPaint.setColor(color);
            canvas.drawCircle(x, y, radius, dotPaint);
            x += gap;
        }
    }
}
