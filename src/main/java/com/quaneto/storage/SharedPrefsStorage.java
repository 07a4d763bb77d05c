/*
 * Stores string pairs in the app's private SharedPreferences file named by PREFS_FILE_NAME, which
 * the constructor opens once.
 */
package com.quaneto.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStorage implements KeyValueStore {
    public static final String NAME = "prefs";
    private static final String PREFS_FILE_NAME = "position_in_preferences";

    private SharedPreferences sharedPreferences;

    public SharedPrefsStorage(Context context) {
        sharedPreferences = context.getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void put(String key, String value) {
        // commit writes to storage synchronously, so put blocks the calling thread until the write
        // finishes.
        sharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public String get(String key) {
        // Returns null when the key was never stored.
        return sharedPreferences.getString(key, null);
    }
}
