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
        String choir = JsonParser.parseString(Accounts.call(server, ann, "POST", "community",
                "{\"name\":\"Choir\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(ann);

        Intent intent = IntentFactory.inviteUsersIntent(RuntimeEnvironment.getApplication(), new Community(choir, "Choir", null), 1);
        FindAndSelectUsersActivity screen = Robolectric.buildActivity(FindAndSelectUsersActivity.class, intent).setup().get();
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery("Ben", false);
        RecyclerView users = screen.findViewById(R.id.recyclerview);
        Accounts.await(() -> {
            users.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            users.layout(0, 0, 720, 1280);
            return Host.texts(users).equals(Collections.singletonList("Ben Otieno"));
        });
        users.getChildAt(0).performClick();

        shadowOf(screen).clickMenuItem(R.id.menu_next);
        // the confirm button says what it does
        Accounts.await(() -> screen.findViewById(R.id.btShare) != null && screen.findViewById(R.id.btShare).getHeight() > 0);
        assertTrue(Taps.tap(screen.findViewById(R.id.btShare), screen.getString(R.string.invite)));
        Accounts.await(() -> Accounts.unreadNotifications(server, ben) == 1);
    }

    @Test
    public void memberStaysSelectedWhenTheScreenIsRecreated() throws Exception {
        Person amy = Accounts.register(server, "amy.r@example.org", "Amy", "Wanjiru");
        Person bob = Accounts.register(server, "bob.r@example.org", "Bob", "Kamau");
        String band = JsonParser.parseString(Accounts.call(server, amy, "POST", "community",
                "{\"name\":\"Band\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(amy);

        Intent intent = IntentFactory.inviteUsersIntent(RuntimeEnvironment.getApplication(), new Community(band, "Band", null), 1);
        ActivityController<FindAndSelectUsersActivity> controller = Robolectric.buildActivity(FindAndSelectUsersActivity.class, intent).setup();
        ((SearchView) controller.get().findViewById(R.id.searchview)).setQuery("Bob", false);
        RecyclerView users = controller.get().findViewById(R.id.recyclerview);
        Accounts.await(() -> {
            users.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            users.layout(0, 0, 720, 1280);
            return Host.texts(users).equals(Collections.singletonList("Bob Kamau"));
        });
        users.getChildAt(0).performClick();

        // the device turns: the screen is recreated, and the pick is still sent
        FindAndSelectUsersActivity screen = controller.recreate().get();
        shadowOf(screen).clickMenuItem(R.id.menu_next);
        Accounts.await(() -> screen.findViewById(R.id.btShare) != null && screen.findViewById(R.id.btShare).getHeight() > 0);
        assertTrue(Taps.tap(screen.findViewById(R.id.btShare), screen.getString(R.string.invite)));
        Accounts.await(() -> Accounts.unreadNotifications(server, bob) == 1);
    }
}
