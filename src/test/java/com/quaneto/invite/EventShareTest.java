/*
 * Runs the event share flow against the local MembersServer: two members and an event are created
 * over the API, the first member is signed in, and FindAndSelectUsersActivity is opened with the
 * share intent for that event. The test searches, checks that Next is off while nothing is picked,
 * selects the one result, goes on to the confirmation and taps Share. It then polls the server
 * until the second member has one unread notification that points at the event.
 */
package com.quaneto.invite;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.enums.FeedType;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Taps;
import com.quaneto.host.Accounts.Person;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.activity.FindAndSelectUsersActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event's invite (list type 2): the Next button stays off until someone is selected, and the
 * share confirmation sends the event to the selected member, who is told of it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventShareTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The server is shared by every test in the class, and Accounts.probeServer is called once
        // with it before any test runs.
        Accounts.probeServer(server);
    }

    @Test
    public void nextNeedsASelectionAndShareTellsTheMember() throws Exception {
        Person ann = Accounts.register(server, "ann.e@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.e@example.org", "Ben", "Otieno");
        // The event is created by the first member over the API; its id from the reply feeds the
        // intent and the final check.
        String concert = JsonParser.parseString(Accounts.call(server, ann, "POST", "events",
                "{\"name\":\"Concert\",\"description\":\"Choir concert\"}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(ann);

        // A FeedItem2 with only the id and event type set stands for the event in the share
        // intent; the trailing 2 picks the event list type.
        FeedItem2 event = new FeedItem2();
        event.id = concert;
        event.setType(FeedType.TYPE_EVENTS);
        Intent intent = IntentFactory.shareWithUsersFeedIntent(RuntimeEnvironment.getApplication(), concert, event, 2);
        FindAndSelectUsersActivity screen = Robolectric.buildActivity(FindAndSelectUsersActivity.class, intent).setup().get();
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery("Ben", false);
        RecyclerView users = screen.findViewById(R.id.recyclerview);
        // The search result arrives later, so the test polls until exactly one row, the searched
        // member, is listed.
        Accounts.await(() -> users.getAdapter().getItemCount() == 1);
        // With no one selected yet, Next must be disabled.
        assertEquals(false, shadowOf(screen).getOptionsMenu().findItem(R.id.menu_next).isEnabled());
        // the screen searches in its own field: its menu holds just Next
        assertEquals(1, shadowOf(screen).getOptionsMenu().size());

        // Measuring and laying out the list at 720 by 1280 creates its row views, so getChildAt(0)
        // returns the first row to click.
        users.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 720, 1280);
        users.getChildAt(0).performClick();
        // Selecting the row must have made Next usable; clicking it goes on to the confirmation.
        shadowOf(screen).clickMenuItem(R.id.menu_next);
        // the confirm button says what it does
        Accounts.await(() -> screen.findViewById(R.id.btShare) != null && screen.findViewById(R.id.btShare).getHeight() > 0);
        // Taps looks for the visible Share text under the button and clicks the nearest view with
        // a click listener, so the tap fails if the button shows other words.
        assertTrue(Taps.tap(screen.findViewById(R.id.btShare), screen.getString(R.string.share)));

        // Polling for exactly one unread notification confirms the share reached the second member
        // once.
        Accounts.await(() -> Accounts.unreadNotifications(server, ben) == 1);
        JsonObject told = JsonParser.parseString(Accounts.call(server, ben, "GET", "notifications?skip=0&take=10", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The newest notification is expected to have type 33 and an entityDetails id equal to the
        // event's id.
        assertEquals(33, told.get("type").getAsInt());
        assertEquals(concert, told.getAsJsonObject("entityDetails").get("id").getAsString());
    }
}
