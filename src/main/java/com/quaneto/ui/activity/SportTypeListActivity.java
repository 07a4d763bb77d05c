/*
 * Thin host that enables the back arrow and displays the SPORT_TYPE_LIST screen through
 * FragmentHostActivity, with no options menu.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class SportTypeListActivity extends FragmentHostActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // Uses showFragment without any intent extras, so the list screen is opened with no launch
        // arguments.
        showFragment(ScreenType.SPORT_TYPE_LIST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_type_list;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
