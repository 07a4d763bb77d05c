/*
 * Hosts the VOLUNTEERING_CONTAINER screen. It enables the back arrow and forwards the launching
 * intent's extras, or null without an intent, through pushFragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class VolunteeringContainerActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        pushFragment(ScreenType.VOLUNTEERING_CONTAINER, extras);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_volunteering_container;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
