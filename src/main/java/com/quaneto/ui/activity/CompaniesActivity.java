/*
 * Hosts the organizations list fragment, styled, with the launching intent's extras as its
 * arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the list of organizations.
 */

public class CompaniesActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view's children are styled before the fragment is added.
        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        // A null intent passes null arguments.
        pushFragment(ScreenType.ORGANIZATIONS_LIST, getIntent() != null ? getIntent()
                .getExtras() : null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_companies;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
