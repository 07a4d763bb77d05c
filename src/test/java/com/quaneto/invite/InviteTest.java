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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Accounts.await(() -> users.getAdapter().getItemCount() == 1);
        users.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 720, 1280);
        users.getChildAt(0).performClick();

        shadowOf(screen).clickMenuItem(R.id.menu_next);
        // the confirm button says what it does
        Accounts.await(() -> screen.findViewById(R.id.btShare) != null && screen.findViewById(R.id.btShare).getHeight() > 0);
        assertTrue(Taps.tap(screen.findViewById(R.id.btShare), screen.getString(R.string.invite)));
        Accounts.await(() -> Accounts.unreadNotifications(server, ben) == 1);
    }
}
