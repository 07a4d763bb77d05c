/*
 * Reads values of attributes from a Context's current theme.
 */
package com.quaneto.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Class for easy retrieving of theme attributes
 */
public abstract class ThemeAttrUtils {
    public static int getThemeAttrValue(Context context, int attr) {
        TypedValue outValue = new TypedValue();
        // References are followed. If the attribute is not found, outValue keeps its initial data
        // of 0.
        context.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.data;
    }

    public static ColorStateList getThemeColorList(Context context, int attr) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        // The resolved data is used as a style resource id, and the same attribute is read from
        // that style as a color list before the TypedArray is recycled.
        TypedArray states = context.obtainStyledAttributes(outValue.data, new int[]{attr});
        ColorStateList list = states.getColorStateList(0);
        states.recycle();
        return list;
    }
}
