/*
 * Gates Android logging behind a process-wide switch that stays off until setEnabled(true), and
 * writes every level under one fixed tag.
 */
package com.quaneto.helpers;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logError(String msg) {
        if(enabled && !TextUtils.isEmpty(msg))
            Log.e("PositionIn_", msg);
    }

    public static void logWarning(String msg) {
        if(enabled && !TextUtils.isEmpty(msg))
            Log.w("PositionIn_", msg);
    }

    public static void logDebug(String msg) {
        if(enabled && !TextUtils.isEmpty(msg))
            Log.d("PositionIn_", msg);
    }

    /**
     * A null or empty message drops the whole entry, including its throwable.
     */
    public static void logException(String msg, Throwable e) {
        if(enabled && !TextUtils.isEmpty(msg))
            Log.e("PositionIn_", msg, e);
    }

}
