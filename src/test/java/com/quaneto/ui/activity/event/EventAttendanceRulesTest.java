package com.quaneto.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.session.UserSession;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The attend switch of an event's details: turning it off leaves the event; a guest may not attend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class EventAttendanceRulesTest {

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        organizationId = SignedIn.serve().addOrganization("{\"name\":\"St John Ambulance\"}");
    }

    @After
    public void signOutGuest() {
        UserSession.getInstance().setGuest(false);
    }

    private static String event(String[] organizer, String name) throws Exception {
        String created = SignedIn.call("POST", "events", organizer[1], "{\"type\":7,\"name\":\"" + name + "\","
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"St John Ambulance\"},"
                + "\"startDate\":\"2031-05-01T09:00:00.000Z\",\"endDate\":\"2031-05-01T12:00:00.000Z\"}", null);
        return JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
    }

    private static EventDetailsActivity open(String eventId, String token) throws Exception {
        String json = SignedIn.call("GET", "events/" + eventId, token, null, null);
        FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
        item.setMetadata(json);
        return Robolectric.buildActivity(EventDetailsActivity.class,
                IntentFactory.eventDetailsIntent(RuntimeEnvironment.getApplication(), item, "Events")).setup().get();
    }

    private static boolean attending(String eventId, String token) throws Exception {
        return JsonParser.parseString(SignedIn.call("GET", "events/" + eventId, token, null, null))
                .getAsJsonObject().get("isAttending").getAsBoolean();
    }

    @Test
    public void turningTheSwitchOffLeavesTheEvent() throws Exception {
        String[] organizer = SignedIn.register("ola@example.org", "Ola", "Organizer");
        String eventId = event(organizer, "CPR refresher");
        String[] me = SignedIn.register("lou@example.org", "Lou", "Leaver");
        SignedIn.call("POST", "events/" + eventId + "/members", me[1], "{}", null);
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);
        EventDetailsActivity screen = open(eventId, me[1]);
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        TextView label = screen.findViewById(R.id.event_attend_label);
        AttendEventTest.await(() -> attend.isChecked() && attend.isClickable());
        assertEquals(screen.getString(R.string.attending), label.getText().toString());

        attend.performClick();
        AttendEventTest.await(() -> screen.getString(R.string.attend).equals(label.getText().toString()));

        assertFalse(attend.isChecked());
        assertFalse(attending(eventId, me[1]));
    }

    @Test
    public void aGuestGetsTheSignUpDialogAndDoesNotAttend() throws Exception {
        String[] organizer = SignedIn.register("gus@example.org", "Gus", "Organizer");
        String eventId = event(organizer, "Blood drive");
        // a guest: the device login, as ChooseConnectFragment's guest choice makes it
        String[] cookie = new String[1];
        String token = JsonParser.parseString(SignedIn.call("POST", "users/login", null,
                "{\"device\":{\"uuid\":\"robolectric-guest\"}}", cookie)).getAsJsonObject()
                .get("access_token").getAsString();
        JsonObject profile = JsonParser.parseString(SignedIn.call("GET", "me", token, null, null)).getAsJsonObject();
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(),
                new String[]{profile.get("id").getAsString(), token, cookie[0]});
        UserSession.getInstance().setGuest(true);
        EventDetailsActivity screen = open(eventId, token);
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        AttendEventTest.await(() -> attend.isEnabled() && attend.isClickable());

        attend.performClick();

        Dialog signUp = ShadowDialog.getLatestDialog();
        assertTrue(signUp != null && signUp.isShowing());
        assertFalse(attend.isChecked());
        assertTrue(attend.isClickable());
        assertFalse(attending(eventId, token));
    }
}
