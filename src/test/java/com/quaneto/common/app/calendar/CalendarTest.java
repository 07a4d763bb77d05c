package com.quaneto.common.app.calendar;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.calendar.view.CalendarActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.utils.IntentFactory;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The calendar (IntentFactory.calendarIntent) lists today's event the member attends. */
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
        String created = Accounts.call(server, organizer, "POST", "events", "{\"type\":7,\"name\":\"Beach clean-up\","
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Mombasa Branch\"},"
                + "\"startDate\":\"" + start.toString().replace("Z", ".000Z") + "\",\"endDate\":\""
                + start.plus(1, ChronoUnit.MINUTES).toString().replace("Z", ".000Z") + "\"}");
        String eventId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        Person me = Accounts.register(server, "dee@example.org", "Dee", "Diary");
        Accounts.call(server, me, "POST", "events/" + eventId + "/members", "{}");
        Accounts.signIn(me);

        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class,
                IntentFactory.calendarIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(screen, () -> Host.texts(screen).contains("Beach clean-up"));
        assertTrue(Host.texts(screen).contains("Beach clean-up"));
    }
}
