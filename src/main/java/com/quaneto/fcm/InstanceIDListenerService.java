/*
 * Forwards each refreshed Firebase instance token to AppsFlyer as its uninstall-tracking token.
 */
package com.quaneto.fcm;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.quaneto.helpers.Logger;

public class InstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is refreshed; passes the new token to AppsFlyer.
     */
    @Override
    public void onTokenRefresh() {
        Logger.logDebug("FCM: onTokenRefresh");
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // Without an instance there is no token to fetch, so the refresh is skipped.
        if (instanceId == null) {
            return;
        }
        String token = instanceId.getToken();

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
