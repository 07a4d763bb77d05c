/*
 * Reads and writes app flags and the anchor organization in private SharedPreferences files; the
 * singleton itself holds no state. Each method opens its file by name on every call: intro state
 * lives in "introPrefs", the flavour and profile flags in "shared_file", and the anchor
 * organization in its own file. The anchor is stored as JSON through JsonUtils and rebuilt with
 * the same Gson setup.
 */
package com.quaneto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaneto.orm.feed.Organization;

public class AppPreferences {

    private static final AppPreferences instance = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean isIntroAlreadyRun(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("introPrefs", Context.MODE_PRIVATE);
        // Returns false until markIntroRun has written the flag.
        return sharedPref.getBoolean("alreadyRun", false);
    }

    public boolean isProfileUpdated(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("updateProfile", false);
    }

    public void markIntroRun(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("introPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("alreadyRun", true);
        // apply writes to disk in the background and returns at once; the in-memory value is
        // visible to later reads straight away.
        editor.apply();
    }

    public void setFlavour(Context context, String flavour) {
        SharedPreferences sharedPref = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("flavour", flavour);
        // commit writes synchronously on the calling thread, unlike the apply calls in the other
        // setters.
        editor.commit();
    }


    public void setProfileUpdated(Context context, boolean profileIsUpdated) {
        SharedPreferences sharedPref = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("updateProfile", profileIsUpdated);
        editor.apply();
    }

    public void saveAnchorOrganization(Context context, Organization org) {
        SharedPreferences sharedPref = context.getSharedPreferences("ANCHOR_ORGANIZATION",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A null organization gives null JSON, and putString with a null value removes the key.
        editor.putString("ANCHOR_ORGANIZATION", JsonUtils.toJson(org));
        editor.apply();
    }

    public Organization getAnchorOrganization(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ANCHOR_ORGANIZATION",
                Context.MODE_PRIVATE);
        String json = prefs.getString("ANCHOR_ORGANIZATION", "");
        // A missing key gives the empty default string, which is handed to Gson as is.
        return JsonUtils.fromJson(json, Organization.class);
    }
}
