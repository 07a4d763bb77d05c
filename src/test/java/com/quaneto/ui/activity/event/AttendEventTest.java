package com.quaneto.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonParser;
import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.presentation.app.main.SignedIn;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A member opens an upcoming event's details (IntentFactory.eventDetailsIntent) and attends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.TestApp.class)
public class AttendEventTest {

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        organizationId = SignedIn.serve().addOrganization("{\"name\":\"Red Cross Nairobi\"}");
    }

    @Test
    public void attendingAnEventShowsItAttended() throws Exception {
        String[] organizer = SignedIn.register("olga@example.org", "Olga", "Organizer");
        String created = SignedIn.call("POST", "events", organizer[1], "{\"type\":7,\"name\":\"First aid course\",\"organization\":{\"id\":\"" + organizationId
                + "\",\"name\":\"Red Cross Nairobi\"},"
                + "\"startDate\":\"2031-03-01T09:00:00.000Z\",\"endDate\":\"2031-03-01T12:00:00.000Z\"}", null);
        String eventId = JsonParser.parseString(created).getAsJsonObject().get("id").getAsString();
        String[] me = SignedIn.register("mia@example.org", "Mia", "Member");
        SignedIn.store((PositionInApplication) RuntimeEnvironment.getApplication(), me);

        // the item as the event lists hand it on: the server's JSON, kept as metadata
        String json = SignedIn.call("GET", "events/" + eventId, me[1], null, null);
        FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
        item.setMetadata(json);
        EventDetailsActivity screen = Robolectric.buildActivity(EventDetailsActivity.class,
                IntentFactory.eventDetailsIntent(RuntimeEnvironment.getApplication(), item, "Events")).setup().get();
        SwitchCompat attend = screen.findViewById(R.id.ll_feed_event_attend_switch);
        TextView label = screen.findViewById(R.id.event_attend_label);
        await(() -> attend.isEnabled() && attend.isClickable());
        assertEquals(screen.getString(R.string.attend), label.getText().toString());

        attend.performClick();
        await(() -> screen.getString(R.string.attending).equals(label.getText().toString()));

        assertTrue(attend.isChecked());
        assertTrue(JsonParser.parseString(SignedIn.call("GET", "events/" + eventId, me[1], null, null))
                .getAsJsonObject().get("isAttending").getAsBoolean());
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
