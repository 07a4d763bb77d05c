/*
 * Hosts the registration intro by pushing the REGISTRATION_INTRO fragment into the
 * activity_registration_intro layout, with the home button shown and 0 returned as the menu
 * resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class RegistrationIntroActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // The launching intent's extras are passed straight through as the fragment's arguments.
        pushFragment(ScreenType.REGISTRATION_INTRO, getIntent().getExtras());
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration_intro;
    }
}
