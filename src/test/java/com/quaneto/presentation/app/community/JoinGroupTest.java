package com.quaneto.presentation.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.SettingsActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * From the hub's Groups list a member joins an open group, leaves it from its feed's info button,
 * and applies to a closed group, which then stays pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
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
        assertTrue(HubScreens.showsItem(again, R.id.menu_report_abuse));
        HubScreens.tapItem(again, R.id.menu_copy_link);
        Host.copied(again);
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

    /**
     * A member who owns one group and belongs to another finds both on the Groups list's Active tab
     * and, scrolling its Join tab to the second page, only the group she may join, also after
     * signing out and in again.
     */
    @Test
    public void ownGroupsStayOffTheJoinTab() throws Exception {
        Person ola = Accounts.register(server, "ola@example.org", "Ola", "Other");
        // a page of other groups (the list asks for 25 at a time): the three below come on the Join tab's second page
        for (int i = 1; i <= 25; i++) {
            Accounts.call(server, ola, "POST", "community", "{\"name\":\"Choir " + i + "\",\"accessType\":1}");
        }
        String sailors = id(Accounts.call(server, ola, "POST", "community", "{\"name\":\"Lamu Dhow Sailors\",\"accessType\":1}"));
        Accounts.call(server, ola, "POST", "community", "{\"name\":\"Nakuru Runners\",\"accessType\":1}");
        Person me = Accounts.register(server, "zawadi@example.org", "Zawadi", "Reader");
        Accounts.call(server, me, "POST", "community", "{\"name\":\"Zawadi Reading Circle\",\"accessType\":1}");
        Accounts.call(server, me, "POST", "community/" + sailors + "/members", "{}");
        for (int round = 0; round < 2; round++) {
            // signing in again after the sign-out below opens a new session
            if (round == 1) me = Accounts.logIn(server, me);
            Accounts.signIn(me);
            Activity groups = HubScreens.openFeature(server, me, organizationId, new GroupsFlow(false));
            assertTrue(tab(groups, R.string.active, "ACTIVE_LIST_TAG", "Lamu Dhow Sailors").contains("Zawadi Reading Circle"));
            Set<String> join = tab(groups, R.string.join, "JOIN_LIST_TAG", "Nakuru Runners");
            assertFalse(join.toString(), join.contains("Zawadi Reading Circle") || join.contains("Lamu Dhow Sailors"));
            Set<String> active = tab(groups, R.string.active, "ACTIVE_LIST_TAG", "Lamu Dhow Sailors");
            assertTrue(active.toString(), active.contains("Zawadi Reading Circle") && !active.contains("Nakuru Runners"));
            // the Active tab's filter names its two choices, one of which a tap picks; closed, it changes nothing
            if (round == 1) {
                HubScreens.tapItem(groups, R.id.menu_filter);
                Activity filter = HubScreens.leave(groups);
                String all = filter.getString(R.string.all_groups), mine = filter.getString(R.string.only_my_own_groups);
                Host.await(filter, () -> HubScreens.sized(filter, all) && HubScreens.sized(filter, mine));
                HubScreens.find(filter.getWindow().getDecorView(), mine).performClick();
                assertFalse(((CompoundButton) HubScreens.find(filter.getWindow().getDecorView(), all)).isChecked());
                filter.finish();
                HubScreens.back();
            }

            Activity settings = Robolectric.buildActivity(SettingsActivity.class, IntentFactory.settingsIntent(groups)).setup().get();
            Taps.tap(settings.getWindow().getDecorView(), settings.getString(R.string.sign_out));
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.await(settings, () -> Host.started(settings, AuthenticationManagerActivity.class.getName()));
        }
    }

    /**
     * Taps the Groups list's tab and scrolls its page from top to end (the list asks for its next
     * page near the end) until it shows the group; answers the texts it showed.
     */
    private static Set<String> tab(Activity groups, int title, String page, String shows) {
        Host.await(groups, () -> groups.findViewById(R.id.tabs) != null);
        TabLayout tabs = groups.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (groups.getString(title).contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
        }
        RecyclerView list = groups.getWindow().getDecorView().findViewWithTag(page);
        Set<String> texts = new LinkedHashSet<>();
        Host.await(groups, () -> {
            texts.clear();
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            for (boolean more = true; more; list.scrollBy(0, list.getHeight() / 2)) {
                texts.addAll(Host.texts(list));
                more = list.canScrollVertically(1);
            }
            return texts.contains(shows);
        });
        return texts;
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
