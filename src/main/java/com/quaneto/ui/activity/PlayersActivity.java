/*
 * Hosts the players list: after base setup it shows the home button and displays the PLAYERS
 * fragment in the activity_players layout, returning 0 as its menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class PlayersActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        showFragment(ScreenType.PLAYERS);
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_players;
    }
}
