// Stand-in for MaterialRangeBar's RangeBar (com.appyvet:materialrangebar), which no registry
// serves. A bar of ticks from tickStart to tickEnd (one apart) with two thumbs; dragging a thumb
// or setting the pins reports the chosen range to the OnRangeBarChangeListener.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private static final float TICK_INTERVAL = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private float tickStart = 0f;
    private float tickEnd = 100f;
    private int leftIndex;
    private int rightIndex = tickCount() - 1;
    private boolean drawTicks = true;
    private PinTextFormatter pinTextFormatter;
    private OnRangeBarChangeListener listener;
    private boolean draggingLeft;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no custom XML attributes, so layout values such as the tick range are
     * ignored. The library's RangeBar applies them from its styleable attributes.
     */
    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        barPaint.setColor(0xFFCCCCCC);
        barPaint.setStrokeWidth(thumbRadius / 3);
        android.content.res.TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        rangePaint.setColor(theme.getColor(0, 0xFF000000));
        theme.recycle();
        rangePaint.setStrokeWidth(thumbRadius / 2);
        textPaint.setColor(0xFF000000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
        invalidate();
    }

    public void setPinTextFormatter(PinTextFormatter pinTextFormatter) {
        this.pinTextFormatter = pinTextFormatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumbs to the ticks nearest to the two values and reports the range. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // Values outside the range are clamped to the nearest end here, and a reversed pair is
        // swapped. The library's RangeBar throws IllegalArgumentException for out-of-range pin
        // values instead.
        int left = indexOf(leftPinValue);
        int right = indexOf(rightPinValue);
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        notifyListener();
    }

    private int tickCount() {
        return Math.max(1, (int) ((tickEnd - tickStart) / TICK_INTERVAL) + 1);
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / TICK_INTERVAL);
        return Math.max(0, Math.min(tickCount() - 1, index));
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = tickCount() - 1;
        invalidate();
    }

    private String pinValue(int index) {
        float value = tickStart + index * TICK_INTERVAL;
        String text = value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
        return pinTextFormatter != null ? pinTextFormatter.getText(text) : text;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, pinValue(leftIndex), pinValue(rightIndex));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - barLeft());
    }

    private float xOf(int index) {
        int last = tickCount() - 1;
        return barLeft() + (last == 0 ? 0 : barWidth() * index / last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - thumbRadius * 1.5f;
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, barPaint);
        if (drawTicks) {
            for (int i = 0; i < tickCount(); i++) {
                canvas.drawCircle(xOf(i), y, thumbRadius / 4, barPaint);
            }
        }
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, rangePaint);
        canvas.drawCircle(right, y, thumbRadius, rangePaint);
        float textY = y - thumbRadius * 1.5f;
        canvas.drawText(pinValue(leftIndex), left, textY, textPaint);
        canvas.drawText(pinValue(rightIndex), right, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int last = tickCount() - 1;
        int index = last == 0 ? 0 : Math.round((event.getX() - barLeft()) / barWidth() * last);
        index = Math.max(0, Math.min(last, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched tick moves the nearest thumb at once
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    index = Math.min(index, rightIndex);
                    if (index != leftIndex) {
                        leftIndex = index;
                        invalidate();
                        notifyListener();
                    }
                } else {
                    index = Math.max(index, leftIndex);
                    if (index != rightIndex) {
                        rightIndex = index;
                        invalidate();
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
