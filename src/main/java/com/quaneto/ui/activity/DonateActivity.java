/*
 * Hosts the donation fragment, giving it the launching intent's extras, which may carry a feed
 * item.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class DonateActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_donate;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        FeedItem2 donation = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // The feed item extra reaches the fragment inside the extras bundle, and a null intent
        // passes null arguments.
        pushFragment(ScreenType.DONATE, getIntent() != null ? getIntent()
                .getExtras() : null);
    }
}
