/*
 * Hosts the volunteer details screen. After styling the content view and showing the home button,
 * it pushes a VOLUNTEER_DETAILS fragment and hands it the launching intent's extras as its
 * arguments.
 */
package com.quaneto.presentation.app.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

public class VolunteerDetailsActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) getContentView());
        showHomeButton();
        Intent intent = getIntent();
        // An empty Bundle is used only when there is no launching intent; getExtras() on an intent
        // that carries no extras can still return null.
        pushFragment(ScreenType.VOLUNTEER_DETAILS, intent == null ? new Bundle() : intent.getExtras());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_volunteer_details;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
