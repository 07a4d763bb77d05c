/*
 * Hosts the EXPATS_SERVICES fragment with a home button and no menu; unlike the expats host, it
 * passes no intent extras and uses showFragment rather than pushFragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ExpatsServicesActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        showFragment(ScreenType.EXPATS_SERVICES);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_expats_services;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
