package com.quaneto.utils;

import android.app.Application;
import android.os.StrictMode;

/**
 * Debug builds only: logs disk and network access on the main thread and leaked resources.
 */
public class DebugTools {

    public static void init(Application application) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
