/*
 * Runs the owner's pin flow under Robolectric against a local server started once for the class;
 * the server handle and the organisation id sit in static fields that both the test and pinned()
 * use. The test seeds a group and a post through direct API calls, then signs in and walks the
 * hub's screens to the post's details. Each check rebuilds the options menu through menu(), so it
 * reads the pin item as the activity prepares it at that moment, and pairs the item's title with
 * the server's isPinned flag.
 */
package com.quaneto.common.app.post.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.community.CommunityDetailsActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A group's owner opens the group's feed from the hub's Groups list and a post from there: its
 * menu offers pin, which pins the post for the group, then unpin, and then pin again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PinPostTest {

    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Night Rescue\",\"apps\":[{\"app\":\"GROUPS\"}]}");
    }

    @Test
    public void ownerPinsAndUnpinsAGroupPost() throws Exception {
        // The group and the post are created through the API before sign-in; each answer is JSON
        // whose id field names the new record.
        Person gia = Accounts.register(server, "gia.pin@example.org", "Gia", "Owner");
        String groupId = JsonParser.parseString(Accounts.call(server, gia, "POST", "community",
                "{\"name\":\"Night shift\",\"description\":\"Volunteers at night\",\"accessType\":1}"))
                .getAsJsonObject().get("id").getAsString();
        // communityId ties the post to the new group, whose feed the test opens below.
        String postId = JsonParser.parseString(Accounts.call(server, gia, "POST", "posts",
                "{\"type\":10,\"description\":\"Shift plan for May\",\"communityId\":\"" + groupId + "\"}"))
                .getAsJsonObject().get("id").getAsString();
        Accounts.signIn(gia);

        Activity groups = HubScreens.openFeature(server, gia, organizationId, new GroupsFlow(false));
        Host.await(groups, () -> HubScreens.sized(groups, "Night shift"));
        HubScreens.tapRow(groups, "Night shift");
        Activity group = HubScreens.opened(groups, CommunityDetailsActivity.class);
        Host.await(group, () -> HubScreens.sized(group, "Shift plan for May"));
        Taps.tap(group.getWindow().getDecorView(), "Shift plan for May");
        Activity details = HubScreens.opened(group, PostDetailsActivity.class);
        Host.await(details, () -> Host.texts(details).contains("Shift plan for May"));

        assertTrue(menu(details).findItem(R.id.menu_pin).isVisible());
        // One item id serves both actions: after a pin its title reads un-pin, and tapping it
        // again unpins. Each wait needs the server flag and the title to agree before the next
        // tap.
        HubScreens.tapItem(details, R.id.menu_pin);
        Host.await(details, () -> pinned(gia, postId)
                && title(details, R.string.menu_un_pin));
        HubScreens.tapItem(details, R.id.menu_pin);
        Host.await(details, () -> !pinned(gia, postId)
                && title(details, R.string.menu_pin));
        HubScreens.tapItem(details, R.id.menu_pin);
        // This last wait checks only the server, showing that a post can be pinned again after an
        // unpin.
        Host.await(details, () -> pinned(gia, postId));
    }

    /** Whether the post's pin item reads that title (the item is missing while the post reloads). */
    private static boolean title(Activity details, int title) {
        MenuItem pin = menu(details).findItem(R.id.menu_pin);
        // contentEquals compares against the title as a CharSequence, because getTitle need not
        // return a String.
        return pin != null && details.getString(title).contentEquals(pin.getTitle());
    }

    private static Menu menu(Activity details) {
        // A new MenuBuilder on each call is filled by the activity's create callback and then its
        // prepare callback. Prepare runs second so that any per-post changes to visibility or
        // title are applied.
        Menu menu = new MenuBuilder(details);
        details.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        details.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    private static boolean pinned(Person person, String postId) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "posts/" + postId, null))
                    .getAsJsonObject().get("isPinned").getAsBoolean();
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError so that pinned can run inside the wait lambdas
            // without throwing a checked exception.
            throw new AssertionError(e);
        }
    }
}
