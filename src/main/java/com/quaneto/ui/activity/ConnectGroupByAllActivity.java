/*
 * Hosts the grouped connect fragment, passing the launching intent's extras on as its arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the grouped connect screen.
 */

public class ConnectGroupByAllActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // Unlike ConnectActivity, no mode is set here: whatever extras the caller sent, or null
        // when there is no intent, become the arguments.
        pushFragment(ScreenType.CONNECT_GROUP_BY_ALL, getIntent() != null ? getIntent()
                .getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_by_connect;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
