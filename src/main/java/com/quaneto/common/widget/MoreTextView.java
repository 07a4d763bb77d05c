package com.quaneto.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The type More text view.
 */
public class MoreTextView extends AppCompatTextView {

    private OnMoreListener moreListener;

    /**
     * Instantiates a new More text view.
     *
     * @param context the context
     */
    public MoreTextView(Context context) {
        super(context);
    }


    /**
     * Instantiates a new More text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new More text view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the line count. After the cap, the view is measured again so
        // the reported size matches three lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int lineCount = getLineCount();
        if (moreListener != null) {
            // Called on every measure pass, so the same value can arrive many times. It is
            // reported before the cap is applied.
            moreListener.onCollapsibleChanged(lineCount > 3);
        }
        if (lineCount > 3) {
            // Nothing here lifts the cap, so it stays at three lines even if shorter text is set
            // later.
            setMaxLines(3);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Sets more listener.
     *
     * @param moreListener the more listener
     */
    public void setMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * The interface On more listener.
     */
    public interface OnMoreListener {
        /**
         * On collapsible changed.
         *
         * @param isCollapsible the is collapsible
         */
        public void onCollapsibleChanged(boolean isCollapsible);
    }
}
