/*
 * Hosts the EXPATS fragment with a home button and no menu, passing the launching intent's extras
 * through as its arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ExpatsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        // Without an intent, the fragment gets null arguments.
        pushFragment(ScreenType.EXPATS, (getIntent() != null) ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_expats;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
