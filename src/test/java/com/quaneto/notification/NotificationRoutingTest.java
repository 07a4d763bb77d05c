/*
 * Creates three notifications for one member in this order: a group invitation, a shared event and
 * a message. It then opens the notifications screen and taps each row in turn through tap. Rows 0,
 * 1 and 2 are expected to be the message, the event and the invitation, the reverse of creation
 * order. Each tap's started Intent is checked by class name, and for the event also by the id in
 * its extra.
 */
package com.quaneto.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tapping a notification opens the screen for its kind: a message opens the chat with the sender,
 * a shared event its details, a group invitation the group's chooser, each for that entity.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void eachKindOpensItsScreen() throws Exception {
        Person ann = Accounts.register(server, "ann.t@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.t@example.org", "Ben", "Otieno");
        String choir = JsonParser.parseString(Accounts.call(server, ben, "POST", "community",
                "{\"name\":\"Choir\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        // The other member invites this one to the community just created. This is the oldest of
        // the three notifications.
        Accounts.call(server, ben, "POST", "community/" + choir + "/members/invitation", "{\"userIds\":[\"" + ann.id + "\"]}");
        String concert = JsonParser.parseString(Accounts.call(server, ben, "POST", "events",
                "{\"name\":\"Concert\"}")).getAsJsonObject().get("id").getAsString();
        // Sharing the event with this member's id is what produces the event notification.
        Accounts.call(server, ben, "POST", "base-items/share", "{\"id\":\"" + concert + "\",\"userIds\":[\"" + ann.id + "\"]}");
        Accounts.message(server, ben, ann, "Hello Ann");
        Accounts.signIn(ann);

        Intent intent = NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), NotificationsActivity.class, true);
        NotificationsActivity shown = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        SuperRecyclerView rows = shown.findViewById(R.id.list);
        // Three rows are expected, one for each action above.
        Accounts.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        Intent chat = tap(shown, rows.getRecyclerView(), 0);
        assertEquals("com.quaneto.ui.activity.ChatActivity", chat.getComponent().getClassName());
        Intent event = tap(shown, rows.getRecyclerView(), 1);
        assertEquals("com.quaneto.ui.activity.event.EventDetailsActivity", event.getComponent().getClassName());
        // The event screen receives the shared event as a FeedItem2 extra, whose id must match the
        // created event's id.
        assertEquals(concert, ((com.quaneto.orm.feed.FeedItem2) event.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM")).id);
        Intent group = tap(shown, rows.getRecyclerView(), 2);
        assertEquals("com.quaneto.ui.activity.CommunityChooserActivity", group.getComponent().getClassName());
        // After all three taps, the server's unread notification count is expected to reach zero.
        Accounts.await(() -> Accounts.unreadNotifications(server, ann) == 0);
    }

    /**
     * Lays the list out at 720 by 2560, tall enough for all three rows, so the holder at the given
     * adapter position exists. It then clicks that row and returns the next started Intent.
     */
    private static Intent tap(NotificationsActivity shown, RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric's getNextStartedActivity takes the oldest Intent not yet read from its
        // queue, so any earlier unread start would be returned here instead of this tap's.
        return shadowOf(shown).getNextStartedActivity();
    }
}
