package com.quaneto.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Application-wide helpers for code that holds no view or activity. BaseApplication hands it the
 * application context in onCreate, so nothing here may be used before the application starts.
 */
public final class AppHelper {

    private static Context context;

    private AppHelper() {
    }

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
