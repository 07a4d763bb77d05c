/*
 * ViewPager that ignores all touch input, so pages change only from code, and that sizes its
 * height to its first child when the parent does not fix the height.
 */
package com.quaneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {
    public NoSwipeViewPager(Context context) {
        super(context);
    }

    private int resolveHeight(final int measureSpec, final View firstChildView) {
        final int specMode = View.MeasureSpec.getMode(measureSpec);
        final int specSize = View.MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the parent's size; otherwise the first child's height is used, capped
        // under AT_MOST, so a limit of 500 with a child of 320 gives 320 and a child of 700 gives
        // 500; UNSPECIFIED leaves it uncapped, and with no child the height is 0.
        int result = 0;
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (firstChildView != null) {
                result = firstChildView.getMeasuredHeight();
            }
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = result < specSize ? result : specSize;
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final View firstChildView = getChildAt(0);

        // 获取父窗口对每个子窗口的布局要求
        if (null != firstChildView) {
            // The child is measured with the pager's own specs so its height is current before
            // resolveHeight reads it.
            firstChildView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        this.setMeasuredDimension(getMeasuredWidth(),
                resolveHeight(heightMeasureSpec, firstChildView));
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager never intercepts or consumes
        // touches, so swipes do not page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
