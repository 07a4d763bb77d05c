package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.cache.SelectedUsers;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class FindAndSelectUsersActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // The shared selection is cleared on a fresh entry and again in onDestroy when the screen
        // finishes, so picks from earlier visits never carry over, but a recreation keeps them.
        if (savedInstanceState == null) {
            SelectedUsers.getInstance().clearSelectedUsers();
        }

        Bundle args = getIntent().getExtras();

        if (args != null) {
            // EXTRA_TITLE_RESID is read as a string resource id and is only looked up when extras
            // exist.
            setTitle(args.getInt("com.sarcs.members.EXTRA_TITLE_RESID"));
        }

        // The same extras, or null, go on to the selection screen.
        pushFragment(ScreenType.FIND_AND_SELECT_USERS, args);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            SelectedUsers.getInstance().clearSelectedUsers();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
