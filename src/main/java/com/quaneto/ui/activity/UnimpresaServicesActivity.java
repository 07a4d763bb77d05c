/*
 * Hosts the SERVICES screen. It enables the back arrow and forwards the launching intent's extras,
 * or null when there is no intent, through pushFragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class UnimpresaServicesActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        pushFragment(ScreenType.SERVICES, extras);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unimpresa_services;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
