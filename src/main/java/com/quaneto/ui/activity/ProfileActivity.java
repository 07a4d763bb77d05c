/*
 * Hosts the profile screen by pushing the PROFILE fragment into the activity_profile layout, with
 * the home button shown and 0 returned as the menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ProfileActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // The launching intent's extras become the fragment's arguments; a missing intent passes
        // null.
        pushFragment(ScreenType.PROFILE, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
