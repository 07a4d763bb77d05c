/*
 * Reads device identity values: an identifier that prefers the Play services advertising id and
 * falls back to the Android id, plus the build model and manufacturer. It also checks whether
 * Google Maps can take turn-by-turn navigation intents. getAdvertisingIdAsync wraps the blocking
 * id lookup in an RxJava Observable, so callers can run it off the calling thread.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Device utils
 */
public abstract class DeviceUtils {

    /**
     * Returns the advertising id, or the Android id if it is not available
     */
    public static String getAdvertisingId(Context context) {
        // Read first, so that a value is still returned when Play services is missing or the
        // lookup throws.
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AdvertisingIdClient.Info advertInfo = null;
        try {
            // This call blocks while it talks to Play services, so callers run it on a background
            // thread, for example through getAdvertisingIdAsync.
            advertInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException | GooglePlayServicesNotAvailableException |
                GooglePlayServicesRepairableException e) {
            // Some exceptions carry no message, so toString supplies at least the class name for
            // the log.
            String message = (e.getMessage() == null) ? e.toString() : e.getMessage();
            Logger.logError(message);
        }
        if (advertInfo != null) {
            deviceId = advertInfo.getId();
        }
        return deviceId;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Get advertising ID
     */
    public static io.reactivex.Observable<String> getAdvertisingIdAsync(final Context context) {
        // fromCallable defers the lookup until subscription and runs it on the subscriber's
        // scheduler. In RxJava 2, a null result is delivered as an error.
        return io.reactivex.Observable.fromCallable(() -> getAdvertisingId(context));
    }

    /**
     * True when an app handles the turn-by-turn navigation intents, which are limited to Google
     * Maps.
     */
    public static boolean isNavigationAvailable(Context context) {
        // The 0,0 coordinates only make the intent resolvable; nothing is launched.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("google.navigation:q=0,0"));
        intent.setPackage("com.google.android.apps.maps");
        return !context.getPackageManager()
                .queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    // The same check under the names the organization screens call before navigating.
    public static boolean canNavigate(Context context) {
        return isNavigationAvailable(context);
    }

    public static boolean isLocationAvailable(Context context) {
        // Returns the navigation check unchanged; no location setting or permission is consulted.
        return isNavigationAvailable(context);
    }
}
