/*
 * TextInputLayout themed from the application's theme values. Each constructor wraps its context
 * in the theme's text input style and may then overwrite the superclass's private default stroke
 * colour with the theme's border colour through reflection. The single-context constructor always
 * recolours; the attribute constructors recolour only when hasOutlineStyle reports a box
 * background mode. Reflection or parse failures are printed, and the stock stroke colour stays.
 */
package com.quaneto.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;


import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CTextInputLayout extends TextInputLayout {
    public CTextInputLayout(Context context) {
        super(new ContextThemeWrapper(context, getThemeRes(context)));
        applyStrokeColor(context);
    }

    public static int getThemeRes(Context context) {
        return ((PositionInApplication) context.getApplicationContext())
                .getThemeProvider().getTheme().getTextInputLayoutStyle();
    }

    private void applyStrokeColor(Context context) {
        ThemeValues appStyle = ((PositionInApplication) context.getApplicationContext())
                .getThemeProvider().getTheme();
        try {
            // The field is looked up on the direct superclass of the runtime class, which is
            // TextInputLayout only for an instance of exactly this class.
            Field strokeColorField = getClass().getSuperclass().getDeclaredField("defaultStrokeColor");
            strokeColorField.setAccessible(true);
            // Clear the final flag so the private stroke color can be overwritten
            Field modifiersField = Field.class.getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            modifiersField.setInt(strokeColorField, strokeColorField.getModifiers() & ~Modifier.FINAL);

            // Written after the superclass constructor has finished, so only later reads of the
            // field see the theme colour.
            strokeColorField.set(this, Color.parseColor(appStyle.getDrawableBorderB()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CTextInputLayout(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), attrs);
        if (hasOutlineStyle(attrs)) {
            applyStrokeColor(context);
        }
    }

    private boolean hasOutlineStyle(AttributeSet attrs) {
        int boxBackgroundMode = 0;
        try {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, com.google.android.material.R.styleable.TextInputLayout);
            // Reads the styleable entry at index 3 as an int, defaulting to BOX_BACKGROUND_NONE.
            boxBackgroundMode = a.getInt(3, BOX_BACKGROUND_NONE);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True for any mode above BOX_BACKGROUND_NONE, so filled boxes pass as well as outlined
        // ones; any failure while reading attributes yields false.
        return boxBackgroundMode > BOX_BACKGROUND_NONE;
    }

    public CTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), attrs, defStyleAttr);
        if (hasOutlineStyle(attrs)) {
            applyStrokeColor(context);
        }

    }
}
