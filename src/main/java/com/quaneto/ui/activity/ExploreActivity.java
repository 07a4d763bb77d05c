/*
 * Hosts the EXPLORE fragment with a home button and no menu, passing along the attachments bundle
 * from the intent.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ExploreActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();

        Bundle bundle = getIntent().getBundleExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");

        // When the extra is missing, an empty Bundle is pushed, so pushFragment is never given
        // null.
        if (bundle != null) {
            pushFragment(ScreenType.EXPLORE, bundle);
        } else {
            pushFragment(ScreenType.EXPLORE, new Bundle());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_explore;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
