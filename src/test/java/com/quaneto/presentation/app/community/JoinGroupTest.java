package com.quaneto.presentation.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * From the hub's Groups list a member joins an open group, leaves it from its feed's info button,
 * and applies to a closed group, which then stays pending.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupTest {

    private static MembersServer server;

    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Red Cross Kisumu\",\"apps\":[{\"app\":\"GROUPS\"}]}");
    }

    @Test
    public void aMemberJoinsLeavesAndAppliesFromTheGroupsList() throws Exception {
        Person owner = Accounts.register(server, "otto@example.org", "Otto", "Owner");
        String open = id(Accounts.call(server, owner, "POST", "community", "{\"name\":\"Blood donors Kisumu\",\"accessType\":1}"));
        String closed = id(Accounts.call(server, owner, "POST", "community", "{\"name\":\"Summit club\",\"accessType\":3}"));
        Person me = Accounts.register(server, "jo@example.org", "Jo", "Joiner");
        Accounts.signIn(me);

        // with no groups of her own the list turns to its Join tab
        Activity groups = HubScreens.openFeature(server, me, organizationId, new GroupsFlow(false));
        Host.await(groups, () -> HubScreens.sized(groups, "Blood donors Kisumu"));
        HubScreens.tapRow(groups, "Blood donors Kisumu");
        Activity info = HubScreens.next(groups);
        String join = info.getString(R.string.join).toUpperCase();
        Host.await(info, () -> HubScreens.sized(info, join));
        Taps.tap(info.getWindow().getDecorView(), join);
        Host.await(info, () -> HubScreens.find(info.getWindow().getDecorView(), join) == null);
        assertEquals(3, role(me, open));

        // the group's feed opens; its info button opens the group's info, where she leaves
        Activity feed = HubScreens.next(info);
        Host.await(feed, () -> Host.texts(feed).contains("Blood donors Kisumu") && HubScreens.sized(feed, feed.getString(R.string.details)));
        Taps.tap(feed.getWindow().getDecorView(), feed.getString(R.string.details));
        Activity again = HubScreens.opened(feed, CommunityInfoActivity.class);
        String leave = again.getString(R.string.leave).toUpperCase();
        Host.await(again, () -> HubScreens.sized(again, leave));
        Taps.tap(again.getWindow().getDecorView(), leave);
        Host.await(again, () -> role(me, open) == 0);

        View row = HubScreens.find(groups.getWindow().getDecorView(), "Blood donors Kisumu");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        row.scrollBy(0, row.getHeight());
        Host.await(groups, () -> HubScreens.sized(groups, "Summit club"));
        HubScreens.tapRow(groups, "Summit club");
        Activity apply = HubScreens.next(groups);
        Host.await(apply, () -> HubScreens.sized(apply, join));
        Taps.tap(apply.getWindow().getDecorView(), join);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String pending = apply.getString(R.string.pending).toUpperCase();
        Host.await(apply, () -> HubScreens.sized(apply, pending));
        assertEquals(5, role(me, closed));
    }

    /** Runs the main looper until the condition holds, at most 20 s (the app's requests run on its io threads). */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static String id(String json) {
        return JsonParser.parseString(json).getAsJsonObject().get("id").getAsString();
    }

    private static int role(Person as, String groupId) {
        try {
            return JsonParser.parseString(Accounts.call(server, as, "GET", "community/" + groupId, null))
                    .getAsJsonObject().get("role").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
