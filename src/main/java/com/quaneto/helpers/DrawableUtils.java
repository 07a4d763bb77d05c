package com.quaneto.helpers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Utilities class for drawable specific operations
 */
public final class DrawableUtils {

    /**
     * Sets the given color to the given drawable. Currently only works with GradientDrawable
     * @param drawable the drawable which color should be changed
     * @param color the color to set
     * @return true if the color was changed. otherwise false
     */
    public static boolean setDrawableColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            // mutate gives this drawable its own state, so the new color does not spread to other
            // drawables loaded from the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setColor(color);
            gradientDrawable.invalidateSelf();
            return true;
        }
        return false;
    }
}
