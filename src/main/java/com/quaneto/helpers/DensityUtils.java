package com.quaneto.helpers;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels with the context's display metrics.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
