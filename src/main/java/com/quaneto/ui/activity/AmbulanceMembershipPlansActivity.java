/*
 * Hosts the ambulance membership plans list fragment with a home button. It passes the launching
 * intent's extras through unchanged, or null if there is no intent.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class AmbulanceMembershipPlansActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();

        pushFragment(ScreenType.AMBULANCE_MEMBERSHIP_PLANS, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ambulance_membership_plans_list;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
