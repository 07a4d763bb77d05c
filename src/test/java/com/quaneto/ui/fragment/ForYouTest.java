/*
 * Checks the main screen's For-you tab against a local members server. A host account creates an
 * event tied to a new organisation and also creates a community group. A second account then signs
 * in and opens the tab. The test waits for the event and group names and scrolls the section list
 * until the organisation is bound. It then clicks the view tagged false as its Follow control and
 * polls the server until that organisation reads as followed. The helper get wraps the API call so
 * it can run inside await's lambda, which cannot throw IOException.
 */
package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.IntentFactory;
import com.roughike.bottombar.BottomBar;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * A member opens the For-you tab of the main screen: it suggests an upcoming event, a public group
 * and an organisation they have not joined yet; Follow on the organisation follows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ForYouTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Started once per class; the accounts and organisation this test adds stay on it for any
        // later test in the class.
        server = Host.serve();
    }

    @Test
    public void forYouSuggestsEventGroupAndOrganisationToFollow() throws Exception {
        // The event below names this organisation by id and name, and the signed-in member never
        // joins it, so it can be offered to them.
        String organizationId = server.addOrganization("{\"name\":\"Lake Basin Rescue\",\"apps\":[]}");
        Person host = Accounts.register(server, "hana.foryou@example.org", "Hana", "Host");
        // The host creates the content, so the member who opens the tab is not its creator.
        Accounts.call(server, host, "POST", "events", "{\"name\":\"First aid day\",\"organization\":{\"id\":\""
                + organizationId + "\",\"name\":\"Lake Basin Rescue\"},"
                + "\"startDate\":\"2031-05-01T09:00:00.000Z\",\"endDate\":\"2031-05-01T17:00:00.000Z\"}");
        Accounts.call(server, host, "POST", "community", "{\"name\":\"Rescue volunteers\",\"accessType\":1}");
        Person me = Accounts.register(server, "mia.foryou@example.org", "Mia", "Member");
        Accounts.signIn(me);

        Activity shown = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        BottomBar tabs = shown.findViewById(R.id.bb_main);
        // The bar may build its tabs after setup, so the For-you tab is only clicked once
        // getTabWithId finds it.
        Host.await(shown, () -> tabs.getTabWithId(R.id.flow_id_for_you) != null);
        tabs.getTabWithId(R.id.flow_id_for_you).performClick();
        // Both the event and the group name must appear among the texts on the screen before the
        // list is scrolled.
        Host.await(shown, () -> Host.texts(shown).containsAll(Arrays.asList("First aid day", "Rescue volunteers")));
        RecyclerView sections = shown.findViewById(R.id.rvForYou);
        // Scrolling to the third section makes the RecyclerView bind its rows; otherwise the
        // organisation's name and its Follow view may not exist as views yet.
        sections.scrollToPosition(2);
        Host.await(shown, () -> Host.texts(shown).contains("Lake Basin Rescue") && sections.findViewWithTag(false) != null);

        // findViewWithTag answers the first view under the list whose tag equals Boolean false,
        // the same lookup the wait above required to be non-null.
        TextView follow = sections.findViewWithTag(false);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // Polls the organisation's follows field on the server, so the test only goes on once the
        // click's request has been stored, not just once the screen changes.
        Host.await(shown, () -> JsonParser.parseString(get(me, "organizations/" + organizationId))
                .getAsJsonObject().get("follows").getAsBoolean());
        // After the server reports the follow, the screen must also show the following string.
        assertTrue(Host.texts(shown).contains(shown.getString(R.string.following)));
    }

    // Lets lambdas passed to Host.await call the API: an IOException is rethrown as an
    // AssertionError, which fails the test with the cause attached.
    private static String get(Person as, String path) {
        try {
            return Accounts.call(server, as, "GET", path, null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
