/*
 * Hosts the for-press fragment in activity_for_press with an up button. The launching intent's
 * extras, or null when there is no intent, become the fragment's arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ForPressActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.FOR_PRESS, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_for_press;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
