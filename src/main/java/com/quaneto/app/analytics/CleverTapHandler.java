package com.quaneto.app.analytics;

import android.content.Context;

import com.quaneto.app.helpers.LogHelper;
import com.quaneto.analytics.event2.UpdateProfileEvent;

public class CleverTapHandler {
    /**
     * Stays null if obtaining the client throws; both push methods then do nothing.
     */
    private com.clevertap.android.sdk.d_2 cleverTapClient;

    public CleverTapHandler(Context context, boolean isDebugMode) {
        try {
            cleverTapClient = com.clevertap.android.sdk.d_2.d(context);
        } catch (com.clevertap.android.sdk.i0.b_2 | com.clevertap.android.sdk.i0.c_2 e) {
            LogHelper.logWarning(e.getMessage());
        }

        // Runs even when the client could not be obtained; debug mode passes 1, otherwise 0.
        com.clevertap.android.sdk.d_2.a(isDebugMode ? 1 : 0);
    }

    public void pushEvent(CleverTapEventBase event) {
        if (this.cleverTapClient != null) {
            cleverTapClient.b_4.a(event.getEventName(), event.getParams());
        }
    }

    public void pushProfile(UpdateProfileEvent profile) {
        if (this.cleverTapClient != null) {
            cleverTapClient.a(profile.getParams());
        }
    }
}
