/*
 * Hosts the event attendees screen: onCreate shows the Up button and pushes the EVENT_ATTENDEES
 * fragment, passing it the launching intent's extras unchanged.
 */
package com.quaneto.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class EventAttendeesActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event_attendees;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();

        final Intent intent = getIntent();
        pushFragment(ScreenType.EVENT_ATTENDEES, intent.getExtras());
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
