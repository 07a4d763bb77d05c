package com.quaneto.ui.activity.event;

import android.content.Context;
import android.os.Bundle;

import com.quaneto.descriptor.AttendanceState;
import com.quaneto.orm.feed.Event;
import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the events list screen.
 */
public class EventsActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_events;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        pushFragment(ScreenType.EVENTS, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Attendance text of an event, such as "12 people attending". The label follows the event's
     * status (upcoming, current or past); when you attend, you are left out of the count.
     */
    public static class AttendanceFormatter {

        private final Context context;

        public AttendanceFormatter(Context context) {
            this.context = context;
        }

        public String formatAttendance(Event event) {
            // The event status maps onto AttendanceState by ordinal, as in EventAdapter.
            AttendanceState state = AttendanceState.values()[event.getStatus().ordinal()];
            if (state.attendLabel == 0) {
                return "";
            }
            int count = event.getParticipantsCount();
            if (event.isAttending() && count > 0) {
                return context.getResources().getQuantityString(state.youAttendLabel, count - 1, count - 1);
            }
            return context.getResources().getQuantityString(state.attendLabel, count, count);
        }
    }
}
