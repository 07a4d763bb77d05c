package com.quaneto.utils;

import android.content.Context;

/**
 * The name the app shows for itself: the application label.
 */
public class UserNameFormatter {

    public static CharSequence format(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
