/*
 * Shows the new-feed fragment with an up button inside the activity_feed layout, using
 * showFragment rather than pushFragment, and reports 0 as its menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class FeedActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        showFragment(ScreenType.NEW_FEED);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
