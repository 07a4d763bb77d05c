/*
 * Wraps the default CleverTap client and forwards events and profile updates to it.
 */
package com.quaneto.app.analytics;

import android.content.Context;

import com.quaneto.helpers.Logger;
import com.quaneto.analytics.event2.UpdateProfileEvent;

public class CleverTapHandler {
    private com.clevertap.android.sdk.CleverTapAPI cleverTapClient;

    public CleverTapHandler(Context context, boolean isDebugMode) {
        try {
            // If CleverTap metadata or permissions are missing, the warning is logged and the
            // client stays null, which turns both push methods into no-ops.
            cleverTapClient = com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(context);
        } catch (com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException | com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied e) {
            Logger.logWarning(e.getMessage());
        }

        // Runs whether or not the client was obtained.
        com.clevertap.android.sdk.CleverTapAPI.setDebugLevel(isDebugMode ? 1 : 0);
    }

    public void pushEvent(CleverTapEventBase event) {
        if (this.cleverTapClient != null) {
            cleverTapClient.pushEvent(event.getEventName(), event.getParams());
        }
    }

    /**
     * Sends only the event's params map as profile fields.
     */
    public void pushProfile(UpdateProfileEvent profile) {
        if (this.cleverTapClient != null) {
            cleverTapClient.pushProfile(profile.getParams());
        }
    }
}
