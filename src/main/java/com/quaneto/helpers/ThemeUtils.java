package com.quaneto.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Utility class to make access the attribute value easier.
 */
public final class ThemeUtils {

    /**
     * Resolve the color by attribute value
     *
     * @return the resolved color, or -1 if it is not set
     */
    public static int resolveColorAttr(final Context context, int attr) {
        TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, v, true);
        int[] attrs = new int[]{attr};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        // A missing color comes back as -1, which as an ARGB int equals opaque white (0xFFFFFFFF).
        int click = ta.getColor(0, -1);
        // The TypedArray must be recycled once read and not used afterwards.
        ta.recycle();
        return click;
    }

}
