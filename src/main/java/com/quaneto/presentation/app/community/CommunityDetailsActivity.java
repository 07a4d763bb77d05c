/*
 * Hosts the community details screen. It shows the home button and pushes the COMMUNITY_DETAILS
 * fragment with the launching intent's extras, using layout activity_community_details and
 * returning 0 as its menu resource.
 */
package com.quaneto.presentation.app.community;

import android.content.Intent;
import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class CommunityDetailsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        Intent intent = getIntent();
        // An empty Bundle is used only when there is no intent, and a null result from getExtras
        // is passed on unchanged.
        Bundle bundle = (null == intent) ? new Bundle() : intent.getExtras();
        pushFragment(ScreenType.COMMUNITY_DETAILS, bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_details;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
