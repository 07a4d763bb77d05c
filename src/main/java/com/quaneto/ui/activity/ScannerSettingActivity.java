/*
 * Hosts the scanner settings by pushing the SCANNER fragment into the activity_scanner_setting
 * layout, with the home button shown and 0 returned as the menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ScannerSettingActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();
        // The launching intent's extras become the fragment's arguments, or null when there is no
        // intent.
        pushFragment(ScreenType.SCANNER, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner_setting;
    }
}
