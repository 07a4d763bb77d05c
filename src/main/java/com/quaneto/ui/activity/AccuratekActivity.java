/*
 * Hosts the ACCURATEK fragment screen in the shared fragment-host layout with a home button. It
 * forwards the launching intent's extras to the fragment, or null when there is no intent.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class AccuratekActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.ACCURATEK, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accuratek;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
