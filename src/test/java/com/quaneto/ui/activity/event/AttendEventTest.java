/*
 * Checks an event's details screen on a small screen. Each test creates an event on a local
 * members server as an organizer and reads it back as the viewing member. It parses the answer
 * into a FeedItem2 that also keeps the raw JSON as metadata, then opens the screen through
 * IntentFactory.eventDetailsIntent. The small screen qualifier puts rows below the fold, so each
 * row is scrolled into view before it is tapped or measured. The await helper polls the main
 * looper while the app's requests finish, and EventAttendanceRulesTest uses it too.
 */
package com.quaneto.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonParser;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens an upcoming event's details (IntentFactory.eventDetailsIntent) on a small screen and attends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class AttendEventTest {

    /**
     * Started once in serve and shared by both tests, each of which registers its own organizer
     * and member.
     */
    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Red Cross Nairobi\"}");
    }

    @Test
    public void attendingAnEventShowsItAttended() throws Exception {
        Person organizer = Accounts.register(server, "olga@example.org", "Olga", "Organizer");
        // The server answers the POST with the created event's JSON, and the next line reads its
        // id from that answer; the start and end lie ahead, so the event is upcoming.
        String created = Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"First aid course\",\"description\":\"Bring comfortable shoes.\",\"organization\":{\"id\":\"" + organizationId
                + "\",\"name\":\"Red Cross Nairobi\"},"
                + "\"startDate\":\"2031-03-01T09:00:00.000Z\",\"endDate\":\"2031-03-01T12:00:00.000Z\"}");
        String eventId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        Person me = Accounts.register(server, "mia@example.org", "Mia", "Member");
        Accounts.signIn(me);

        // the item as the event lists hand it on: the server's JSON, kept as metadata
        String json = Accounts.call(server, me, "GET", "events/" + eventId, null);
        FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
        item.setMetadata(json);
        // setup() runs create, start and resume; the controller is kept so the test can later
        // pause, stop and restart the screen around the attendees list.
        ActivityController<EventDetailsActivity> controller = Robolectric.buildActivity(EventDetailsActivity.class,
                IntentFactory.eventDetailsIntent(RuntimeEnvironment.getApplication(), item, "Events")).setup();
        EventDetailsActivity screen = controller.get();
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        TextView label = screen.findViewById(R.id.event_attend_label);
        // Waiting for an enabled, clickable switch gives the app's requests time to settle before
        // the label is read.
        await(() -> attend.isEnabled() && attend.isClickable());
        assertEquals(screen.getString(R.string.attend), label.getText().toString());
        // the short description shows its words alone: no empty title strip or fade above them
        View description = screen.findViewById(R.id.tv_feed_item_description);
        TextView words = HubScreens.find(description, "Bring comfortable shoes.");
        // Equal heights mean the description container holds nothing besides the text, and a
        // positive height rules out both being zero.
        assertTrue(words.getHeight() > 0 && description.getHeight() == words.getHeight());

        // On this short screen the switch may lie below the fold, so scrolledTo must succeed
        // before the click.
        assertTrue(HubScreens.scrolledTo(attend));
        attend.performClick();
        await(() -> screen.getString(R.string.attending).equals(label.getText().toString()));
        assertTrue(HubScreens.scrolledTo(screen.findViewById(R.id.ll_feed_members)));

        assertTrue(attend.isChecked());
        // The server, not just the switch, must report the member as attending.
        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "events/" + eventId, null))
                .getAsJsonObject().get("isAttending").getAsBoolean());
        // the Members row lists the attendees; back on the event, a tap on the row's word cancels
        assertTrue(Taps.tap(screen.findViewById(R.id.ll_feed_members), screen.getString(R.string.members)));
        // The lifecycle calls follow a real launch: the details pause, the attendees screen opens,
        // then the details stop; restart().resume() later brings them back.
        controller.pause();
        EventAttendeesActivity attendees = HubScreens.opened(screen, EventAttendeesActivity.class);
        controller.stop();
        Host.await(attendees, () -> Host.texts(attendees).contains("Mia Member"));
        controller.restart().resume();
        // The tap lands on the label's current word, which turns attending off.
        assertTrue(HubScreens.scrolledTo(label) && Taps.tap(label, screen.getString(R.string.attending)));
        // Waiting for the switch to be clickable as well as for the label keeps the unchecked
        // assertion from racing the request.
        await(() -> screen.getString(R.string.attend).equals(label.getText().toString()) && attend.isClickable());
        assertFalse(attend.isChecked());

        // another member may report the event; Share sends the event's name and link.
        assertTrue(HubScreens.showsItem(screen, R.id.menu_report_abuse));
        HubScreens.tapItem(screen, R.id.menu_share);
        assertTrue(Host.shared(screen).contains("First aid course"));
        // the Donate row opens the donation form
        View donate = screen.findViewById(R.id.ll_feed_item_donate);
        assertTrue(HubScreens.scrolledTo(donate) && Taps.tap(donate, screen.getString(R.string.donate)));
        assertTrue(Host.started(screen, "com.quaneto.ui.activity.DonateActivity"));
    }

    /** A long description shows three lines and "Read more" under them; a tap on it shows the whole text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongDescriptionOpensOnReadMore() throws Exception {
        Person organizer = Accounts.register(server, "lena@example.org", "Lena", "Organizer");
        // Nine copies of the 63-character sentence plus the 24-character closing give 591
        // characters, far more than three lines at 320dp.
        String story = "Volunteers meet at the main hall to sort the donated blankets. ".repeat(9) + "Lunch is served at noon.";
        // The story holds no quotes or backslashes, so pasting it into the JSON string keeps the
        // body valid.
        String created = Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"Blanket drive\",\"description\":\"" + story
                + "\",\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross Nairobi\"},"
                + "\"startDate\":\"2031-04-01T09:00:00.000Z\",\"endDate\":\"2031-04-01T12:00:00.000Z\"}");
        Person me = Accounts.register(server, "max@example.org", "Max", "Member");
        Accounts.signIn(me);
        String json = Accounts.call(server, me, "GET", "events/" + JsonParser.parseString(created).getAsJsonObject().get("id").getAsString(), null);
        FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
        item.setMetadata(json);
        EventDetailsActivity screen = Robolectric.buildActivity(EventDetailsActivity.class,
                IntentFactory.eventDetailsIntent(RuntimeEnvironment.getApplication(), item, "Events")).setup().get();
        View description = screen.findViewById(R.id.tv_feed_item_description);
        String readMore = screen.getString(R.string.read_more);
        // A Read more view can exist before it has any height, so the wait needs both its presence
        // and a positive height.
        await(() -> HubScreens.find(description, readMore) != null && HubScreens.find(description, readMore).getHeight() > 0);
        TextView more = HubScreens.find(description, readMore);
        // The collapsed text's bottom is kept so it can be compared with the expanded text after
        // the tap.
        int collapsed = HubScreens.find(description, story).getBottom();
        assertTrue(HubScreens.scrolledTo(more) && more.getTop() >= collapsed);
        // the fade lies over the collapsed text's last line, not above it
        View fade = description.findViewById(R.id.view_gradient);
        // Each array receives an x,y pair, and the check below compares index 1, the y.
        int[] fadeAt = new int[2], textAt = new int[2];
        fade.getLocationInWindow(fadeAt);
        HubScreens.find(description, story).getLocationInWindow(textAt);
        // The fade's bottom edge meets the text's bottom edge in window coordinates, so the fade
        // covers the last visible line.
        assertTrue(fade.isShown() && fadeAt[1] + fade.getHeight() == textAt[1] + HubScreens.find(description, story).getHeight());

        assertTrue(Taps.tap(description, readMore));
        // One second of looper time lets the expansion finish before the views are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView full = HubScreens.find(description, story);
        // The last line's bottom falls within the view's height, so no line is cut off.
        assertTrue(full.getBottom() > collapsed && full.getLayout().getLineBottom(full.getLineCount() - 1) <= full.getHeight());
        assertTrue(HubScreens.find(description, readMore) == null);
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        // The deadline is 20 s of real time, while each pass advances the looper's clock by 50 ms,
        // so slow io threads still get the full wait.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked once more after the loop, so a timeout fails here with this
        // message instead of passing unnoticed.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
