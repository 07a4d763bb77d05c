/*
 * Hosts the ambulance info screen: it shows a close button and pushes the AMBULANCE_EDIT_INFO
 * fragment, handing it the launching intent's extras.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class CallAmbulanceActivity extends FragmentHostActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_ambulance;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showCloseButton();
        pushFragment(ScreenType.AMBULANCE_EDIT_INFO, getIntent().getExtras());
    }
}
