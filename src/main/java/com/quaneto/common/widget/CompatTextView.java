/*
 * A text view that reads up to four compound drawables from its styled attributes and sets them at
 * their intrinsic sizes. On API 24 and later the drawables come straight from the TypedArray.
 * Earlier versions take their resource ids and load them through AppCompatResources. From API 17
 * the left and right ones are set as start and end. The one-argument constructor reads no
 * attributes and sets no drawables.
 */
package com.quaneto.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quaneto.AppStyleables;

public class CompatTextView extends AppCompatTextView {
    public CompatTextView(Context context) {
        super(context);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompoundDrawables(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCompoundDrawables(context, attrs);
    }

    void applyCompoundDrawables(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CompatTextView);
            Drawable right;
            Drawable top;
            Drawable left;
            Drawable bottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Styleable indices map 0 to bottom, 1 to left, 2 to right and 3 to top; an absent
                // attribute gives null.
                right = a.getDrawable(2);
                left = a.getDrawable(1);
                bottom = a.getDrawable(0);
                top = a.getDrawable(3);
            } else {
                // -1 marks an attribute that is not set, so that side gets a null drawable instead
                // of a lookup.
                final int rightResId = a.getResourceId(2, -1);
                final int leftResId = a.getResourceId(1, -1);
                final int bottomResId = a.getResourceId(0, -1);
                final int topResId = a.getResourceId(3, -1);
                right = rightResId != -1 ? AppCompatResources.getDrawable(context, rightResId) : null;
                left = leftResId != -1 ? AppCompatResources.getDrawable(context, leftResId) : null;
                bottom = bottomResId != -1 ? AppCompatResources.getDrawable(context, bottomResId) : null;
                top = topResId != -1 ? AppCompatResources.getDrawable(context, topResId) : null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Relative placement treats left as start and right as end, so in a right-to-left
                // layout the two swap sides.
                setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            }
            // Recycled only after all four reads, since the TypedArray cannot be used once
            // recycled.
            a.recycle();
        }
    }
}
