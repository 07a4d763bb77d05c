package com.quaneto.invite;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Taps;
import com.quaneto.host.Accounts.Person;
import com.quaneto.orm.feed.Community;
import com.quaneto.ui.activity.FindAndSelectUsersActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Inviting a member to the user's group from the screen the group's invite action opens: the
 * member is found by name, selected, and the confirmation sends the invitation to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void memberFoundByNameIsInvitedToTheGroup() throws Exception {
        Person ann = Accounts.register(server, "ann.i@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.i@example.org", "Ben", "Otieno");
        ActivityController<FindAndSelectUsersActivity> controller = inviteScreen(ann, "Choir");
        pick(controller.get(), "Ben", "Ben Otieno");
        invite(controller.get(), ben);
    }

    @Test
    public void memberStaysSelectedWhenTheScreenIsRecreated() throws Exception {
        Person amy = Accounts.register(server, "amy.r@example.org", "Amy", "Wanjiru");
        Person bob = Accounts.register(server, "bob.r@example.org", "Bob", "Kamau");
        ActivityController<FindAndSelectUsersActivity> controller = inviteScreen(amy, "Band");
        pick(controller.get(), "Bob", "Bob Kamau");

        // the device turns: the screen is recreated, and the pick is still sent
        invite(controller.recreate().get(), bob);
    }

    /** The owner's new group, and the screen its invite action opens, with the owner signed in. */
    private static ActivityController<FindAndSelectUsersActivity> inviteScreen(Person owner, String group) throws Exception {
        String id = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"" + group + "\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(owner);
        Intent intent = IntentFactory.inviteUsersIntent(RuntimeEnvironment.getApplication(), new Community(id, group, null), 1);
        return Robolectric.buildActivity(FindAndSelectUsersActivity.class, intent).setup();
    }

    /** Searches for the member and selects their row once the list shows it alone. */
    private static void pick(FindAndSelectUsersActivity screen, String query, String name) {
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery(query, false);
        RecyclerView users = screen.findViewById(R.id.recyclerview);
        Accounts.await(() -> {
            users.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            users.layout(0, 0, 720, 1280);
            return Host.texts(users).equals(Collections.singletonList(name));
        });
        users.getChildAt(0).performClick();
    }

    /** Goes on to the confirmation, taps Invite and waits for the member's notification. */
    private static void invite(FindAndSelectUsersActivity screen, Person member) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.menu_next);
        Accounts.await(() -> screen.findViewById(R.id.btShare) != null && screen.findViewById(R.id.btShare).getHeight() > 0);
        // the confirm button says what it does
        assertTrue(Taps.tap(screen.findViewById(R.id.btShare), screen.getString(R.string.invite)));
        Accounts.await(() -> Accounts.unreadNotifications(server, member) == 1);
    }
}
