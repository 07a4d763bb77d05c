/*
 * Hosts the TICKET screen. It enables the back arrow and forwards the launching intent's extras
 * through pushFragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class TicketActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // A missing intent gives null extras instead of a crash, and pushFragment then receives
        // null.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        pushFragment(ScreenType.TICKET, extras);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
