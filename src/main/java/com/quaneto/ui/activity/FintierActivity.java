/*
 * Hosts the FINTIER fragment in activity_fintier with an up button. The launching intent's extras,
 * or null when there is no intent, become the fragment's arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class FintierActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.FINTIER, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fintier;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
