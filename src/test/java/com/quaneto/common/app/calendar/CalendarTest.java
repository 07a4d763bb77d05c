/*
 * Checks the calendar screen against a local members server. An organiser creates an event
 * starting a minute from now, and a second member joins it. That member's calendar must then list
 * the event under a bar title with a size. The pull helper drags the list down with raw touch
 * events, and the swipe layout must then be refreshing.
 */
package com.quaneto.common.app.calendar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.presentation.app.calendar.view.CalendarActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * The calendar (IntentFactory.calendarIntent), under its bar, lists today's event the member
 * attends; pulling the list down starts its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void listsTheAttendedEventOfToday() throws Exception {
        String organizationId = server.addOrganization("{\"name\":\"Mombasa Branch\"}");
        Person organizer = Accounts.register(server, "cal@example.org", "Cal", "Organizer");
        // today, in the server's date form (milliseconds)
        Instant start = Instant.now().plus(1, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS);
        // The start is a minute ahead and truncated to whole seconds, so Instant.toString prints
        // no fraction and the replace yields exactly three digits, e.g. a value ending ":30Z"
        // becomes ":30.000Z". The end is one minute after the start.
        String created = Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"Beach clean-up\","
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Mombasa Branch\"},"
                + "\"startDate\":\"" + start.toString().replace("Z", ".000Z") + "\",\"endDate\":\""
                + start.plus(1, ChronoUnit.MINUTES).toString().replace("Z", ".000Z") + "\"}");
        String eventId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        Person me = Accounts.register(server, "dee@example.org", "Dee", "Diary");
        // Posting an empty body to the event's members, as me, makes it an event this member
        // attends.
        Accounts.call(server, me, "POST", "events/" + eventId + "/members", "{}");
        Accounts.signIn(me);

        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class,
                IntentFactory.calendarIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Both the row and the sized bar title are waited for, so the list is laid out before pull
        // measures it.
        Host.await(screen, () -> Host.texts(screen).contains("Beach clean-up")
                && HubScreens.sized(screen, screen.getString(R.string.calendar)));

        // Pulling the list down starts its refresh.
        pull(screen, screen.findViewById(R.id.recycler_view));
        assertTrue(((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    /** Drags a finger down from the top of the shown list, as a user pulls it to refresh. */
    private static void pull(Activity screen, View list) {
        // The list must be shown and have a size, since the touch coordinates below are taken from
        // its position and width.
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // The finger goes down one pixel below the list's top edge, centred across its width, so
        // the down event lands inside the list.
        float y = at[1] + 1;
        // Events are dispatched to the decor view, as real touches are, so the swipe layout sees
        // them on their way down to the list and can take over the drag.
        View window = screen.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms and 40 px apart, carry the finger 400 px down over 160 ms; the up event
        // at 200 ms ends the gesture at that same 400 px.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + 400, 0));
    }
}
