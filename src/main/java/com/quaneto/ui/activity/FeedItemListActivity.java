/*
 * Opens either the volunteer list or the explore screen with an up button, choosing between them
 * by an optional feed item id extra. The choice is made once, in onCreate.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.enums.FeedType;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class FeedItemListActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();

        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("com.sarcs.members.EXTRA_FEED_ITEM_ID")) {
            // The id extra is compared with FeedType ordinals. The volunteer ordinal opens the
            // volunteer list with an empty Bundle, and any other value opens explore with all the
            // intent's extras.
            if (getIntent().getExtras().getInt("com.sarcs.members.EXTRA_FEED_ITEM_ID")
                    == FeedType.TYPE_VOLUNTEER.ordinal()) {
                pushFragment(ScreenType.VOLUNTEER_LIST, new Bundle());
            }
            else {
                pushFragment(ScreenType.EXPLORE, getIntent().getExtras());
            }
        }
        else {
            // With no intent, no extras or no id extra, explore opens with an empty Bundle.
            pushFragment(ScreenType.EXPLORE, new Bundle());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_item_list;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
