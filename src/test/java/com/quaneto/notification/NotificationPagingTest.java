/*
 * Gives one member 27 message notifications and follows how the notifications screen loads, pages,
 * refreshes and marks them read. The list fragment is fetched through the Activity's fragment
 * manager, so its paging and refresh callbacks can be called directly. Each step waits until the
 * row count and the unread label match what the server holds.
 */
package com.quaneto.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.common.app.notification.view.NotificationListFragment;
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
 * The list's paging rules: pages of 25 until the server's total, a refresh puts only the newer
 * notification on top, and mark all read clears the badge and the server's unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPagingTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void pagesRefreshAndMarkAllRead() throws Exception {
        Person ann = Accounts.register(server, "ann.p@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.p@example.org", "Ben", "Otieno");
        // 27 is one full page of 25 plus two, so exactly one more page load should complete the
        // list.
        for (int i = 1; i <= 27; i++) Accounts.message(server, ben, ann, "Message " + i);
        Accounts.signIn(ann);

        Intent intent = NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), NotificationsActivity.class, true);
        NotificationsActivity shown = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        NotificationListFragment list = (NotificationListFragment) shown.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SuperRecyclerView rows = shown.findViewById(R.id.list);
        TextView unread = shown.findViewById(R.id.tv_unread_count);
        // The first load shows only 25 rows, while the label already gives the server's total of
        // 27.
        Accounts.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25
                && "27 unread".equals(unread.getText().toString()));

        // Calls SuperRecyclerView's more-items callback as a scroll to the end would: 25 items
        // overall, none before the more view, and 24 as the last visible position.
        list.onMoreAsked(25, 0, 24);
        Accounts.await(() -> rows.getAdapter().getItemCount() == 27);

        Accounts.message(server, ben, ann, "Message 28");
        // The count goes up by exactly one, to 28, so the refresh adds the new row without
        // duplicating the older ones.
        list.onRefresh();
        Accounts.await(() -> rows.getAdapter().getItemCount() == 28 && "28 unread".equals(unread.getText().toString()));

        shown.findViewById(R.id.btn_mark_all_as_read).performClick();
        // The server's count and the hidden badge are awaited together. The rows themselves stay,
        // as the next assertion checks.
        Accounts.await(() -> Accounts.unreadNotifications(server, ann) == 0 && unread.getVisibility() == View.INVISIBLE);
        assertEquals(28, rows.getAdapter().getItemCount());
    }
}
