/*
 * Checks two rules of the attend switch on an event's details screen. event creates an event as an
 * organizer and returns its id. open reads the event back as the viewer and opens the screen the
 * way AttendEventTest does. attending asks the server directly, so each test checks both the
 * switch and the stored state. Waits go through AttendEventTest.await, and signOutGuest clears the
 * session's guest flag after every test.
 */
package com.quaneto.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonParser;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.session.UserSession;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The attend switch of an event's details: turning it off leaves the event; a guest may not attend. */
@RunWith(RobolectricTestRunner.class)
public class EventAttendanceRulesTest {

    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"St John Ambulance\"}");
    }

    @After
    public void signOutGuest() {
        // The guest flag is set on the session object rather than on a screen, so it is reset
        // after each test to keep it from reaching the next one.
        UserSession.getInstance().setGuest(false);
    }

    private static String event(Person organizer, String name) throws Exception {
        // The name is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        String created = Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"" + name + "\","
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"St John Ambulance\"},"
                + "\"startDate\":\"2031-05-01T09:00:00.000Z\",\"endDate\":\"2031-05-01T12:00:00.000Z\"}");
        return JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
    }

    private static EventDetailsActivity open(String eventId, Person viewer) throws Exception {
        // The event is read as the viewer, so the item carries that viewer's attendance.
        String json = Accounts.call(server, viewer, "GET", "events/" + eventId, null);
        FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
        item.setMetadata(json);
        return Robolectric.buildActivity(EventDetailsActivity.class,
                IntentFactory.eventDetailsIntent(RuntimeEnvironment.getApplication(), item, "Events")).setup().get();
    }

    private static boolean attending(String eventId, Person viewer) throws Exception {
        // Asks the server again as the viewer, so the answer reflects what was stored rather than
        // what the switch shows.
        return JsonParser.parseString(Accounts.call(server, viewer, "GET", "events/" + eventId, null))
                .getAsJsonObject().get("isAttending").getAsBoolean();
    }

    @Test
    public void turningTheSwitchOffLeavesTheEvent() throws Exception {
        Person organizer = Accounts.register(server, "ola@example.org", "Ola", "Organizer");
        String eventId = event(organizer, "CPR refresher");
        Person me = Accounts.register(server, "lou@example.org", "Lou", "Leaver");
        // The member joins through the API before the screen opens, so the switch starts checked
        // and the test can turn it off.
        Accounts.call(server, me, "POST", "events/" + eventId + "/members", "{}");
        Accounts.signIn(me);
        EventDetailsActivity screen = open(eventId, me);
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        TextView label = screen.findViewById(R.id.event_attend_label);
        // Waiting for the switch to be both checked and clickable gives the screen time to load
        // the joined state.
        AttendEventTest.await(() -> attend.isChecked() && attend.isClickable());
        assertEquals(screen.getString(R.string.attending), label.getText().toString());

        attend.performClick();
        AttendEventTest.await(() -> screen.getString(R.string.attend).equals(label.getText().toString()));

        assertFalse(attend.isChecked());
        assertFalse(attending(eventId, me));
    }

    @Test
    public void aGuestGetsTheSignUpDialogAndDoesNotAttend() throws Exception {
        Person organizer = Accounts.register(server, "gus@example.org", "Gus", "Organizer");
        String eventId = event(organizer, "Blood drive");
        // a guest: the device login, as ChooseConnectFragment's guest choice makes it
        Person guest = Accounts.guest(server, "robolectric-guest");
        Accounts.signIn(guest);
        // The session is marked as guest on top of signing in, and signOutGuest clears the mark
        // after the test.
        UserSession.getInstance().setGuest(true);
        EventDetailsActivity screen = open(eventId, guest);
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        AttendEventTest.await(() -> attend.isEnabled() && attend.isClickable());

        attend.performClick();

        // Nothing is awaited, so the dialog must already be showing when performClick returns.
        Dialog signUp = ShadowDialog.getLatestDialog();
        assertTrue(signUp != null && signUp.isShowing());
        // The switch stays off and usable, and the server records no attendance for the guest.
        assertFalse(attend.isChecked());
        assertTrue(attend.isClickable());
        assertFalse(attending(eventId, guest));
    }
}
