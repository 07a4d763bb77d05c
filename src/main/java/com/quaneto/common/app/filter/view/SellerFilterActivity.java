/*
 * Hosts the seller filter screen. It shows the home button and pushes the SELLER_FILTER fragment,
 * passing the launching intent's extras on as the fragment's arguments.
 */
package com.quaneto.common.app.filter.view;

import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class SellerFilterActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.SELLER_FILTER, getIntent().getExtras());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seller_list_filter;
    }
}
