/*
 * Checks and requests the location, storage and camera runtime permissions from a Fragment or an
 * Activity. Each request method asks only when the permission is not yet granted. Both overloads
 * of a kind use the same request code, 78 for location, 79 for storage and 80 for camera, so one
 * result handler can recognise a reply whichever one started it.
 */
package com.quaneto.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

public final class PermissionHelper {

    public static boolean requiresRuntimePermissions() {
        // Runtime permission prompts start at API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location is checked, so a grant of coarse location alone counts as missing.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Fragment fragment) {
        if (!hasStoragePermission(fragment.getActivity())) {
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 79);
        }
    }

    public static void requestCameraPermission(Fragment fragment) {
        if (!hasCameraPermission(fragment.getContext())) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 80);
        }
    }

    public static void requestLocationPermission(Fragment fragment) {
        if (!hasLocationPermission(fragment.getActivity())) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 78);
        }
    }

    public static void requestLocationPermission(Activity activity) {
        if (!hasLocationPermission(activity)) { 
            // ActivityCompat delivers the answer to the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 78);
        }
    }

    public static void requestStoragePermission(Activity activity) {
        if (!hasStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 79);
        }
    }

    public static void requestCameraPermission(Activity activity) {
        if (!hasCameraPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 80);
        }
    }
}
