/*
 * Hosts the games tabs fragment in activity_games_tabs with an up button. The launching intent's
 * extras, or null when there is no intent, become the fragment's arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class GamesTabsActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.GAMES_TABS, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_games_tabs;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
