/*
 * Shows the ambulance membership card screen with a home button, pushing that fragment type with
 * the launching intent's extras.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class AmbulanceMembershipCardActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();
        pushFragment(ScreenType.AMBULANCE_MEMBERSHIP_CARD, getIntent().getExtras());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ambulance_membership_card;
    }
}
