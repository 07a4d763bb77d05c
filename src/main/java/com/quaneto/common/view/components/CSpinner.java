/*
 * Spinner whose constructors all wrap the given context in the spinner theme named by the
 * application's theme values, so its styling follows the current theme.
 */
package com.quaneto.common.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quaneto.PositionInApplication;

public class CSpinner extends AppCompatSpinner {
    public CSpinner(Context context) {
        super(new ContextThemeWrapper(context, getThemeRes(context)));
    }

    /**
     * Static so that constructors can call it inside the super call, before the instance exists;
     * the application context must be a PositionInApplication or the cast throws.
     */
    public static int getThemeRes(Context context) {
        return ((PositionInApplication) context.getApplicationContext()).getThemeProvider()
                .getTheme().getSpinnerTheme();
    }

    public CSpinner(Context context, int mode) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), mode);
    }

    public CSpinner(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), attrs);
    }

    public CSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), attrs, defStyleAttr);
    }

    public CSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(new ContextThemeWrapper(context, getThemeRes(context)), attrs, defStyleAttr, mode);
    }
}
