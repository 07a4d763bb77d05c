/*
 * Checks the feed's page size, page order and refresh against a local server started once for the
 * class. One account writes thirty numbered posts and a second account reads the feed on the main
 * screen. The test polls the FeedFragment's adapter until each expected count appears. It calls
 * the fragment's load-more listener and onRefresh directly instead of scrolling or pulling the
 * list.
 */
package com.quaneto.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.adapter.FeedAdapter;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The feed's paging: pages of 25, newest first; scrolling to the end appends the next page after
 * the first; a refresh reloads from the first page and drops the pages after it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedPagingTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void pagesAppendInOrderAndRefreshStartsOver() throws Exception {
        Person author = Accounts.register(server, "dan.feedpaging@example.org", "Dan", "Daily");
        // Posts are created in number order, so Note 30 is the newest and leads the first page.
        for (int i = 1; i <= 30; i++) post(author, "Note " + i);
        Accounts.signIn(Accounts.register(server, "eve.feedpaging@example.org", "Eve", "Reader"));
        Intent main = IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(MainScreenActivity.class, main).setup().get();

        // A page holds 25 posts, so the first page runs from Note 30 down to Note 6 (30 - 24 = 6).
        Accounts.await(() -> count(home) == 25);
        assertEquals("Note 30", text(home, 0));
        assertEquals("Note 6", text(home, 24));

        // Page 1 is requested straight from the fragment's scroll listener.
        feed(home).scrollListener.onLoadMore(1);
        // (posts of other tests on the same server are older and follow Note 1)
        Accounts.await(() -> count(home) > 25);
        assertEquals("Note 30", text(home, 0));
        // The second page starts right after Note 6, so index 25 holds Note 5 and index 29 holds
        // Note 1.
        assertEquals("Note 5", text(home, 25));
        assertEquals("Note 1", text(home, 29));

        post(author, "Note 31");
        feed(home).onRefresh();
        // After the refresh the first page again holds 25 posts, now led by Note 31.
        Accounts.await(() -> count(home) == 25 && "Note 31".equals(text(home, 0)));
        // Note 31 down to Note 7 is 25 posts (31 - 24 = 7); the older posts loaded by the earlier
        // page are gone.
        assertEquals("Note 7", text(home, 24));
    }

    private static void post(Person author, String text) throws Exception {
        // The text is placed into the JSON as is, so it must not contain quotes or backslashes.
        Accounts.call(server, author, "POST", "posts", "{\"type\":10,\"description\":\"" + text + "\"}");
    }

    private static FeedFragment feed(Activity home) {
        for (Fragment screen : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return (FeedFragment) child;
            }
        }
        return null;
    }

    private static FeedAdapter adapter(Activity home) {
        FeedFragment feed = feed(home);
        // Returns null until the fragment and its view exist, which lets count report -1 while
        // await keeps polling.
        if (feed == null || feed.getView() == null) return null;
        return (FeedAdapter) ((RecyclerView) feed.getView().findViewById(R.id.recyclerview)).getAdapter();
    }

    private static int count(Activity home) {
        FeedAdapter adapter = adapter(home);
        // -1 never equals 25, so a missing adapter counts as not loaded yet.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(Activity home, int position) {
        // Called only after a count check has seen the adapter; the description of a FeedItem2 is
        // the post's text.
        return ((FeedItem2) adapter(home).getItem(position)).getDescription();
    }
}
