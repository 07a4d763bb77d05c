/*
 * Drives the Events screens end to end under Robolectric against a local MembersServer that serve
 * starts once for the class. Both tests share that server and the one organization it creates, so
 * each test registers accounts under its own email addresses. The first test posts an event as one
 * account, signs in as another, opens the organization's hub with the organization fetched as that
 * member, and polls until an event list on screen shows the event. The second copies the calendar
 * subscription link and taps each calendar app's row, checking the help page each one opens.
 */
package com.quaneto.ui.fragment.event_attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.presentation.app.calendar.view.SubscribeCalendarActivity;
import com.quaneto.flow.EventsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.EventAdapter;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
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

import java.util.ArrayList;
import java.util.List;

/** A member opens an organization's Events app from its hub and sees the organization's upcoming events. */
@RunWith(RobolectricTestRunner.class)
public class EventsListTest {

    /**
     * Static so the server and organization made in serve outlive each test instance JUnit
     * creates.
     */
    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The organization's only listed app is EVENTS; its id is kept for the GET in
        // organization.
        organizationId = server.addOrganization("{\"name\":\"Coast Runners\",\"apps\":[{\"app\":\"EVENTS\"}]}");
    }

    @Test
    public void theHubsEventsAppListsTheOrganizationsEvents() throws Exception {
        Accounts.Person organizer = Accounts.register(server, "j15.ola@example.org", "Ola", "Organizer");
        // The event is created through the server API as the organizer before the member signs in,
        // so it already exists when the hub loads.
        Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"Beach relay\","
                + "\"startDate\":\"2031-05-02T07:00:00.000Z\",\"endDate\":\"2031-05-02T10:00:00.000Z\"}");
        Accounts.Person me = Accounts.register(server, "j15.max@example.org", "Max", "Member");
        // Signing in last makes the member the account the hub screen acts as.
        Accounts.signIn(me);

        // The organization passed in the intent is the server's JSON for it as this member sees
        // it, parsed by organization.
        Activity hub = Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new EventsFlow(false), organization(me))).setup().get();
        // Host.await polls until the whole window's event lists, collected by listed, contain the
        // event name.
        Host.await(hub, () -> listed(hub.getWindow().getDecorView()).contains("Beach relay"));
    }

    @Test
    public void subscribingCopiesTheCalendarLink() throws Exception {
        Accounts.Person me = Accounts.register(server, "j15.cal@example.org", "Cal", "Endar");
        Accounts.signIn(me);
        Activity subscribe = Robolectric.buildActivity(SubscribeCalendarActivity.class,
                IntentFactory.subscribeCalendarIntent(RuntimeEnvironment.getApplication())).setup().get();
        subscribe.findViewById(R.id.btn_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) subscribe.getSystemService(Context.CLIPBOARD_SERVICE);
        // The assertion waits until the clipboard holds a clip instead of reading it straight
        // after the click.
        Host.await(subscribe, clipboard::hasPrimaryClip);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link is the server's base URL plus "calendar/", the member's id and "/events.ics";
        // for an id u1 it ends "calendar/u1/events.ics".
        assertEquals(server.getBaseUrl() + "calendar/" + me.id + "/events.ics", link);

        // Each calendar app's row, under the bar, opens that app's help page.
        assertTrue(HubScreens.sized(subscribe, subscribe.getString(R.string.subscribe_to_calendar)));
        // Each pair is the row's label resource followed by the help page URL resource it should
        // open.
        for (int[] row : new int[][]{{R.string.google_calendar, R.string.google_calendar_help_url},
                {R.string.outlook, R.string.outlook_help_url}, {R.string.ical, R.string.ical_help_url}}) {
            assertTrue(HubScreens.sized(subscribe, subscribe.getString(row[0])));
            assertTrue(Taps.tap(subscribe.getWindow().getDecorView(), subscribe.getString(row[0])));
            // Idling the main looper runs the work the tap posted, so the started intent is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own row's intent.
            assertEquals(subscribe.getString(row[1]), shadowOf(subscribe).getNextStartedActivity().getDataString());
        }
    }

    /** The names of the events the screen's event lists hold (each list's adapter). */
    static List<String> listed(View view) {
        // Names are gathered depth first in view-tree order, and duplicates are kept.
        List<String> names = new ArrayList<>();
        // Only a RecyclerView whose adapter is an EventAdapter adds names; any other list adds
        // nothing itself.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof EventAdapter) {
            for (FeedItem2 item : ((EventAdapter) ((RecyclerView) view).getAdapter()).getItems()) names.add(item.getName());
        }
        // A RecyclerView is also a ViewGroup, so its child views are searched too, which finds
        // event lists nested inside other lists.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(listed(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }

    static Organization organization(Accounts.Person me) throws Exception {
        // The GET is made as the given member, and the reply is parsed with the shared Gson
        // instance into an Organization.
        return JsonUtils.gson.fromJson(Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
    }
}
