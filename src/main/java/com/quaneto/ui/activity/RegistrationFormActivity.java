/*
 * Hosts the registration form by pushing the REGISTRATION_FORM fragment into the
 * activity_registration_form layout, with the home button shown and 0 returned as the menu
 * resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class RegistrationFormActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // The launching intent's extras become the fragment's arguments, or null when there is no
        // intent.
        pushFragment(ScreenType.REGISTRATION_FORM, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration_form;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
