/*
 * Hosts the dependants fragment behind a close button, with the launching intent's extras as
 * arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class DependantsActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dependants;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A close button is shown here in place of the home button the other hosts use.
        showCloseButton();
        pushFragment(ScreenType.DEPENDANT, getIntent() != null ? getIntent()
                .getExtras() : null);
    }
}
