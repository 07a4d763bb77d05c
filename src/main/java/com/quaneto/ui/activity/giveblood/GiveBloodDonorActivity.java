/*
 * Hosts the give-blood donor screen. It supplies its own layout and declares no options menu. On
 * creation it shows the home button and pushes the donor fragment with the launching intent's
 * extras, or null when there is no intent.
 */
package com.quaneto.ui.activity.giveblood;

import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class GiveBloodDonorActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_give_blood_donor;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();
        pushFragment(ScreenType.GIVE_BLOOD_DONOR, getIntent() != null ? getIntent().getExtras() : null);
    }

}
