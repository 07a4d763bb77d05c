package com.quaneto.app.di.module;

import android.app.Activity;

/**
 * Module bound to one activity; the screen components built from it get that activity.
 */
public class AppModule {
    private final Activity activity;

    public AppModule(Activity activity) {
        this.activity = activity;
    }

    Activity provideActivity() {
        return activity;
    }
}
