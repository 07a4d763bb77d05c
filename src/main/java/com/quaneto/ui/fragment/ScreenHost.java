/*
 * Contract for a screen host covering back handling, screen type, reset, refresh and state
 * restore, plus listening for shared preference changes.
 */
package com.quaneto.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Common interface for different content hosts.
 */
public interface ScreenHost extends SharedPreferences.OnSharedPreferenceChangeListener {

    boolean onBackPressed();

    ScreenType getScreenType();

    void reset();

    void refresh();

    @Override
    void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key);

    void restoreState(Bundle state);
}
