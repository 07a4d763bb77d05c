/*
 * Hosts the county branches fragment behind a home button.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * This activity contain list of counties branches
 */

public class CountyBranchActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_county_branch;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // Uses showFragment with only the screen type, unlike the hosts that pass the intent's
        // extras to pushFragment.
        showFragment(ScreenType.COUNTY_BRANCH);
    }
}
