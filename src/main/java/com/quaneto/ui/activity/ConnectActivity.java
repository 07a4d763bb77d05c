/*
 * Opens the connect fragment with its mode set to active, ignoring the launching intent's extras.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.model.entities.ExploreMode;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the connect screen in active mode.
 */

public class ConnectActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // A new bundle holds only ExploreMode.ACTIVE under the connect type key;
        // ConnectExploreActivity differs only in passing EXPLORE and in its layout.
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.sarcs.members.EXTRA_CONNECT_TYPE", ExploreMode.ACTIVE);
        pushFragment(ScreenType.CONNECT, bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_connect;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
