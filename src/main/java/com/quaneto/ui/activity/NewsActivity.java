/*
 * Hosts the news screen: it shows the NEWS fragment in its own layout with a home button, and
 * returns 0 as its menu resource.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class NewsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        showFragment(ScreenType.NEWS);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
