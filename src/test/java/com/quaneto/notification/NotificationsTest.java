/*
 * Two tests open the notifications screen for a signed-in member after server calls made by
 * another account: one sends a message, the other posts an admin announcement. Both wait for the
 * list to load, lay the RecyclerView out at a fixed size so that its first row exists as a child
 * view, and click that row. Each then checks the server's unread count and which Activity, if any,
 * was started.
 */
package com.quaneto.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications screen as the main screen opens it: a message from another member arrives as
 * an unread notification with the unread badge; tapping it marks it read on the server and opens
 * the chat with that member.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void unreadNotificationIsListedAndTappingMarksItRead() throws Exception {
        Person ann = Accounts.register(server, "ann.n@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.n@example.org", "Ben", "Otieno");
        // One message is meant to give one notification, so the list should hold a single row.
        Accounts.message(server, ben, ann, "Hello Ann");
        Accounts.signIn(ann);

        Intent intent = NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), NotificationsActivity.class, true);
        NotificationsActivity shown = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        SuperRecyclerView rows = shown.findViewById(R.id.list);
        TextView unread = shown.findViewById(R.id.tv_unread_count);
        // Both the single row and the visible badge are awaited before the badge text is read.
        Accounts.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && unread.getVisibility() == View.VISIBLE);
        assertEquals("1 unread", unread.getText().toString());
        String markAll = shown.getString(R.string.mark_all_as_read);
        // The mark-all-read label must appear exactly once among the screen's texts.
        assertEquals(1, Host.texts(shown).stream().filter(markAll::equals).count());
        // Waits on the screen's title text through HubScreens.sized before any row is tapped.
        Host.await(shown, () -> HubScreens.sized(shown, shown.getString(R.string.notifications)));

        RecyclerView list = rows.getRecyclerView();
        // Measuring and laying out at 720 by 1280 gives the RecyclerView a child view for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        // The server's unread count is awaited first, and the started Intent is read only after
        // it.
        Accounts.await(() -> Accounts.unreadNotifications(server, ann) == 0);
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals("com.quaneto.ui.activity.ChatActivity", next.getComponent().getClassName());
        // Once nothing is unread, the badge is hidden with INVISIBLE rather than GONE.
        Accounts.await(() -> unread.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void anAnnouncementIsListedAndStaysOnTheListWhenTapped() throws Exception {
        Person cara = Accounts.register(server, "cara.n@example.org", "Cara", "Wanjiku");
        Person dan = Accounts.register(server, "dan.n@example.org", "Dan", "Admin");
        // The announcement is posted by the second account through the admin endpoint, and the
        // other member is the one who sees it.
        Accounts.call(server, dan, "POST", "admin/announcement", "{\"message\":\"Office closed on Friday\"}");
        Accounts.signIn(cara);

        Intent intent = NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), NotificationsActivity.class, true);
        NotificationsActivity shown = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        SuperRecyclerView rows = shown.findViewById(R.id.list);
        // Here the wait is on the announcement's text on screen rather than on a row count.
        Host.await(shown, () -> Host.texts(shown).contains("Office closed on Friday"));

        RecyclerView list = rows.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        // The tap still marks the announcement as read on the server.
        Accounts.await(() -> Accounts.unreadNotifications(server, cara) == 0);
        // No Activity is started and the screen is not finishing, so the member stays on the list.
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertFalse(shown.isFinishing());
    }
}
