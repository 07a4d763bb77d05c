package com.quaneto.utils;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used on this device, as a status code and as text.
 */
public class PlayServicesUtils {

    public static int getPlayServicesAvailability(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public static String describeStatus(int status) {
        return GoogleApiAvailability.getInstance().getErrorString(status);
    }
}
