/*
 * Hosts the organizations screen by pushing the ORGANIZATIONS fragment with the launching intent's
 * extras, or null when there is no intent. It shows a home button and returns 0 as its menu
 * resource.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class OrganizationsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.ORGANIZATIONS, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organizations;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
