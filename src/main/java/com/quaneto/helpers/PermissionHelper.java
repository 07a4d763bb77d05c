package com.quaneto.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.a_2;
import androidx.core.content.b_2;

import b.l.a.d_2;

public final class PermissionHelper {

    /**
     * Runtime permission prompts exist only on API 23 and later; earlier versions grant at install
     * time.
     */
    public static boolean requiresRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Checks fine location only; a coarse-only grant counts as not granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return b_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return b_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return b_2.a(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request codes 78, 79 and 80 are shared by the fragment and activity overloads, so result
     * handlers match the same code either way.
     */
    public static void requestStoragePermission(d_2 fragment) {
        if (!hasStoragePermission(fragment.getActivity())) {
            // Requests only when not already granted, so no result callback comes when it already
            // is.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 79);
        }
    }

    public static void requestCameraPermission(d_2 fragment) {
        if (!hasCameraPermission(fragment.getContext())) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 80);
        }
    }

    public static void requestLocationPermission(d_2 fragment) {
        if (!hasLocationPermission(fragment.getActivity())) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 78);
        }
    }

    public static void requestLocationPermission(Activity activity) {
        if (!hasLocationPermission(activity)) { 
            a_2.a(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 78);
        }
    }

    public static void requestStoragePermission(Activity activity) {
        if (!hasStoragePermission(activity)) {
            a_2.a(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 79);
        }
    }

    public static void requestCameraPermission(Activity activity) {
        if (!hasCameraPermission(activity)) {
            a_2.a(activity, new String[]{Manifest.permission.CAMERA}, 80);
        }
    }
}
