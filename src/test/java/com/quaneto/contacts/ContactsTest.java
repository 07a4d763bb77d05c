/*
 * Robolectric test of the chat contacts screen. It is seeded so that Ben has sent Ann one message
 * and Ann owns the group "Choir". The screen first shows the recent-conversations fragment. The
 * test waits for its single row and checks that the row carries the last message and the unread
 * count. The write menu item then swaps in the roster fragment, where the test checks for the
 * group, for Ben, and for Ben's row background colour.
 */
package com.quaneto.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.PositionInApplication;
import com.quaneto.common.app.messages.view.ChatContactsActivity;
import com.quaneto.common.app.messages.view.RosterUserViewWidget;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.HubScreens;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages screen the main screen opens: the recent conversations list the member who wrote,
 * with the last message and its unread count, and the write button's contact roster lists that
 * member and the user's group.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void conversationsAndContactRosterAreListed() throws Exception {
        Person ann = Accounts.register(server, "ann.r@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.r@example.org", "Ben", "Otieno");
        // Ann creates the group "Choir" so that the roster has a group to list.
        Accounts.call(server, ann, "POST", "community", "{\"name\":\"Choir\",\"accessType\":1}");
        // Ben's message gives Ann exactly one conversation, with one unread message.
        Accounts.message(server, ben, ann, "Hello Ann");
        Accounts.signIn(ann);

        Intent intent = IntentFactory.chatContactsIntent(RuntimeEnvironment.getApplication());
        ChatContactsActivity screen = Robolectric.buildActivity(ChatContactsActivity.class, intent).setup().get();
        // The recent-conversations fragment is kept so that the later swap can be detected by
        // reference.
        Fragment recent = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SuperRecyclerView conversations = recent.getView().findViewById(R.id.list);
        // The list loads asynchronously; exactly one conversation is expected.
        Accounts.await(() -> conversations.getAdapter().getItemCount() == 1);
        // Takes the screen's texts from "Ben Otieno" onward, so the check looks only at his row
        // and what follows it.
        List<String> row = Host.texts(screen).subList(Host.texts(screen).indexOf("Ben Otieno"), Host.texts(screen).size());
        assertTrue("last message and unread count: " + row, row.contains("Hello Ann") && row.contains("1"));

        shadowOf(screen).clickMenuItem(R.id.menu_write);
        // Waits until the container holds a different fragment from the one saved above.
        Accounts.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != recent);
        // The group name appearing shows that the roster has loaded.
        Accounts.await(() -> Host.texts(screen).contains("Choir"));
        assertTrue(Host.texts(screen).contains("Ben Otieno"));
        // Ben's row carries the app theme's card colour, as the roster's headers are styled.
        View benRow = HubScreens.find(screen.getWindow().getDecorView(), "Ben Otieno");
        while (!(benRow instanceof RosterUserViewWidget)) benRow = (View) benRow.getParent();
        // The theme's card colour string is parsed to an ARGB int so it can be compared with the
        // drawable's colour.
        int cardBg = Color.parseColor(((PositionInApplication) screen.getApplication()).getThemeProvider().getTheme().getCardBg());
        // The row background must be a ColorDrawable of exactly that colour.
        assertTrue(benRow.getBackground() instanceof ColorDrawable && ((ColorDrawable) benRow.getBackground()).getColor() == cardBg);
    }
}
