package com.quaneto.common.app.calendar;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.calendar.view.CalendarActivity;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The calendar (IntentFactory.calendarIntent) lists today's event the member attends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class CalendarTest {

    @BeforeClass
    public static void serve() throws Exception {
        SignedIn.serve();
    }

    @Test
    public void listsTheAttendedEventOfToday() throws Exception {
        String organizationId = SignedIn.serve().addOrganization("{\"name\":\"Mombasa Branch\"}");
        String[] organizer = SignedIn.register("cal@example.org", "Cal", "Organizer");
        // today, in the server's date form (milliseconds)
        Instant start = Instant.now().plus(1, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS);
        String created = SignedIn.call("POST", "events", organizer[1], "{\"type\":7,\"name\":\"Beach clean-up\","
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Mombasa Branch\"},"
                + "\"startDate\":\"" + start.toString().replace("Z", ".000Z") + "\",\"endDate\":\""
                + start.plus(1, ChronoUnit.MINUTES).toString().replace("Z", ".000Z") + "\"}", null);
        String eventId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        String[] me = SignedIn.register("dee@example.org", "Dee", "Diary");
        SignedIn.call("POST", "events/" + eventId + "/members", me[1], "{}", null);
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class,
                IntentFactory.calendarIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(screen, () -> Host.texts(screen).contains("Beach clean-up"));
        assertTrue(Host.texts(screen).contains("Beach clean-up"));
    }
}
