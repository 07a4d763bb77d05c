/*
 * Hosts the post-to-group screen: on creation it shows the home button and pushes the
 * POST_TO_GROUP fragment, handing it the launching intent's extras, or null when there is no
 * intent.
 */
package com.quaneto.ui.activity.post_resource;

import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class SelectPostGroupActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_post_group_resource;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showHomeButton();
        pushFragment(ScreenType.POST_TO_GROUP, getIntent() != null ? getIntent().getExtras() : null);
    }
}
